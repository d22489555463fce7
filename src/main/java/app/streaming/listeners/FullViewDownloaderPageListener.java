/*
 * Keeps the downloader activity's currentPosition in step with the ViewPager; the delete, open and
 * share click listeners read that field to pick their file. Only page selection matters here; both
 * scroll callbacks are empty.
 */
package app.streaming.listeners;

import androidx.viewpager.widget.ViewPager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FullViewDownloader;

public class FullViewDownloaderPageListener implements ViewPager.OnPageChangeListener {
    public final Streaming_Activity_FullViewDownloader downloader;

    public FullViewDownloaderPageListener(Streaming_Activity_FullViewDownloader activity){
        downloader = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    
    }

    @Override
    public void onPageSelected(int position) {
        downloader.currentPosition = position;
        // Prints the new index to standard output on each selection.
        System.out.println("Current position==" + ""+downloader.currentPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    
}

package app.streaming.listeners;

import android.content.Intent;
import android.os.Bundle;

import app.ads.AdManager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FolderVideos;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_VideoPlay;

/**
 * Click action that opens the video player for one item of the folder list.
 */
public final class VideoPlayLauncher implements AdManager.ClickAction {
     public final Streaming_Activity_FolderVideos.VideoAdapter.ItemClickListener holder;

     /**
      * position goes into the "pos" extra, while index selects which video's url is sent; the two
      * may differ.
      */
     public final int position, index;

     public VideoPlayLauncher(Streaming_Activity_FolderVideos.VideoAdapter.ItemClickListener item, int position, int index) {
         this.holder = item;
         this.position = position;
         this.index = index;
     }

     @Override
     public final void onComplete() {
         Intent intent = new Intent( holder.this$1.activity, Streaming_Activity_VideoPlay.class );
         Bundle bundle = new Bundle();
         bundle.putInt( "pos", position );
         // Throws IndexOutOfBoundsException if index is outside the adapter's videos list.
         intent.putExtra( "URL", holder.this$1.videos.get( index ).url );
         intent.putExtras( bundle );
         holder.this$1.activity.startActivity( intent );
     }
}

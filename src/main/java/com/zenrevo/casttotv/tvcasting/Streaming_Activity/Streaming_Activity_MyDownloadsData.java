/*
 * Lists the entries of one downloads folder, whose path and title arrive as the "filepath" and
 * "appname" extras that Streaming_Activity_MyDownloadsHome puts on its intent. onCreate finds the
 * views, lists the folder once and hands swipe-to-refresh to MyDownloadsRefreshListener. onResume
 * lists the folder again, so the list also updates after returning from another screen. loadFiles
 * either swaps in a fresh DownloadedFilesAdapter or shows the no-result text.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrevo.casttotv.tvcasting.R;

import app.ads.AdManager;
import app.streaming.listeners.MyDownloadsRefreshListener;
import app.streaming.adapters.DownloadedFilesAdapter;
import app.util.CustomTabHelper;

import java.io.File;
import java.util.ArrayList;

public class Streaming_Activity_MyDownloadsData extends Streaming_Activity_Base {

    /**
     * Folder path read once from the intent and reused by every loadFiles call from onCreate and
     * onResume.
     */
    public String filePath;
    public TextView appNameText, noResultText;
    public RecyclerView fileList;
    /**
     * Holds the latest listing and is replaced by every loadFiles call. After a null listing it
     * stays empty while the screen keeps the earlier adapter.
     */
    public ArrayList<File> files;
    public DownloadedFilesAdapter adapter;
    public SwipeRefreshLayout refreshLayout;


    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(Streaming_Activity_MyDownloadsData.this
                , new AdManager.ClickAction() {
                    @Override
                    public void onComplete() {
                        finish();
                    }
                }, "", AdManager.backPressAdType);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_my_downloads_data);

        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));

        filePath = getIntent().getStringExtra("filepath");
        appNameText = findViewById(R.id.tvAppName);
        appNameText.setText(getIntent().getStringExtra("appname"));


        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });


        if (AdManager.qurekaStatus == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);

            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CustomTabHelper.openCustomTab(Streaming_Activity_MyDownloadsData.this);


                }
            });

        }

        fileList = findViewById(R.id.rv_fileList);
        // fileList and noResultText must be found before loadFiles runs, because loadFiles writes
        // to both.
        refreshLayout = findViewById(R.id.swiperefresh);

        noResultText = findViewById(R.id.tv_NoResult);

        loadFiles(filePath);

        refreshLayout.setOnRefreshListener(
                new MyDownloadsRefreshListener(this)

        );


    }

    @Override
    public void onResume() {

        super.onResume();

        // onResume also follows onCreate on first launch, so the folder is listed twice when the
        // screen opens.
        loadFiles(filePath);
    }

    /**
     * Rebuilds the list from scratch each call. A null listing (folder missing or unreadable)
     * changes nothing on screen. An empty folder shows the no-result text and an empty list.
     */
    public final void loadFiles(String folderLocation) {
        files = new ArrayList<>();
        File[] fileArray = new File(folderLocation).listFiles();

        if (fileArray != null) {
            // Entries keep the order listFiles returns, which java.io.File does not guarantee to
            // be sorted; subfolders are included along with files.
            for (File file : fileArray) {
                files.add(file);
            }

            // Example: a folder with three entries gets an adapter over those three and the
            // no-result text hidden; a folder with none clears the adapter and shows the text.
            if (files.size() > 0) {
                adapter = new DownloadedFilesAdapter(this, files);
                fileList.setAdapter(adapter);
                noResultText.setVisibility(View.GONE);
            } else {
                fileList.setAdapter(null);
                noResultText.setVisibility(View.VISIBLE);
            }
        }
    }


}

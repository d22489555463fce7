/*
 * Lists the .mp4 files of Streaming_Activity_Whatsapp.statusDir in a two-column grid, mirroring
 * the image tab with VideoStatusComparator and VideoStatusRefreshListener. onCreateView builds the
 * layout, grid and refresh listener and then calls loadData. loadData hands the models and their
 * files to WhatsappStatusAdapter in matching order.
 */
package app.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Whatsapp;
import com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.WhatsappStatusModel;

import app.databinding.FileListBinding;
import app.streaming.adapters.WhatsappStatusAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The video statuses tab of the status saver below Android 11, newest first.
 */
public class VideoStatusFragment extends Fragment {
    public static int sortOrder = 0;
    public FileListBinding binding;
    /**
     * loadData appends here on each call.
     */
    public ArrayList<WhatsappStatusModel> videos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.streaming_fragment_whatsapp_image, container, false);
        binding.fileList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.swipeRefresh.setOnRefreshListener(new VideoStatusRefreshListener(this));
        loadData();
        return binding.getRoot();
    }

    /** Adds the video statuses to videos, with the files in the same order for the full view. */
    public void loadData() {
        ArrayList<File> files = new ArrayList<>();
        // A null from listFiles, for a missing or unreadable directory, leaves videos empty, so
        // the no-result view shows.
        File[] all = Streaming_Activity_Whatsapp.statusDir.listFiles();
        if (all != null) {
            Arrays.sort(all, VideoStatusComparator.instance);
            for (File file : all) {
                // The check is case-sensitive: "a.mp4" is kept, but "a.MP4" is not.
                if (file.getName().endsWith(".mp4")) {
                    videos.add(new WhatsappStatusModel(file.getPath(), Uri.fromFile(file)));
                    files.add(file);
                }
            }
        }
        // With no matches the text is visible and the grid gets an adapter with empty lists.
        binding.tvNoResult.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        binding.fileList.setAdapter(new WhatsappStatusAdapter(getActivity(), videos, files));
    }
}

/*
 * Shows WhatsApp's status files in a grid and copies the chosen ones to the app's WhatsApp folder,
 * reading them through a storage-access-framework folder grant instead of file paths. onCreate
 * wires the views and then either opens the folder picker or, when a grant was saved earlier,
 * lists that folder at once. onActivityResult persists a newly granted folder and lists it. The
 * items list is shared with SelectionHost and GridAdapter, so the selection flags set here are the
 * ones they read and render.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_Whatsapp11;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import androidx.documentfile.provider.DocumentFile;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Base;

import app.ads.AdManager;
import app.ads.MediaUtils;
import app.ui2.GridAdapter;
import app.ui2.SelectionHost;
import app.ui2.StatusItem;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Status saver from Android 11: the user grants WhatsApp's .Statuses folder once through the
 * storage access framework (kept in prefs "wa_tree_uri"); its statuses fill a grid, and the
 * selected ones are saved to AppUtils.whatsappDir.
 */
public class Streaming_Activity_Whatsapp11 extends Streaming_Activity_Base {
    /**
     * Ties the picker launch to the check in onActivityResult; results with any other request code
     * are ignored.
     */
    public static final int REQUEST_TREE = 1001;
    /**
     * A document ID on the external storage provider, used only as the picker's starting folder;
     * the user may still pick a different one.
     */
    public static final String STATUSES_DOCUMENT = "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    /**
     * Passed by reference to SelectionHost and to each new GridAdapter, so it is cleared and
     * refilled in place and never replaced.
     */
    public ArrayList<StatusItem> items = new ArrayList<>();
    public SelectionHost host;
    public GridAdapter adapter;
    public GridView gridView;

    @Override
    public void onBackPressed() {
        // finish is handed to the interstitial as its action, so the screen closes once any ad has
        // been dismissed, or at once if none shows.
        AdManager.getInstance(this).showInterstitial(this, this::finish, "", AdManager.backPressAdType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_whatsapp11);
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        gridView = findViewById(R.id.gridView);
        final CheckBox selectAll = findViewById(R.id.cbSelectAll);
        host = new SelectionHost(items, selectAll, findViewById(R.id.llAction));
        selectAll.setOnClickListener(v -> {
            for (StatusItem item : items) {
                item.selected = selectAll.isChecked();
            }
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.tvSave).setOnClickListener(v -> saveSelected());
        findViewById(R.id.tvAllow).setOnClickListener(v -> askForStatusesFolder());
        // An empty saved value means no folder has been granted yet, so the picker opens right
        // away.
        String treeUri = MediaUtils.getSavedTreeUri(this);
        if (treeUri.isEmpty()) {
            askForStatusesFolder();
        } else {
            loadStatuses(Uri.parse(treeUri));
        }
    }

    /** Opens the system folder picker at WhatsApp's .Statuses folder. */
    public void askForStatusesFolder() {
        // The allow panel is shown before the picker opens and only loadStatuses hides it, so
        // cancelling the picker leaves the tvAllow retry on screen.
        findViewById(R.id.llAllow).setVisibility(View.VISIBLE);
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", STATUSES_DOCUMENT));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_TREE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TREE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri treeUri = data.getData();
            // Taking the persistable read grant keeps the tree URI readable after the app
            // restarts, which is what lets onCreate reuse the saved string.
            getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            MediaUtils.getPrefs(this).edit().putString("wa_tree_uri", treeUri.toString()).apply();
            loadStatuses(treeUri);
        }
    }

    public void loadStatuses(Uri treeUri) {
        findViewById(R.id.llAllow).setVisibility(View.GONE);
        items.clear();
        DocumentFile folder = DocumentFile.fromTreeUri(this, treeUri);
        for (DocumentFile file : folder.listFiles()) {
            // Subfolders and the .nomedia marker are skipped; each remaining file becomes an
            // unselected item keyed by its content URI string.
            if (file.isFile() && !".nomedia".equals(file.getName())) {
                items.add(new StatusItem(file.getUri().toString()));
            }
        }
        findViewById(R.id.tvNoResult).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        adapter = new GridAdapter(this, items, host);
        gridView.setAdapter(adapter);
    }

    /** Copies the selected statuses to AppUtils.whatsappDir, then clears the selection; says so once all are saved. */
    public void saveSelected() {
        boolean saved = true;
        for (StatusItem item : host.selectedItems) {
            // The non-short-circuit &= still saves every later item after one fails, but a single
            // failure suppresses the success message.
            saved &= MediaUtils.saveMediaToGallery(this, item.path);
            item.selected = false;
        }
        if (saved) {
            AppUtils.showMessage(this, getString(R.string.saved_to) + AppUtils.whatsappDir.getAbsolutePath());
        }
        adapter.notifyDataSetChanged();
    }
}

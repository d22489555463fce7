/*
 * Turns an editor action in the home screen's search field into a browse request. It first checks
 * storage permission and that the field is not empty. It then turns the typed text into a URL and
 * stores it in the activity's sharedUrl field and the search history database. Finally it opens
 * the search activity with the URL under the "URL" extra and clears the field.
 */
package app.streaming.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Home;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Search;
import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.db.DBController;
import com.zenrevo.casttotv.tvcasting.Streaming_Downloader.hd_video.downloader.entities.SearchHistoryEntry;

/** Starts a search from the search field of {@link Streaming_Activity_Home} and stores it in the history. */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final Streaming_Activity_Home activity;
    public SearchEditorActionListener(Streaming_Activity_Home activity) { this.activity = activity; }
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Search, Go and unspecified actions are handled. Unspecified (0) is also what a hardware
        // enter key reports.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_GO) {
            // storage permission is required before searching
            if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 0 asks for the permission. Returning false leaves the action
                // unconsumed, so the user must trigger the search again after granting.
                ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                return false;
            }
            if (activity.searchEdit.getText().toString().equals("")) {
                Toast.makeText(activity.getApplicationContext(), "Please enter url", Toast.LENGTH_SHORT).show();
                // Returning true consumes the action, so an empty field starts nothing else.
                return true;
            }
            String query = activity.searchEdit.getText().toString();
            // The intent carries the normalized URL, which is also stored in sharedUrl and in the
            // history.
            Intent intent = new Intent(activity, Streaming_Activity_Search.class);
            String url;
            if (!TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
                url = activity.searchEdit.getText().toString();
                if (!url.contains(".")) {
                    // text without a dot is treated as a search term
                    url = "https://www.google.com/search?num=20&q=" + url;
                } else {
                    if (url.contains(" ")) {
                        // Every run of whitespace is removed, so "my site.com" becomes
                        // "mysite.com" before the scheme check.
                        url = url.replaceAll("\\s+", "");
                    }
                    if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("about")
                            && !url.startsWith("javascript") && !url.startsWith("content") && !url.startsWith("file")) {
                        url = "http://" + url;
                    }
                }
            } else {
                url = "https://www.google.com/";
            }
            activity.sharedUrl = url;
            // The URL is passed as both constructor arguments of the history entry.
            DBController.getInstance(this.activity).newOrUpdate(new SearchHistoryEntry(this.activity.sharedUrl, this.activity.sharedUrl));
            this.activity.startActivity(intent.putExtra("URL", url));
            // The field is cleared after the launch, so the home screen shows an empty box on
            // return.
            this.activity.searchEdit.setText("");
            return true;
        }
        return false;
    }
}

/*
 * Handles a dialog button press by opening the system app details screen for this app's own
 * package, where permissions can be changed by hand. Before leaving, it sets the home activity's
 * permissionPending flag.
 */
package app.streaming.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Home;

/** Opens the app's system settings page from {@link Streaming_Activity_Home}. */
public class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final Streaming_Activity_Home activity;
    public AppSettingsClickListener(Streaming_Activity_Home activity) { this.activity = activity; }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is set before startActivity, so it is already true when the home activity is
        // paused and later resumed.
        activity.permissionPending = true;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package: scheme URI picks this app's own entry by its package name.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // NEW_TASK starts settings in its own task. NO_HISTORY and EXCLUDE_FROM_RECENTS keep that
        // screen out of the back stack and the recents list once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }
}

/*
 * Handles the confirm button of a logout dialog. It writes a logged-out state to shared
 * preferences, updates the screen to match the flag now stored, and closes the dialog.
 */
package app.streaming.listeners;

import android.content.DialogInterface;
import android.view.View;

import app.util.PrefsManager;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Facebook;

/** Clears the stored Facebook login and resets the views of {@link Streaming_Activity_Facebook}. */
public final class FacebookLogoutDialogListener implements DialogInterface.OnClickListener {
    public final Streaming_Activity_Facebook activity;
    public FacebookLogoutDialogListener(Streaming_Activity_Facebook activity) { this.activity = activity; }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PrefsManager.getInstance(activity.context).saveBoolean("isFbLogin", false);
        // Both stored strings are overwritten with empty text rather than removed, so later reads
        // get an empty string, not a default.
        PrefsManager.getInstance(activity.context).prefs.edit().putString("fbKey", "").apply();
        PrefsManager.getInstance(activity.context).prefs.edit().putString("fbCookies", "").apply();

        // The flag is read back from preferences instead of assumed. When it reads false, the else
        // branch hides the user and story lists, shows the login view again and restores the
        // stories label.
        if (PrefsManager.getInstance(activity.context).prefs.getBoolean("isFbLogin", false)) {
            activity.binding.SwitchLogin.setChecked(true);
        } else {
            activity.binding.SwitchLogin.setChecked(false);
            activity.binding.RVUserList.setVisibility(View.GONE);
            activity.binding.RVStories.setVisibility(View.GONE);
            activity.binding.tvLogin.setVisibility(View.VISIBLE);
            activity.binding.tvViewStories.setText(activity.context.getResources().getText(R.string.view_stories));
        }
        // cancel dismisses the dialog only after the views have been reset.
        dialog.cancel();
    }
}

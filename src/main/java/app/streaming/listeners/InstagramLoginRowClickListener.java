/*
 * Toggles the Instagram login state from a settings row, using a flag stored in the preferences
 * reached through PrefsManager. When the flag is false, it opens the login screen for a result
 * with request code 100. When it is true, it asks for confirmation first. On yes, it clears the
 * flag and the stored session strings, then sets the switch and the story views to match what was
 * stored.
 */
package app.streaming.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.util.PrefsManager;

import com.zenrevo.casttotv.tvcasting.R;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Instagram;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Login;

public class InstagramLoginRowClickListener implements View.OnClickListener {
    public final Streaming_Activity_Instagram activity;

    public InstagramLoginRowClickListener(Streaming_Activity_Instagram activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing flag reads as false, so with no stored login the row goes straight to the
        // login screen.
        if (!PrefsManager.getInstance(activity).prefs.getBoolean( "IsInstaLogin", false)) {
            Intent intent = new Intent( activity, Streaming_Activity_Login.class );
            activity.startActivityForResult( intent, 100 );
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder( activity );
        builder.setPositiveButton( activity.getResources().getString( R.string.yes ), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Logout writes the flag false through saveBoolean, then blanks the cookies, csrf,
                // session id and user id strings. Each string uses its own editor and asynchronous
                // apply().
                PrefsManager.getInstance( activity ).saveBoolean( "IsInstaLogin", false );
                PrefsManager.getInstance( activity ).prefs.edit()
                        .putString( "Cookies", "" ).apply();
                PrefsManager.getInstance( activity ).prefs.edit()
                        .putString( "csrf", "" ).apply();
                PrefsManager.getInstance( activity ).prefs.edit()
                        .putString( "session_id", "" ).apply();
                PrefsManager.getInstance( activity ).prefs.edit()
                        .putString( "user_id", "" ).apply();
                // The branch follows the flag as re-read from preferences, so the switch shows
                // what was actually stored rather than what was intended.
                if (PrefsManager.getInstance( activity ).prefs.getBoolean( "IsInstaLogin", false )) {
                    activity.binding.SwitchLogin.setChecked( true );
                } else {
                    activity.binding.SwitchLogin.setChecked( false );
                    // After logout the stories lists are hidden and the login text is shown again
                    // under the view-stories title.
                    activity.binding.RVUserList.setVisibility( View.GONE );
                    activity.binding.RVStories.setVisibility( View.GONE );
                    activity.binding.tvViewStories.setText( activity.getResources().getText( R.string.view_stories ) );
                    activity.binding.tvLogin.setVisibility( View.VISIBLE );
                }
                dialog.cancel();
            }
        } );
        builder.setNegativeButton( activity.getResources().getString( R.string.cancel ), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        } );
        AlertDialog alertDialog = builder.create();
        // The title is set on the built dialog instead of on the builder. The negative button only
        // cancels the dialog, leaving the login untouched.
        alertDialog.setTitle( activity.getResources().getString( R.string.do_u_want_to_download_media_from_pvt ) );
        alertDialog.show();
    }
}

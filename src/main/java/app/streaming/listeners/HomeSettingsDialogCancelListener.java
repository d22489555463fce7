package app.streaming.listeners;

import android.content.DialogInterface;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Home;

/** "Cancel" of the go-to-settings dialog of {@link Streaming_Activity_Home}: closes the dialog. */
public class HomeSettingsDialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * The activity is taken but not kept.
     */
    public HomeSettingsDialogCancelListener(Streaming_Activity_Home activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // dismiss() closes the dialog without firing its cancel listener.
        dialog.dismiss();
    }
}

/*
 * Dialog button handler for the search screen that only dismisses the dialog. The activity passed
 * to the constructor is not kept.
 */
package app.streaming.listeners;

import android.content.DialogInterface;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_Search;

public class SearchDialogDismissListener implements DialogInterface.OnClickListener {
    public SearchDialogDismissListener(Streaming_Activity_Search activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

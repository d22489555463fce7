/*
 * View click handler that dismisses the dialog it was built with. The activity argument is
 * accepted but not stored, so only the dialog reference is kept.
 */
package app.streaming.listeners;

import android.app.Dialog;
import android.view.View;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FullView;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Streaming_Activity_FullView activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Dialog button handler that only cancels the dialog it is given. It keeps no per-dialog state, so
 * the one static instance can be reused.
 */
package app.streaming.listeners;

import android.content.DialogInterface;

public final class DeleteDialogCancelListener implements DialogInterface.OnClickListener {
    public static final DeleteDialogCancelListener instance = new DeleteDialogCancelListener();
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

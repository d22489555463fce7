/*
 * On dismissal, closes the dialog first and then calls the app-open listener's onNext(), so the
 * waiting flow only continues once the dialog is gone.
 */
package app.ads;

import com.pesonal.adsdk.AppOpenManager;

public class DialogDismissCallback implements QurekaAdDialog.QurekaDismissListener {

    public final QurekaAdDialog dialog;
    public final AppOpenManager.AppOpenListener listener;

    public DialogDismissCallback(AppOpenManager manager, QurekaAdDialog dialog, AppOpenManager.AppOpenListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onDismiss() {
        dialog.dismiss();
        listener.onNext();
    }
}

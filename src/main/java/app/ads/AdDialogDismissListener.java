/*
 * Dismiss handler that clears the shared AppOpenManager.isShowingAd flag, then closes the dialog
 * it was constructed with.
 */
package app.ads;

import com.pesonal.adsdk.AppOpenManager;

public class AdDialogDismissListener implements QurekaAdDialog.QurekaDismissListener {

    public final QurekaAdDialog dialog;

    public AdDialogDismissListener(AdManager manager, QurekaAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        AppOpenManager.isShowingAd = false;
        dialog.dismiss();
    }
}

package app.ads;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.pesonal.adsdk.ADS_SplashActivity;

public class SettingsClickListener implements View.OnClickListener {
    public final ADS_SplashActivity splashActivity;
    public final AdCallback adHandler;

    public SettingsClickListener(ADS_SplashActivity splashActivity, AdCallback adHandler) {
        this.splashActivity = splashActivity;
        this.adHandler = adHandler;
    }

    /**
     * canRetry is set by the connectivity poller. When it is set, the ad flow starts if internet
     * is not required or the network is up. Otherwise system settings open so the user can connect.
     */
    @Override
    public void onClick(View view) {
        if (splashActivity.canRetry) {
            if (!ADS_SplashActivity.needInternet || splashActivity.isNetworkAvailable()) {
                // The retry builds its own poller; the running ones stop here.
                splashActivity.handler.removeCallbacksAndMessages(null);
                adHandler.onStart();
            }
        } else {
            splashActivity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        }
    }
}

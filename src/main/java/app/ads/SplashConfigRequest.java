package app.ads;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.pesonal.adsdk.ADS_SplashActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The splash's config request: posts the package name, the launch flag (13421 first launch, 26894
 * first launch of a day, 87332 a later launch that day) and the app tag.
 */
public class SplashConfigRequest extends StringRequest {
    public final ADS_SplashActivity host;
    public final Activity activity;
    public final int launchFlag;
    public final String tag;

    public SplashConfigRequest(ADS_SplashActivity host, int method, String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener, Activity activity, int launchFlag, String tag) {
        super(method, url, listener, errorListener);
        this.host = host;
        this.activity = activity;
        this.launchFlag = launchFlag;
        this.tag = tag;
    }

    /**
     * Volley sends these form-encoded in the request body for POST and PUT. The flag goes as its
     * decimal string, so 26894 becomes "26894". A null tag goes into the map as is.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("package_name", activity.getPackageName());
        params.put("flag", String.valueOf(launchFlag));
        params.put("tag", tag);
        return params;
    }
}

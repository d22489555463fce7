/*
 * Callbacks that the splash-time ad setup reports through: proceed, error, start, warning, and the
 * received config.
 */
package app.ads;

import org.json.JSONObject;

public interface AdCallback {
    void onProceed();

    void onError(String message);

    void onStart();

    void onWarning(String message);

    void onConfig(JSONObject config);
}

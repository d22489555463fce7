/*
 * Stand-in for play-services-location's settings client (com.google.android.gms.location). The
 * served client asks the Google Play services app, which the host here (Robolectric) does not have,
 * so every check would fail. This one answers the location-settings check the way that app does,
 * from the device's own location setting: on, the check succeeds; off, it fails with a resolvable
 * status 6 whose resolution opens the location settings.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public class LocationServices {

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}

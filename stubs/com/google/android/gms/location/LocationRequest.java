/* Stand-in for play-services-location's LocationRequest: see LocationServices. */
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    public int priority = PRIORITY_HIGH_ACCURACY;

    public LocationRequest setPriority(int priority) {
        // Any value is accepted, while play-services-location throws on an unknown priority.
        this.priority = priority;
        return this;
    }
}

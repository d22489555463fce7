package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.MediaContent; the app only passes it
 * from a native ad to its MediaView.
 */
public interface MediaContent {
}

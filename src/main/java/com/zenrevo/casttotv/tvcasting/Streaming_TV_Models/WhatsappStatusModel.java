package com.zenrevo.casttotv.tvcasting.Streaming_TV_Models;

import android.net.Uri;

/**
 * One WhatsApp status file of the status saver below Android 11.
 */
public class WhatsappStatusModel {
    public String path;
    /**
     * Both values are stored exactly as given; the constructor checks neither.
     */
    public Uri uri;

    public WhatsappStatusModel(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }
}

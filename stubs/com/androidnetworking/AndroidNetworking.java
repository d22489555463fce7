package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

/**
 * Stand-in for Fast Android Networking's entry point (com.amitshekhar.android:android-networking,
 * not served): only the POST builder the app calls. The requests are made with OkHttp.
 */
public class AndroidNetworking {
    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}

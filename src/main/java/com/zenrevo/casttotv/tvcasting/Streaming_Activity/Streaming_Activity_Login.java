package com.zenrevo.casttotv.tvcasting.Streaming_Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrevo.casttotv.tvcasting.R;

import app.util.PrefsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in on the site's own page (Instagram, or Facebook with extra "site" = "Facebook") and,
 * once the site has set its session cookies, stores them and the ids for the downloader screens,
 * then returns RESULT_OK.
 */
public class Streaming_Activity_Login extends Streaming_Activity_Base {
    public static final String INSTAGRAM_LOGIN = "https://www.instagram.com/accounts/login/";
    public static final String FACEBOOK_LOGIN = "https://m.facebook.com/login/";
    public WebView webView;
    public boolean facebook;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_activity_login);
        // Any other or missing "site" extra means Instagram.
        facebook = "Facebook".equals(getIntent().getStringExtra("site"));
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs for every finished page, including redirects. Pages without the
                // session cookie return early, so the screen stays until one has it.
                storeLogin(url);
            }
        });
        webView.loadUrl(facebook ? FACEBOOK_LOGIN : INSTAGRAM_LOGIN);
    }

    /** Each page that finishes loading is checked for the site's session cookie. */
    public void storeLogin(String url) {
        String cookies = CookieManager.getInstance().getCookie(url);
        // getCookie gives null when the URL has no cookies.
        if (cookies == null) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        for (String cookie : cookies.split(";")) {
            // The limit of 2 keeps any '=' inside a value, so "a=b=c" stores "b=c" under "a". A
            // bare name is stored with "".
            String[] pair = cookie.trim().split("=", 2);
            // If a cookie name repeats, the last value wins.
            values.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        SharedPreferences.Editor prefs = PrefsManager.getInstance(this).prefs.edit();
        if (facebook) {
            if (!values.containsKey("c_user")) {
                // Returning here drops the editor unapplied, so nothing is stored until the user
                // id cookie appears.
                return;
            }
            // fbKey is the signed-in user's id, which the stories queries are sent as.
            prefs.putBoolean("isFbLogin", true).putString("fbCookies", cookies).putString("fbKey", values.get("c_user"));
        } else {
            if (!values.containsKey("sessionid")) {
                return;
            }
            // Only sessionid is required. csrf and user_id are stored as "" when their cookies are
            // absent.
            prefs.putBoolean("IsInstaLogin", true).putString("Cookies", cookies).putString("session_id", values.get("sessionid"))
                    .putString("csrf", values.containsKey("csrftoken") ? values.get("csrftoken") : "")
                    .putString("user_id", values.containsKey("ds_user_id") ? values.get("ds_user_id") : "");
        }
        prefs.apply();
        // The result is set only after a session cookie was found and stored.
        setResult(RESULT_OK);
        finish();
    }
}

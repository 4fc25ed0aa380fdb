package com.liulishuo.lingoweb.utils;

import android.net.Uri;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.net.URI;
import java.util.List;
import java.util.Map;

public class WebUtil {

    // append the map's entries to the url as query parameters
    public static String appendUrl(String src, Map<String, String> map) {
        if (src == null) {
            return null;
        }

        // rebuild from the encoded parts so the existing url is not encoded again
        Uri srcUri = Uri.parse(src);

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(srcUri.getScheme());
        builder.encodedAuthority(srcUri.getEncodedAuthority());
        builder.encodedPath(srcUri.getEncodedPath());
        builder.encodedQuery(srcUri.getEncodedQuery());
        builder.encodedFragment(srcUri.getEncodedFragment());
        // Appended after the existing query, so a key already in src is repeated, not replaced.
        // Keys and values are encoded here.
        for (String key : map.keySet()) {
            builder.appendQueryParameter(key, map.get(key));
        }

        return builder.build().toString();
    }


    // return true if the url's host equals a white domain or is a sub domain of one
    public static boolean isSafeUrl(String url, List<String> whiteDomains) {
        // A malformed url makes URI.create throw IllegalArgumentException.
        if (url == null || url.length() <= 0) {
            return false;
        }

        String domain;
        try {
            domain = URI.create(url).getHost();
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (domain != null) {
            for (String whiteDomain : whiteDomains) {
                // The leading dot stops "notexample.com" from matching "example.com". The
                // comparison is case-sensitive.
                if (domain.equals(whiteDomain) || domain.endsWith(String.format(".%s", whiteDomain))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void setDefaultSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // setMediaPlaybackRequiresUserGesture only exists from API 17.
        if (Build.VERSION.SDK_INT > 16) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        // ignore the system font size
        settings.setTextZoom(100);
    }

}

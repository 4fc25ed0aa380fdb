/*
 * Serves WebView resource requests from the app's assets, using only the last path segment of the
 * request URL as the asset name. The singleton builds a WebResourceResponse with a MIME type
 * chosen from the extension, UTF-8 encoding, status 200 and a header that allows any origin.
 */
package com.liulishuo.center.utils;

import android.content.res.AssetManager;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import app.appcontext.AppContext;

public final class AssetWebResourceLoader {

    public static final AssetWebResourceLoader INSTANCE = new AssetWebResourceLoader();

    private AssetWebResourceLoader() {
    }

    /**
     * The extension match is case-sensitive because ignoreCase is false, so main.JS gets
     * application/octet-stream.
     */
    private String getMimeType(String fileName) {
        if (StringsKt.endsWith(fileName, ".js", false)) {
            return "application/javascript";
        } else if (StringsKt.endsWith(fileName, ".css", false)) {
            return "text/css";
        } else {
            return "application/octet-stream";
        }
    }

    /**
     * For a path /static/js/main.js it opens the asset main.js, dropping the folders. It returns
     * null for a null request, URL or last segment, and when opening the asset or building the
     * response throws.
     */
    public final WebResourceResponse loadAssetResponse(WebResourceRequest request) {
        try {
            if (request != null) {
                Uri url = request.getUrl();
                if (url != null) {
                    String fileName = url.getLastPathSegment();
                    if (fileName != null) {
                        AssetManager assets = AppContext.getAssetManager();
                        return new WebResourceResponse(getMimeType(fileName), "UTF-8", 200, "OK", MapsKt.mapOf(TuplesKt.to("access-control-allow-origin", "*")), assets.open(fileName));
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}

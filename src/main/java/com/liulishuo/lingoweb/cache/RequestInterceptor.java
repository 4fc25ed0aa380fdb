/*
 * Declares the hook through which a web view request can be answered locally instead of being
 * loaded.
 */
package com.liulishuo.lingoweb.cache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface RequestInterceptor {
    WebResourceResponse interceptRequest(WebView view, WebResourceRequest request);
}

/*
 * Contract for answering an X5 WebView resource request locally, either with a ready response or
 * with null so the request goes ahead normally.
 */
package com.liulishuo.lingoweb.cache.x5;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

public interface RequestInterceptor {

    /**
     * 当 WebView 访问 url 的时候，尝试从预加载中取数据，失败则返回是 null
     */
    WebResourceResponse interceptRequest(WebView webView, WebResourceRequest request);
}

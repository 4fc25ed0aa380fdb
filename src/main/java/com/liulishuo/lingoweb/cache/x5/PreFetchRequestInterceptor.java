/*
 * Serves resource requests in the X5 engine from local sources before the network. It first tries
 * an entrance page stream supplied by the LingoWeb instance's EntranceUrlInterceptor, then a
 * response that PreFetchManager already fetched. interceptRequest returns a WebResourceResponse
 * when either source has the url and returns null otherwise, which leaves the WebView to load the
 * url itself. For GET requests that reach the prefetch lookup, the outcome is recorded in
 * hitTable, which is inherited from AbstractRequestInterceptor.
 */
package com.liulishuo.lingoweb.cache.x5;

import androidx.annotation.NonNull;

import com.liulishuo.lingoweb.EntranceUrlInterceptor;
import com.liulishuo.lingoweb.LingoWeb;
import com.liulishuo.lingoweb.LingoWebLogger;
import com.liulishuo.lingoweb.cache.AbstractRequestInterceptor;
import com.liulishuo.lingoweb.cache.LingoWebResponse;
import com.liulishuo.lingoweb.cache.PreFetchManager;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.io.InputStream;

import lombok.SneakyThrows;

public class PreFetchRequestInterceptor extends AbstractRequestInterceptor implements RequestInterceptor {
    private LingoWeb lingoWeb;

    public PreFetchRequestInterceptor(@NonNull LingoWeb lingoWeb) {
        this.lingoWeb = lingoWeb;
    }

    @SneakyThrows
    @Override
    public WebResourceResponse interceptRequest(WebView webView, WebResourceRequest request) {
        String url = request.getUrl().toString();
        LingoWebLogger.d("x5 try to interceptRequest " + url); // log only

        // 0. 优先通过 EntranceUrlInterceptor 获取 entrance 页面本地 asset 文件
        EntranceUrlInterceptor entranceUrlInterceptor = this.lingoWeb.getInterceptor();
        // The entrance check comes before the method test, so a local entrance page is served for
        // any HTTP method. It is always labelled text/html utf-8 and records no hitTable entry.
        if (entranceUrlInterceptor != null) {
            InputStream inputStream = entranceUrlInterceptor.acquireInputStream(url);
            if (inputStream != null) {
                LingoWebLogger.d(String.format("EntranceUrlInterceptor %s assets success", url));
                return new WebResourceResponse("text/html", "utf-8", inputStream);
            }
        }
        // Non-GET requests skip the prefetch lookup and leave hitTable untouched.
        if (!"GET".equals(request.getMethod())) {
            return null; // do not intercept
        }

        boolean hit = false; // 标记预加载是否命中
        // The finally block runs on every exit from here, including the null return and
        // exceptions. A miss is therefore recorded as 0, and a served response as 1.
        try {
            // 1. 尝试进行获取预加载的资源
            LingoWebResponse response = PreFetchManager.getInstance().getLingoWebResponse(request.getUrl());
            if (response == null) {
                return null;
            }
            LingoWebLogger.d(String.format("load %s assets success", url)); // log only
            // hit is set before the response is built, so an exception while building it still
            // records 1.
            hit = true;

            // TODO 缺少 status code 校验
            WebResourceResponse webResourceResponse = new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getInputStream());
            // Copies the prefetched response's headers onto the response handed to the WebView.
            webResourceResponse.setResponseHeaders(response.getHeaders());

            return webResourceResponse;
        } finally {
            // 记录预加载命中结果
            hitTable.put(request.getUrl().toString(), hit ? 1 : 0);
        }
    }
}

/*
 * Answers web view requests from local data before they reach the network. The LingoWeb entrance
 * interceptor gets the first try for any URL and method, and its stream is served as UTF-8 HTML.
 * After that, GET requests are looked up in the prefetched zips through PreFetchManager. Returning
 * null lets the web view load the request normally.
 */
package com.liulishuo.lingoweb.cache;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.liulishuo.lingoweb.EntranceUrlInterceptor;
import com.liulishuo.lingoweb.LingoWeb;
import com.liulishuo.lingoweb.LingoWebLogger;

import java.io.InputStream;

public class PreFetchRequestInterceptor extends AbstractRequestInterceptor implements RequestInterceptor {

    private LingoWeb lingoWeb;

    public PreFetchRequestInterceptor(@NonNull LingoWeb lingoWeb) {
        this.lingoWeb = lingoWeb;
    }

    @Override
    @RequiresApi(api = 21)
    public WebResourceResponse interceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String urlString = request.getUrl().toString();
        LingoWebLogger.d("try to interceptRequest " + urlString);

        // Entrance hits return before the GET check, so they are never recorded in hitTable.
        EntranceUrlInterceptor entranceUrlInterceptor = lingoWeb.getInterceptor();
        if (null != entranceUrlInterceptor) {
            InputStream assetInputStream = entranceUrlInterceptor.acquireInputStream(urlString);
            if (null != assetInputStream) {
                LingoWebLogger.d(String.format("EntranceUrlInterceptor %s assets success", urlString));
                return new WebResourceResponse("text/html", "utf-8", assetInputStream);
            }
        }

        // Other methods such as POST skip the zip cache and are not recorded.
        if ("GET".equals(request.getMethod())) {
            int hit = 0;
            try {
                LingoWebResponse response = PreFetchManager.getInstance().getLingoWebResponse(uri);
                if (response != null) {
                    LingoWebLogger.d(String.format("load %s assets success", urlString));
                    hit = 1;

                    WebResourceResponse resourceResponse = new WebResourceResponse(
                            response.getMimeType(),
                            response.getEncoding(),
                            response.getInputStream() // The InputStream will be closed after loading finish
                    );
                    resourceResponse.setResponseHeaders(response.getHeaders());
                    return resourceResponse;
                }
            } finally {
                // Written in finally, so a hit stores 1 and a miss or a thrown lookup stores 0; a
                // repeated URL overwrites its earlier value.
                hitTable.put(request.getUrl().toString(), hit);
            }
        }
        return null;
    }
}

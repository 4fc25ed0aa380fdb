/*
 * Adapts an Android WebView to IWebView and to the bridge's JsEvaluator, so LingoWeb and JsBridge
 * can drive the same view. Each load first notifies the JSHookAop hook and then loads on the
 * WebView.
 */
package com.liulishuo.lingoweb;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.ArrayList;
import java.util.List;

public class SystemWebView implements IWebView, JsBridge.JsEvaluator {
    private WebView webView;

    public SystemWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public void evaluateJavascript(String value) {
        // From API 19 the script runs through evaluateJavascript with its result dropped. Older
        // versions run it as a javascript: URL wrapped in a function, so cb(1) becomes
        // javascript:(function(){cb(1)}()).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(value, null);
        } else {
            String url = String.format("javascript:(function(){%s}())", value);
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }
    }

    @Override
    public List<String> getHistoryList() {
        WebBackForwardList copyBackForwardList = webView.copyBackForwardList();
        List<String> historyList = new ArrayList<>();
        // Collects only the URLs before the current index, leaving the current page out: with the
        // page on entry 2, entries 0 and 1 are returned.
        for (int i = 0; i <copyBackForwardList.getCurrentIndex(); i++) {
            historyList.add(copyBackForwardList.getItemAtIndex(i).getUrl());
        }
        return historyList;
    }

    @Override
    public String getUserAgent() {
        return webView.getSettings().getUserAgentString();
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        JSHookAop.loadData(webView, data, mimeType, encoding);
        webView.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadUrl(String url) {
        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);
    }

    @Override
    public void setJavaScriptEnabled(boolean enable) {
        webView.getSettings().setJavaScriptEnabled(enable);
    }

    @Override
    public void setUserAgent(String userAgent) {
        webView.getSettings().setUserAgentString(userAgent);
    }
}

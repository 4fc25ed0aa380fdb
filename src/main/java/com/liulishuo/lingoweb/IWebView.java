package com.liulishuo.lingoweb;

import java.util.List;

/**
 * LingoWeb 所操作的WebView
 */
public interface IWebView {
    void addJavascriptInterface(Object object, String name);

    boolean canGoBack();

    /**
     * 当前页之前的历史url
     */
    List<String> getHistoryList();

    String getUserAgent();

    void loadData(String data, String mimeType, String encoding);

    void loadUrl(String url);

    void setJavaScriptEnabled(boolean enable);

    void setUserAgent(String userAgent);
}

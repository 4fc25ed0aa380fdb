/*
 * Wraps an IWebView so a page can be loaded through an entrance flow and talk to Java. attach
 * enables JavaScript and installs a JsBridge or a Bard under the page-side name AndroidApi.
 * loadEntranceUrl passes the URL through the optional decorator. Then, on API 21 and up, it loads
 * dispatch HTML from the EntranceUrlInterceptor and starts its timeout, falling back to a plain
 * loadUrl when that fires. The interceptor fetches with the userAgent field read at request time,
 * so setUpUserAgent affects those requests too. canGoBack uses the same interceptor to keep the
 * dispatch page out of back navigation.
 */
package com.liulishuo.lingoweb;

import android.app.Activity;
import android.os.Build;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.liulishuo.lingoweb.utils.UserAgentUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class LingoWeb {

    public interface LoadTimeoutListener {
        void onTimeout();
    }

    /**
     * 默认的加载超时时间（毫秒）
     */
    public static final long DEFAULT_LOAD_TIMEOUT_IN_MILLIS = 1000;

    private IWebView webView;
    /**
     * HTTP请求使用的User-Agent
     */
    private String userAgent;
    /**
     * Dispatch页面拦截器
     */
    private EntranceUrlInterceptor interceptor;

    /**
     * 入口url
     */
    private String entranceUrl;

    /**
     * 用于装饰前端url
     */
    private Function1<String, String> urlDecorator;

    public LingoWeb(@NonNull IWebView webView, final @NonNull IUrlFetcher urlFetcher) {
        this.webView = webView;

        // Starts from the WebView's own User-Agent so interceptor requests match it until
        // setUpUserAgent replaces it.
        userAgent = webView.getUserAgent();

        interceptor = new EntranceUrlInterceptor(new EntranceUrlInterceptor.IUrlFetcher() {
            @Override
            public Response httpGet(String url) throws Exception {
                // A fresh header map per request, holding the current value of userAgent rather
                // than the one seen at construction.
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", userAgent);
                return urlFetcher.httpGet(url, headers);
            }
        });
    }

    /**
     * 关联JsBridge，即设置当前WebView的java对象，并在js环境创建window[AndroidApi]='java object'
     *
     * @param jsBridge 任意{@link JsBridge}
     */
    public void attach(@NonNull JsBridge jsBridge) {
        webView.setJavaScriptEnabled(true);
        // Injected objects only appear in JavaScript after the page next loads, so attach belongs
        // before loadEntranceUrl.
        webView.addJavascriptInterface(jsBridge, "AndroidApi");
    }

    public void attach(@NonNull Bard bard, @Nullable Lifecycle lifecycle) {
        webView.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(bard, "AndroidApi");

        if (lifecycle != null) {
            // The bard gets lifecycle events only when a Lifecycle is given.
            lifecycle.addObserver(bard);
        }
    }

    /**
     * 是否可以返回
     * 处理Dispatch页面的拦截
     */
    public boolean canGoBack() {
        if (webView.canGoBack()) {
            List<String> historyList = webView.getHistoryList();
            StringBuilder sb = new StringBuilder();
            for (String s : historyList) {
                sb.append(s).append('\n');
            }
            LingoWebLogger.d(String.format("historyList size = %d content = %s", historyList.size(), sb.toString()));

            // Back is allowed unless the only history entry is the dispatch page: a history of
            // [dispatch] gives false, while [dispatch, page] or [page] gives true.
            return historyList.size() != 1 || !interceptor.isDispatchPage(historyList.get(0));
        }
        return false;
    }

    /**
     * 用于判断Dispatch页面
     */
    public EntranceUrlInterceptor getInterceptor() {
        return interceptor;
    }

    public Function1<String, String> getUrlDecorator() {
        return urlDecorator;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void loadEntranceUrl(String url) {
        loadEntranceUrl(url, DEFAULT_LOAD_TIMEOUT_IN_MILLIS, null);
    }

    /**
     * 初始化User-Agent
     */
    public void setUpUserAgent(@NonNull String businessLine, @NonNull String platform, @NonNull String version) {
        String additionalUserAgent = UserAgentUtil.getAdditionalUserAgent(version, businessLine, platform);

        // Appends the extra part to the WebView's current User-Agent with a space between them;
        // the field change also reaches the interceptor's fetches.
        userAgent = String.format("%s %s", webView.getUserAgent(), additionalUserAgent);

        webView.setUserAgent(userAgent);

        LingoWebLogger.d(String.format("jsbridge attach webview userAgent = %s", userAgent));
    }

    /**
     * @param urlDecorator 用于装饰前端url
     */
    public void setUrlDecorator(Function1<String, String> urlDecorator) {
        this.urlDecorator = urlDecorator;
    }

    /**
     * @param activity 当前webView所在Activity
     * @param webView  所有操作目标
     */
    public void setupUrlDecorator(Activity activity, WebView webView, Function2<BackButtonStyle, BardContainerMethods.StatusBarStyle, Unit> onFinish) {
        // Replaces any decorator set before with one built from a BardUrlBridge for this activity
        // and WebView.
        setUrlDecorator(BardKt.toStringTransformation(BardUrlBridge.from(activity, webView, onFinish)));
    }

    /**
     * @param entranceUrl    入口Url，即WebView的初始url
     * @param timeoutInMillis 超时时间（毫秒）
     * @param loadTimeoutListener 超时重试loadUrl后的回调
     */
    public void loadEntranceUrl(final String entranceUrl, long timeoutInMillis, final LoadTimeoutListener loadTimeoutListener) {
        String url = entranceUrl;
        if (this.urlDecorator != null) {
            // The decorator runs once here, so the dispatch page, the timeout retry and the
            // older-platform path all use the decorated URL.
            url = this.urlDecorator.invoke(entranceUrl);
        }
        // API 21 and up goes through the dispatch page; below it the URL loads directly, no
        // timeout is set and loadTimeoutListener is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only this branch stores entranceUrl.
            this.entranceUrl = url;
            final String retryUrl = url;
            interceptor.start(url, timeoutInMillis, new EntranceUrlInterceptor.OnTimeoutListener() {
                @Override
                public void onTimeout() {
                    LingoWebLogger.d("LingoWeb start timeout retry loadUrl");
                    // On timeout the WebView loads the decorated URL itself, and only then is the
                    // caller's listener told.
                    webView.loadUrl(retryUrl);
                    if (loadTimeoutListener != null) {
                        loadTimeoutListener.onTimeout();
                    }
                }
            });
            LingoWebLogger.d("LingoWeb start dispatch");
            webView.loadData(interceptor.getDispatchHtml(url),
                    "text/html", "utf-8");
        } else {
            webView.loadUrl(url);
        }
    }
}

package com.liulishuo.lingoweb;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 入口页加速：WebView 先加载一个 Dispatch 页面，同时在后台请求入口url；Dispatch 页面跳转到入口url时，
 * 由 {@link #acquireInputStream(String)} 直接返回已请求到的内容。超时仍未请求到则回调
 * {@link OnTimeoutListener}，由调用方直接加载入口url。
 */
public class EntranceUrlInterceptor {

    public interface IUrlFetcher {
        Response httpGet(String url) throws Exception;
    }

    public interface OnTimeoutListener {
        void onTimeout();
    }

    private final IUrlFetcher urlFetcher;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String entranceUrl;
    private CountDownLatch fetched;
    private volatile Response response;
    private volatile boolean timedOut;
    private long timeoutInMillis;

    public EntranceUrlInterceptor(IUrlFetcher urlFetcher) {
        this.urlFetcher = urlFetcher;
    }

    /**
     * 开始请求入口url，timeoutInMillis 内未成功则回调 listener
     */
    public synchronized void start(final String url, long timeoutInMillis, final OnTimeoutListener listener) {
        final CountDownLatch latch = new CountDownLatch(1);
        this.entranceUrl = url;
        this.fetched = latch;
        this.response = null;
        this.timedOut = false;
        this.timeoutInMillis = timeoutInMillis;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response result = urlFetcher.httpGet(url);
                    if (result != null && result.isSuccessful() && result.getInputStream() != null) {
                        response = result;
                    }
                } catch (Exception e) {
                    LingoWebLogger.e("EntranceUrlInterceptor fetch " + url + " fail", e);
                } finally {
                    latch.countDown();
                }
            }
        }, "EntranceUrlInterceptor").start();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (EntranceUrlInterceptor.this) {
                    if (fetched != latch || response != null) return;
                    timedOut = true;
                    entranceUrl = null;
                }
                if (listener != null) listener.onTimeout();
            }
        }, timeoutInMillis);
    }

    /**
     * 入口url的内容，只返回一次；不是入口url、请求失败或已超时时返回 null
     */
    public InputStream acquireInputStream(String url) {
        CountDownLatch latch;
        synchronized (this) {
            if (url == null || !url.equals(entranceUrl)) return null;
            latch = fetched;
        }
        try {
            latch.await(timeoutInMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        synchronized (this) {
            Response result = response;
            if (timedOut || result == null || !url.equals(entranceUrl)) return null;
            entranceUrl = null;
            response = null;
            return result.getInputStream();
        }
    }

    /**
     * 是否为 {@link #getDispatchHtml(String)} 加载出的页面
     */
    public boolean isDispatchPage(String url) {
        return url != null && url.startsWith("data:");
    }

    /**
     * 跳转到 url 的 Dispatch 页面
     */
    public String getDispatchHtml(String url) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<script>location.replace(" + JSONObject.quote(url) + ");</script></head><body></body></html>";
    }
}

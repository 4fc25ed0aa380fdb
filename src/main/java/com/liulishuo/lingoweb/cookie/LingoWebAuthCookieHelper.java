/*
 * Builds the four auth cookies (device id, s-device id, app id, token) and writes them into both
 * the android.webkit cookie store and the X5 cookie store. It can also clear those stores or turn
 * on third-party cookies. Callers pass either preformatted strings, such as those AbsAuthCookieJar
 * collects, or an AuthSuite that transform turns into one string per cookie for a host. The sync
 * methods set each string for the host and then flush. Below API 21 the sync manager is created
 * before the cookie manager is used, and flushing goes through sync. The public X5 clear and sync
 * methods do nothing unless enableSysCookie is true.
 */
package com.liulishuo.lingoweb.cookie;

import android.annotation.TargetApi;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 鉴权 Cookie Helper
 */
public class LingoWebAuthCookieHelper {
    /**
     * These four names are both the cookies written from an AuthSuite and the only names
     * isAuthSuitCookieName accepts from responses, so renaming one changes both sides.
     */
    private static final String KEY_DEVICE_ID = "__lls_deviceId";
    private static final String KEY_SDEVICE_ID = "__lls_sDeviceId";
    private static final String KEY_APP_ID = "__lls_appId";
    private static final String KEY_TOKEN = "__lls_token";

    /**
     * Holds the values transform writes. Note that the constructor takes token before appId,
     * unlike the field order.
     */
    public static class AuthSuite {
        @NonNull
        final String deviceId;
        @NonNull
        final String sDeviceId;
        @NonNull
        final String appId;
        @Nullable
        final String token;
        @Nullable
        final Long expiresAtSec;

        public AuthSuite(String deviceId, String sDeviceId, String token, String appId, Long expiresAtSec) {
            this.deviceId = deviceId;
            this.sDeviceId = sDeviceId;
            this.token = token;
            this.appId = appId;
            this.expiresAtSec = expiresAtSec;
        }

        /**
         * 转换为 Cookie 需要的格式
         */
        private List<String> transform(String rootHost) {
            // Produces four strings in fixed order (deviceId, sDeviceId, appId, token), each
            // shaped as name=value; path=/; domain=host; optional Max-Age; secure; httponly. For
            // example, deviceId d1, host h and no expiry give "__lls_deviceId=d1; path=/;
            // domain=h; secure; httponly".
            List<String> cookieList = new ArrayList<>();
            String path = "/";
            // With secure and httponly always set, browsers send these cookies only over HTTPS and
            // do not expose them to page scripts.
            boolean secure = true;
            boolean httpOnly = true;
            // Remaining lifetime in seconds. For example, expiresAtSec 1000600 at a current time
            // of 1000000 s gives Max-Age=600. An expiry in the past gives a negative Max-Age.
            // A null expiresAtSec leaves Max-Age out, so the cookies last for the session.
            Long ttl = expiresAtSec == null ? null : (expiresAtSec - System.currentTimeMillis()/1000);
            String middleFormat = "; "; // 需要注意，加 空格 还是 ; ...
            cookieList.add(String.format("%s=%s", KEY_DEVICE_ID, deviceId) +
                    middleFormat + String.format("path=%s", path) +
                    middleFormat + String.format("domain=%s", rootHost) +
                    (ttl != null ? middleFormat + String.format("Max-Age=%s", ttl) : "") +
                    (secure?(middleFormat + "secure"):"") +
                    (httpOnly?(middleFormat + "httponly"):"")
            );
            cookieList.add(String.format("%s=%s", KEY_SDEVICE_ID, sDeviceId) +
                    middleFormat + String.format("path=%s", path) +
                    middleFormat + String.format("domain=%s", rootHost) +
                    (ttl != null ? middleFormat + String.format("Max-Age=%s", ttl) : "") +
                    (secure?(middleFormat + "secure"):"") +
                    (httpOnly?(middleFormat + "httponly"):"")
            );
            cookieList.add(String.format("%s=%s", KEY_APP_ID, appId) +
                    middleFormat + String.format("path=%s", path) +
                    middleFormat + String.format("domain=%s", rootHost) +
                    (ttl != null ? middleFormat + String.format("Max-Age=%s", ttl) : "") +
                    (secure?(middleFormat + "secure"):"") +
                    (httpOnly?(middleFormat + "httponly"):"")
            );
            cookieList.add(String.format("%s=%s", KEY_TOKEN, token) +
                    middleFormat + String.format("path=%s", path) +
                    middleFormat + String.format("domain=%s", rootHost) +
                    (ttl != null ? middleFormat + String.format("Max-Age=%s", ttl) : "") +
                    (secure?(middleFormat + "secure"):"") +
                    (httpOnly?(middleFormat + "httponly"):"")
            );
            return cookieList;
        }
    }

    @TargetApi(21)
    public static void acceptThirdCookie(WebView webView) {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            CookieManager manager = CookieManager.getInstance();

            manager.setAcceptThirdPartyCookies(webView, true);
        }
    }
    /**
     * X5 counterpart that enables third-party cookies for the given X5 view, applied on every API
     * level.
     */
    public static void acceptThirdCookie(com.tencent.smtt.sdk.WebView webView) {
        com.tencent.smtt.sdk.CookieManager manager = com.tencent.smtt.sdk.CookieManager.getInstance();

            manager.setAcceptThirdPartyCookies(webView, true);
    }


    /**
     * Called after the setCookie loop so the written cookies are persisted. From API 21 this uses
     * CookieManager.flush; earlier versions use CookieSyncManager.sync.
     */
    private static void flushSystemCookie() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            CookieManager manager = CookieManager.getInstance();

            manager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    private static void flushX5Cookie() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            com.tencent.smtt.sdk.CookieManager manager = com.tencent.smtt.sdk.CookieManager.getInstance();
            manager.flush();
        } else {
            com.tencent.smtt.sdk.CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * 清除所有的 系统 Cookie
     */
    public static void removeAllSystemCookie(Context context) {
        // Before API 21, CookieSyncManager must be created before CookieManager is used.
        // removeAllCookie clears every cookie, not just the auth ones, and nothing is flushed
        // afterwards.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager manager = CookieManager.getInstance();

        manager.removeAllCookie();
    }

    /**
     * 清除所有的 X5 Cookie
     */
    public static void removeAllX5Cookie(Context context, boolean enableSysCookie) {
        // When enableSysCookie is false, the X5 store is left as it is.
        if (!enableSysCookie) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT < 21) {
            com.tencent.smtt.sdk.CookieSyncManager.createInstance(context);
        }
        com.tencent.smtt.sdk.CookieManager manager = com.tencent.smtt.sdk.CookieManager.getInstance();
        manager.removeAllCookie();
    }

    /**
     * 同步 Cookie 到 X5 Cookie Manager
     *
     * @param cookieList 优先读取 cookieList, 如果 cookieList 不存在再 从格式化 cookies
     */
    public static void syncX5Cookie(Context context, String host, List<String> cookieList, AuthSuite suite, boolean enableSysCookie) {
        if (!enableSysCookie) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT < 21) {
            com.tencent.smtt.sdk.CookieSyncManager.createInstance(context);
        }
        // A non-empty cookieList wins, and the suite is used only when the list is null or empty.
        // If both are null, nothing is set or flushed; an empty list with no suite still triggers
        // a flush.
        if ((cookieList == null || cookieList.isEmpty()) && suite != null) {
            cookieList = suite.transform(host);
        }
        if (null != cookieList) {
            for (String strCookies : cookieList) {
                com.tencent.smtt.sdk.CookieManager.getInstance().setCookie(host, strCookies);
            }
            flushX5Cookie();
        }
    }

    /**
     * 同步 Cookie 到系统 Cookie Manager
     *
     * @param cookieList 优先读取 cookieList, 如果 cookieList 不存在再 从格式化 cookies
     */
    public static void syncSystemCookie(Context context, String host, List<String> cookieList, AuthSuite suite) {
        // Unlike the X5 version, this method has no enableSysCookie gate and always writes to the
        // system store.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        if ((cookieList == null || cookieList.isEmpty()) && suite != null) {
            cookieList = suite.transform(host);
        }
        if (null != cookieList) {
            for (String strCookies : cookieList) {
                CookieManager.getInstance().setCookie(host, strCookies);
            }
            flushSystemCookie();
        }
    }

    /**
     * An exact, case-sensitive match against the four names.
     */
    public static boolean isAuthSuitCookieName(String name) {
        return KEY_DEVICE_ID.equals(name) || KEY_SDEVICE_ID.equals(name) || KEY_APP_ID.equals(name) || KEY_TOKEN.equals(name);
    }
}

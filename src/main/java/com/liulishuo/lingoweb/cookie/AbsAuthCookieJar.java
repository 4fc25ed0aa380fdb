/*
 * OkHttp cookie jar that attaches no cookies to requests. Only for responses on the exact paths in
 * FILTER_PATHS, it hands the auth-suite cookies to a subclass as Set-Cookie style strings.
 */
package com.liulishuo.lingoweb.cookie;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public abstract class AbsAuthCookieJar implements CookieJar {

    // 维护可以 set cookie 的 path
    private static final String[] FILTER_PATHS = {
            "/api/v2/initiate_auth",
            "/api/v2/respond_to_auth_challenge",
    };

    /**
     * Compares against the whole encoded path, so the query string is ignored, but
     * "/api/v2/initiate_auth/" with a trailing slash does not match.
     */
    private boolean isSetCookiePath(String path) {
        boolean shouldSaveCookie = false;
        for (String filterPath : FILTER_PATHS) {
            if (filterPath.equals(path)) {
                shouldSaveCookie = true;
                break;
            }
        }
        return shouldSaveCookie;
    }
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // NO_COOKIES returns an empty list, so this jar adds nothing to outgoing requests.
        return CookieJar.NO_COOKIES.loadForRequest(url);
    }

    @Override
    public final void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (isSetCookiePath(url.encodedPath())) {
            ArrayList<String> cookieList = new ArrayList<>();
            for (Cookie cookie : cookies) {
                if (LingoWebAuthCookieHelper.isAuthSuitCookieName(cookie.name())) {
                    // Cookie.toString gives the Set-Cookie form, the same kind of string the
                    // helper's sync methods pass to setCookie.
                    cookieList.add(cookie.toString());
                }
            }
            saveFromResponse(cookieList);
        }
    }

    public abstract void saveFromResponse(List<String> cookieList);
}

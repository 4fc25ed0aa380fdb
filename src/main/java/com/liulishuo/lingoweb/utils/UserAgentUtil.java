/*
 * Builds an extra user-agent string from a caller-given name, version and network type, plus the
 * device model and Android release; the network type can be looked up through NetworkUtil.
 */
package com.liulishuo.lingoweb.utils;

import android.content.Context;
import android.os.Build;

public class UserAgentUtil {

    public static String getAdditionalUserAgent(String netWorkType, String userAgentName, String userAgentVersion) {
        return String.format("%s/%s (%s;Android %s;) NetType/(%s) liulishuo", userAgentName, userAgentVersion, Build.MODEL, Build.VERSION.RELEASE, netWorkType);
    }

    public static String getNetworkType(Context context) {
        return NetworkUtil.getNetworkType(context);
    }
}

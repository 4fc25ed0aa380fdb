/*
 * Stand-in for the Weibo SDK (the version the sign-in code is written against is not served by
 * Maven Central), with the members the sign-in code calls. The SDK has to be installed with an app
 * key before use; nothing here installs it, so checkInit() reports that, as the SDK would.
 */
package com.sina.weibo.sdk;

public final class WbSdk {
    private static volatile boolean installed;

    private WbSdk() {
    }

    public static void checkInit() {
        if (!installed) throw new RuntimeException("please init sdk before use it");
    }
}

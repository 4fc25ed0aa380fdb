package com.liulishuo.model.premium;

/**
 * 合作商平台
 */

public enum TripartitePlatform {
    /**
     * 未知平台
     */
    TRIPARTITE_PLATFORM_UNKNOWN,

    /**
     * apple store平台
     */
    TRIPARTITE_PLATFORM_APPLE_STORE,

    /**
     * google play平台
     */
    TRIPARTITE_PLATFORM_GOOGLE_PLAY
}

package com.liulishuo.share.util;

/**
 * Receives a share's outcome; platform is the platform's code (4 for Xiaohongshu).
 */
public interface ShareResultListener {
    void onShareSuccess(int platform);

    void onShareFailure(int platform, Exception exception);

    void onShareCancel(int platform);
}

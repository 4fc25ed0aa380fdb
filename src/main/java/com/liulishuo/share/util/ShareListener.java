package com.liulishuo.share.util;

/**
 * A share result listener under its short names.
 */
public interface ShareListener extends ShareResultListener {
    void onSuccess(int platform);

    void onFailure(int platform, Exception exception);

    void onCancel(int platform);

    @Override
    default void onShareSuccess(int platform) {
        onSuccess(platform);
    }

    @Override
    default void onShareFailure(int platform, Exception exception) {
        onFailure(platform, exception);
    }

    @Override
    default void onShareCancel(int platform) {
        onCancel(platform);
    }
}

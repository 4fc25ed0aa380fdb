package com.liulishuo.share.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Hands WeChat's share answer (its errCode) to the listener of the share that is under way.
 */
public final class ShareCallbackReporter {

    public static final int PLATFORM_WECHAT = 1;

    private static ShareResultListener listener;

    private ShareCallbackReporter() {
    }

    public static void setListener(ShareResultListener shareListener) {
        listener = shareListener;
    }

    public static void notifyResult(Context context, int errCode) {
        ShareResultListener current = listener;
        listener = null;
        if (current == null) {
            return;
        }
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            current.onShareSuccess(PLATFORM_WECHAT);
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            current.onShareCancel(PLATFORM_WECHAT);
        } else {
            current.onShareFailure(PLATFORM_WECHAT, new IllegalStateException("errCode: " + errCode));
        }
    }
}

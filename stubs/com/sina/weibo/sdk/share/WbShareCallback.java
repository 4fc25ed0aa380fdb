/* Stand-in for the Weibo SDK's share answer listener (see WbShareHandler). */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}

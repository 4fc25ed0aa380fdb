/*
 * Stand-in for the Weibo SDK: the listener that the Weibo app's answer reaches.
 */
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage message);
}

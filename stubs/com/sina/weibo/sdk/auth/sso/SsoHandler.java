/*
 * Stand-in for the Weibo SDK: asks the Weibo app (package com.sina.weibo) for an authorization with
 * startActivityForResult; the app's answer comes back to the activity's onActivityResult and is
 * handed to authorizeCallBack, which gives the listener the token from the answer's extras, a
 * cancel, or the error that the app sent.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    public static final int REQUEST_CODE_SSO_AUTH = 32973;
    public static final String WEIBO_PACKAGE = "com.sina.weibo";

    private final Activity activity;
    protected WbAuthListener authListener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    private void start(WbAuthListener listener, boolean web) {
        authListener = listener;
        activity.startActivityForResult(new Intent("com.sina.weibo.action.sso.AUTHORIZE")
                .setPackage(WEIBO_PACKAGE).putExtra("web", web), REQUEST_CODE_SSO_AUTH);
    }

    public void authorize(WbAuthListener listener) {
        start(listener, false);
    }

    public void authorizeClientSso(WbAuthListener listener) {
        start(listener, false);
    }

    public void authorizeWeb(WbAuthListener listener) {
        start(listener, true);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || authListener == null) return;
        if (resultCode != Activity.RESULT_OK || data == null) {
            authListener.cancel();
        } else if (data.hasExtra("error")) {
            authListener.onFailure(new WbConnectErrorMessage(data.getStringExtra("error_code"), data.getStringExtra("error")));
        } else {
            authListener.onSuccess(new Oauth2AccessToken(data.getExtras()));
        }
    }
}

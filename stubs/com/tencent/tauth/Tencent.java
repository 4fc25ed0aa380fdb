/*
 * Stand-in for the QQ open SDK (not served by Maven Central), with the members the sign-in code
 * calls. login() asks the QQ app (package com.tencent.mobileqq) for an authorization with
 * startActivityForResult; the app's answer comes back to the caller's onActivityResult and is handed
 * to onActivityResultData, which reads the JSON that the app puts under "key_response" (access_token,
 * openid, expires_in) and gives it to the listener. Nothing here makes up a user: without the QQ app
 * installed, the checks report it missing.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_LOGIN = "com.tencent.mobileqq.action.LOGIN";
    public static final int REQUEST_LOGIN = 11101;

    private final String appId;
    private final Context context;
    private String accessToken;
    private String expiresIn;
    private String openId;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isSupportSSOLogin(Activity activity) {
        return isQQInstalled(activity);
    }

    private Intent loginIntent(String scope, boolean qrcode) {
        return new Intent(ACTION_LOGIN).setPackage(QQ_PACKAGE)
                .putExtra("client_id", appId).putExtra("scope", scope).putExtra("qrcode", qrcode);
    }

    public int login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        activity.startActivityForResult(loginIntent(scope, qrcode), REQUEST_LOGIN);
        return 0;
    }

    public int login(Fragment fragment, String scope, IUiListener listener, boolean qrcode) {
        fragment.startActivityForResult(loginIntent(scope, qrcode), REQUEST_LOGIN);
        return 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    /** Hands the QQ app's answer to a login request to the listener. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) return false;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        String response = data.getStringExtra("key_response");
        if (response == null) {
            listener.onError(new UiError(data.getIntExtra("key_error_code", -1),
                    data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail")));
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "malformed response", response));
        }
        return true;
    }
}

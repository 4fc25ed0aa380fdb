/*
 * Stand-in for the GeeTest OneLogin SDK (one-tap sign-in with the SIM's number; not served by any
 * registry), with the members the sign-in code calls. Like the SDK, it asks the carrier for the
 * number of the SIM in the device: here the number the device's TelephonyManager reports
 * (getLine1Number; a test sets it on the shadow) and its operator (getSimOperator). The masked
 * number and the carrier token it hands out are made from that number, so the backend stand-in can
 * read the number back from the token as the carrier's server would; there is no number, and no
 * token, without a SIM that reports one.
 */
package com.geetest.onelogin;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.geetest.onelogin.listener.SecurityPhoneListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    private Context context;
    private String appId;
    private int timeout;
    private String number;
    private String processId;

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public OneLoginHelper register(String appId, int timeout) {
        this.appId = appId;
        this.timeout = timeout;
        return this;
    }

    /** "CM", "CU" or "CT" for the SIM's operator (by its MCC+MNC), null without a SIM. */
    public String getSimOperator(Context context) {
        String operator = telephony(context).getSimOperator();
        if (operator == null) return null;
        switch (operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CM";
            case "46001": case "46006": case "46009":
                return "CU";
            case "46003": case "46005": case "46011":
                return "CT";
            default:
                return null;
        }
    }

    /** Asks the carrier for the SIM's number; the listener gets it masked (138****0001). */
    public void requestSecurityPhone(SecurityPhoneListener listener) {
        if (context == null) context = currentApplication();
        String line = context == null ? null : telephony(context).getLine1Number();
        number = line == null ? null : line.replaceAll("[^0-9]", "").replaceFirst("^86(?=1\\d{10}$)", "");
        if (number == null || number.length() < 7) {
            number = null;
            listener.onFailed(error("-20105", "no SIM number"));
            return;
        }
        processId = UUID.randomUUID().toString();
        listener.onSuccess(number.substring(0, 3) + "****" + number.substring(number.length() - 4));
    }

    /** The carrier's token for the number that requestSecurityPhone got. */
    public void requestToken(AbstractOneLoginListener listener) {
        if (number == null) {
            listener.onResult(error("-20200", "requestSecurityPhone first"));
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("status", 200);
            result.put("process_id", processId);
            result.put("token", "gt." + Base64.encodeToString((number + ":" + processId).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            result.put("authcode", appId == null ? "" : appId);
            listener.onResult(result);
        } catch (JSONException e) {
            listener.onResult(error("-20300", e.getMessage()));
        }
    }

    /** The SDK reads the device from the app's process, as here. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static JSONObject error(String code, String message) {
        JSONObject error = new JSONObject();
        try {
            error.put("status", 500);
            error.put("errorCode", code);
            error.put("metadata", message);
        } catch (JSONException ignored) {
        }
        return error;
    }
}

// Stand-in for the maker's WeChat Pay helper (lingopay over the WeChat SDK), which can't be had: no
// payment is made. Every pay answers unpaid: cancelled on the main thread, or failed when the
// order's pay info holds no prepay id. The pay entry activity hands WeChat's answer (onPayResult) to
// the pay still waiting, if any; no answer makes it paid, since no WeChat app stands behind it.
package wechatpayhelper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.liulishuo.lingopay.library.wechatpay.WechatPayInfoImpl;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import paycallback.PayCallback;

public class WechatPayHelper {

    private final String appId;
    private Context context;
    private static PayCallback<String> waiting;

    private WechatPayHelper(String appId) {
        this.appId = appId;
    }

    public static WechatPayHelper create(Activity activity, String appId) {
        return new WechatPayHelper(appId);
    }

    public static WechatPayHelper getInstance(Context context, String appId) {
        WechatPayHelper helper = new WechatPayHelper(appId);
        helper.context = context;
        return helper;
    }

    public IWXAPI getApi() {
        return WXAPIFactory.createWXAPI(context, appId);
    }

    /** WeChat's pay answer: 0 paid, -2 cancelled, else failed. */
    public void onPayResult(int errCode) {
        PayCallback<String> callback = waiting;
        waiting = null;
        if (callback == null) return;
        if (errCode == -2) callback.cancel();
        else callback.onFailure("wechat pay error " + errCode);
    }

    public void pay(Activity activity, WechatPayInfoImpl info, PayCallback<String> callback) {
        waiting = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (waiting != callback) return; // WeChat's answer came first
            waiting = null;
            if (info == null || info.getPrepayId() == null || info.getPrepayId().isEmpty()) {
                callback.onFailure("no prepay id for app " + appId);
            } else {
                callback.cancel();
            }
        });
    }
}

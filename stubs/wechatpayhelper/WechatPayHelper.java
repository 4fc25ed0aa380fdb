// Stand-in for the maker's WeChat Pay helper (lingopay over the WeChat SDK), which can't be had: no
// payment is made. Every pay answers unpaid: cancelled on the main thread, or failed when the
// order's pay info holds no prepay id.
package wechatpayhelper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.liulishuo.lingopay.library.wechatpay.WechatPayInfoImpl;

import paycallback.PayCallback;

public class WechatPayHelper {

    private final String appId;

    private WechatPayHelper(String appId) {
        this.appId = appId;
    }

    public static WechatPayHelper create(Activity activity, String appId) {
        return new WechatPayHelper(appId);
    }

    public void pay(Activity activity, WechatPayInfoImpl info, PayCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info == null || info.getPrepayId() == null || info.getPrepayId().isEmpty()) {
                callback.onFailure("no prepay id for app " + appId);
            } else {
                callback.cancel();
            }
        });
    }
}

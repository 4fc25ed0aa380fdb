package shareplatform;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import lingoshare.LingoShare;

/**
 * Hands the WeChat callback screens the app's one WeChat API, the one LingoShare registered.
 */
public class WechatApiHolder {

    private static final WechatApiHolder INSTANCE = new WechatApiHolder();

    public static WechatApiHolder getInstance() {
        return INSTANCE;
    }

    public IWXAPI getApi(Context context) {
        return LingoShare.instance().getWXApi(context);
    }
}

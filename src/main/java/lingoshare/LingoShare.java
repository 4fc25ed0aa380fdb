package lingoshare;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import shareconfig.ShareConfig;

/**
 * The share SDK's entry: keeps the platforms' app ids and the app's WeChat API.
 */
public class LingoShare {

    private static final LingoShare INSTANCE = new LingoShare();

    private IWXAPI wxApi;

    public static LingoShare instance() {
        return INSTANCE;
    }

    /**
     * weiboAppKey and qqAppId are taken for the platforms this app doesn't share to.
     */
    public void init(Application application, String wxAppId, String weiboAppKey, String qqAppId, String xhsAppKey) {
        ShareConfig.getInstance().set(wxAppId, xhsAppKey);
        wxApi = null;
    }

    public synchronized IWXAPI getWXApi(Context context) {
        if (wxApi == null) {
            String wxAppId = ShareConfig.getInstance().getWxAppId();
            wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), wxAppId, true);
            wxApi.registerApp(wxAppId);
        }
        return wxApi;
    }
}

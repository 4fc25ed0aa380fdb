/*
 * Receives callbacks from the WeChat SDK. On creation or on a new intent it gets the shared API
 * from WechatApiHolder and lets it dispatch the intent to onReq or onResp. It closes itself when
 * the SDK does not handle the intent. Share responses pass their error code to
 * ShareCallbackReporter and then finish; mini-program launch responses hand their extMsg to
 * MiniProgramLauncher.
 */
package com.liulishuo.share.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.liulishuo.share.util.ShareCallbackReporter;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import shareplatform.WechatApiHolder;
import miniprogram.MiniProgramLauncher;

/**
 * 微信的消息回调处理
 */
public class WechatHandlerActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IWXAPI api = WechatApiHolder.getInstance().getApi(getApplicationContext());

        // With a null api nothing is dispatched and the activity is not finished here.
        if (api != null && !api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Replacing the stored intent makes the getIntent() call below return the new intent
        // instead of the one from creation.
        setIntent(intent);

        IWXAPI api = WechatApiHolder.getInstance().getApi(getApplicationContext());

        if (api != null && !api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            int errCode = baseResp.errCode;
            ShareCallbackReporter.notifyResult(getApplicationContext(), errCode);
            finish();
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // The cast relies on the type check above; only launch-mini-program responses reach
            // this branch, and it leaves the activity open.
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProResp.extMsg;
            MiniProgramLauncher.handleResponse(getApplicationContext(), extraData);
        }
    }
}

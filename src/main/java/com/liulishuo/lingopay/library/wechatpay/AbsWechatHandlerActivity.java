package com.liulishuo.lingopay.library.wechatpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import wechatpayhelper.WechatPayHelper;

/**
 * Subclasses supply the app id. Intents go to the WeChat API; only pay responses are handled.
 */
public abstract class AbsWechatHandlerActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WechatPayHelper.getInstance(this, getWXAppId()).getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);

        setIntent(intent);
        WechatPayHelper.getInstance(this, getWXAppId()).getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types leave the activity open; it finishes only after a pay result has
        // been passed on.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WechatPayHelper.getInstance(this, getWXAppId()).onPayResult(resp.errCode);

            finish();
        }
    }

    abstract public String getWXAppId();
}

package com.liulishuo.lingopay.library.qqpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import qpay.QPayHelper;

import qpayapi.PayResponseListener;

import qpaymodel.PayResponse;

/**
 * Subclasses supply the app id. Each incoming intent goes to the QPay API, and the activity
 * finishes after the first response.
 */
public abstract class AbsQPayHandlerActivity extends Activity implements PayResponseListener {

    @Override
    public void onResponse(PayResponse baseResponse) {
        QPayHelper.getInstance(this, getAppId()).handleResponse(baseResponse);

        finish();
    }

    abstract public String getAppId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        QPayHelper.getInstance(this, getAppId()).getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent after a relaunch.
        setIntent(intent);

        QPayHelper.getInstance(this, getAppId()).getApi().handleIntent(intent, this);
    }

}

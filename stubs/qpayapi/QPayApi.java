// Stand-in for the QQ wallet SDK's open API (not served by Maven): reads the wallet's pay answer
// from the intent that the wallet app sent back, and hands it to the listener.
package qpayapi;

import android.content.Intent;

import qpaymodel.PayResponse;

public class QPayApi {

    private final String appId;

    public QPayApi(String appId) {
        this.appId = appId;
    }

    /** False when the intent carries no answer from the wallet. */
    public boolean handleIntent(Intent intent, PayResponseListener listener) {
        if (intent == null || !intent.hasExtra("retCode")) return false;
        listener.onResponse(new PayResponse(appId, intent.getIntExtra("retCode", -1)));
        return true;
    }
}

// Stand-in for the maker's QQ Pay helper (lingopay over the QQ wallet SDK), which can't be had: no
// payment is made, and nothing in the app starts a QQ pay, so no pay waits for the wallet's answer
// that the pay entry activity hands in (handleResponse): it stays unpaid.
package qpay;

import android.content.Context;

import qpayapi.QPayApi;
import qpaymodel.PayResponse;

public class QPayHelper {

    private final String appId;

    private QPayHelper(String appId) {
        this.appId = appId;
    }

    public static QPayHelper getInstance(Context context, String appId) {
        return new QPayHelper(appId);
    }

    public QPayApi getApi() {
        return new QPayApi(appId);
    }

    public void handleResponse(PayResponse response) {
    }
}

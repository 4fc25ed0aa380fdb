// Stand-in for the QQ wallet SDK's answer listener (not served by Maven).
package qpayapi;

import qpaymodel.PayResponse;

public interface PayResponseListener {
    void onResponse(PayResponse response);
}

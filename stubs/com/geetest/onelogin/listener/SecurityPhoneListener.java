/* Stand-in for the GeeTest OneLogin SDK's listener of the masked number (see OneLoginHelper). */
package com.geetest.onelogin.listener;

import org.json.JSONObject;

public interface SecurityPhoneListener {
    void onSuccess(String securityPhone);

    void onFailed(JSONObject securityPhoneRet);
}

/* Stand-in for the GeeTest OneLogin SDK's listener of the token request (see OneLoginHelper). */
package com.geetest.onelogin.listener;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject tokenRet);
}

/*
 * Stand-in for the Weibo SDK: the token that the Weibo app hands back, read from its answer.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private final Bundle values;

    public Oauth2AccessToken(Bundle values) {
        this.values = values;
    }

    public String getUid() {
        return values.getString("uid", "");
    }

    public String getToken() {
        return values.getString("access_token", "");
    }

    public String getRefreshToken() {
        return values.getString("refresh_token", "");
    }

    public long getExpiresTime() {
        return values.getLong("expires_in", 0L);
    }

    public String getPhoneNum() {
        return values.getString("phone_num", "");
    }
}

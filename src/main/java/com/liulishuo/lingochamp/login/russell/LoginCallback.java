/*
 * Receives a login result (token and two language strings), or a failure or success message.
 */
package com.liulishuo.lingochamp.login.russell;

public interface LoginCallback {
    void onLoginSuccess(String loginToken, String userLang, String activeLang);
    void onFailure(String errMsg);
    void onSuccess(String successMsg);
}

/*
 * Stand-in for the QQ open SDK (not served by Maven Central): the listener that the QQ app's answer
 * reaches, with the members the sign-in code calls.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

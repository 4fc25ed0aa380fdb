/*
 * Single-method callback whose onComplete carries no result or error.
 */
package com.liulishuo.russell.ui.phone_auth.ali;

public interface ActionCallback {
    void onComplete();
}

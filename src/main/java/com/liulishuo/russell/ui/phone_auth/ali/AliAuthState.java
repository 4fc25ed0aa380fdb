/*
 * Exposes availability as a boxed Boolean, which can be null, along with the login phone info.
 */
package com.liulishuo.russell.ui.phone_auth.ali;

public interface AliAuthState {
    Boolean isAvailable();

    AliLoginPhoneInfo getLoginPhoneInfo();
}

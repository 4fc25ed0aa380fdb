/*
 * Checked exception with a fixed message and no cause, thrown when Geetest phone auth is not
 * supported.
 */
package com.liulishuo.russell.ui.phone_auth.ali;

import kotlin.Metadata;

@Metadata
public final class GeetestAuth4GAuthNotSupportedException extends Exception {
    public GeetestAuth4GAuthNotSupportedException() {
        super("Geetest phone auth is not supported");
    }
}

/*
 * Checked exception with a fixed message and no cause, signalling that one-tap is disabled.
 */
package com.liulishuo.russell.ui.phone_auth.ali;

import kotlin.Metadata;

@Metadata
public final class AliOneTapDisabled extends Exception {
    public AliOneTapDisabled() {
        super("ali one tap disabled");
    }
}

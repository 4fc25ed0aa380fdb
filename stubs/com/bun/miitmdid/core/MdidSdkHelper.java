// Stand-in for the MSA device identifier SDK (OAID), which no registry serves: this host has no identifier
// service, so the certificate is refused and every request reports no supplier.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID,
            IIdentifierListener listener) {
        listener.onSupport(null);
        return 0;
    }
}

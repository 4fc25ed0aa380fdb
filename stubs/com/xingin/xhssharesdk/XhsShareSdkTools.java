// Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk), which no registry serves: only the
// members the app calls. Notes go to the Xiaohongshu app as an ACTION_SEND intent.
package com.xingin.xhssharesdk;

import android.content.Context;
import android.content.pm.PackageManager;

public class XhsShareSdkTools {

    public static final String XHS_PACKAGE = "com.xingin.xhs";

    /** 0: notes can be shared; -1: the Xiaohongshu app is not installed. */
    public static SupportResult isSupportShareNote(Context context) {
        try {
            context.getPackageManager().getPackageInfo(XHS_PACKAGE, 0);
            return new SupportResult(0);
        } catch (PackageManager.NameNotFoundException e) {
            return new SupportResult(-1);
        }
    }

    public static class SupportResult {
        private final int checkResultCode;

        SupportResult(int checkResultCode) {
            this.checkResultCode = checkResultCode;
        }

        public int getCheckResultCode() {
            return checkResultCode;
        }
    }
}

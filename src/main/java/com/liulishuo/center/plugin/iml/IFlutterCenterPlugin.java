package com.liulishuo.center.plugin.iml;

import android.content.Context;

import plugin.IPlugin;

public interface IFlutterCenterPlugin extends IPlugin {
    void clearFlutterCache();

    void launchFlutterActivity(Context context, String route, boolean flag);

    void openFlutterPage(Context context, String route, boolean flag);

    // Fills in default argument values for the parameters whose bits are set in mask.
    final class DefaultImpls {
        /**
         * Bit 4 marks the third parameter, flag, as omitted, and false is then used in its place.
         */
        public static void launchFlutterActivity$default(IFlutterCenterPlugin plugin, Context context, String route,
                boolean flag, int mask, Object handler) {
            // A non-null handler means a super call with default arguments, which cannot be served
            // here, so it fails at once.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: launchFlutterActivity");
            }
            // Example: mask 4 calls launchFlutterActivity(context, route, false) whatever flag was
            // passed; mask 0 keeps flag as given.
            plugin.launchFlutterActivity(context, route, (mask & 4) != 0 ? false : flag);
        }
    }
}

/*
 * Sends log calls to Logger.d under the fixed "Premium" tag, passing every other argument through
 * unchanged.
 */
package premium.util;

import common.Logger;

public class PremiumLog {
    public static void log(Object moduleObject, Throwable throwable, String format, Object... objects) {
        Logger.d("Premium", moduleObject, throwable, format, objects);
    }
}

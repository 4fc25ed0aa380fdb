/*
 * Forwards debug, info and error calls to the common Logger under the fixed "Scorer" tag. The
 * caller object, format arguments and, for errors, the throwable are passed along unchanged.
 */
package scorer.log;

import common.Logger;

public class ScorerLog {
    public static void debug(Object object, String msg, Object... args) {
        Logger.debug("Scorer", object, msg, args);
    }

    public static void info(Object object, String msg, Object... args) {
        Logger.info("Scorer", object, msg, args);
    }

    public static void error(Object object, Throwable tr, String msg, Object... args) {
        Logger.error("Scorer", object, tr, msg, args);
    }
}

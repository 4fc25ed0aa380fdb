/*
 * Reads the user's autoplay setting from LcAccount: 1 defers to AutoPlayFlag, 2 turns autoplay
 * off, and 0 (the default when unset) or any other value turns it on.
 */
package com.liulishuo.center.utils;

import account.LcAccount;
import util.AutoPlayFlag;

public final class AutoPlayConfig {
    public static final AutoPlayConfig INSTANCE = new AutoPlayConfig();

    private AutoPlayConfig () {
    }

    public final boolean isAutoPlayEnabled() {
        switch (LcAccount.instance.getInt("setting.int.user_autoplay", 0)) {
            case 1:
                return AutoPlayFlag.isEnabled();
            case 2:
                return false;
            default:
                return true;
        }
    }
}

package account

import app.config4.BasePreferences
import com.liulishuo.center.helper.UserHelper
import logging.AppLogger

/**
 * Preferences whose keys get the current login name (from [UserHelper]) appended,
 * as long as [needsUserTag] returns true.
 */
open class UserTaggedPrefs(spName: String) : BasePreferences(spName) {

    open fun needsUserTag(): Boolean {
        return true
    }

    /**
     * Appends "&" plus the login name once: key "score" with login "u1" becomes "score&u1", and
     * "score&u1" stays as is. A null key gives "".
     */
    override fun toStorageKey(key: String?): String {
        if (needsUserTag() && key != null) {
            val loginName = UserHelper.getLoginName()
            // With no login name, keys are shared across users.
            if (loginName.isNotEmpty()) {
                return if (key.contains("&$loginName")) {
                    AppLogger.log(this, "already pre Deal? %s %s", key, loginName)
                    key
                } else {
                    key + "&" + loginName
                }
            }
        }

        return key ?: ""
    }
}

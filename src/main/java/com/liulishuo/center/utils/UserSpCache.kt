package com.liulishuo.center.utils

import com.liulishuo.center.helper.UserHelper
import app.config4.AdminConfigHolder

/**
 * only one sp file will be used when multiple user used the same phone
 * we don't wanna the sp been confused, so use this cache to differentiate with the user
 */
object UserSpCache {
    fun getBoolean(spKey: String): Boolean {
        return AdminConfigHolder.getBool(userScopedKey(spKey))
    }

    fun putBoolean(spKey: String, value: Boolean) {
        AdminConfigHolder.putAsync(userScopedKey(spKey), value)
    }

    /**
     * Appends the login name, e.g. key "x" for login "u1" becomes "x_u1", so users sharing the
     * device keep separate values.
     */
    fun userScopedKey(key: String) = "${key}_${UserHelper.getLoginName()}"

    fun getInt(spKey: String): Int {
        return AdminConfigHolder.getInt2(userScopedKey(spKey))
    }

    //Login module relative keys
    fun setNewbieForLogin(loginId: String, isNewUser: Boolean) {
        // This key is built from the given loginId, not through userScopedKey, and it is written
        // with put rather than putAsync.
        AdminConfigHolder.put("login.boolean.user_in_newbbie_$loginId", isNewUser)
    }

    fun getString(spKey: String): String? {
        return AdminConfigHolder.getString2(userScopedKey(spKey))
    }

    fun setForuGuideShowed(value: Boolean) {
        putBoolean("guide.bool.showed_foru_guide", value)
    }

    fun setUserInNewbie(value: Boolean) {
        // Stored under the login-name-scoped key, so this is a separate entry from the
        // loginId-keyed one in setNewbieForLogin.
        putBoolean("login.boolean.user_in_newbbie", value)
    }

    fun isUserInNewbie(): Boolean = getBoolean("login.boolean.user_in_newbbie")
}

package com.liulishuo.lingochamp.login.russell

/**
 * Hears the sign-in of the auth SDK: the way the user chose, a successful sign-in (the account's
 * login, the way, "0" for a new account and "1" otherwise) and a failed one-tap sign-in.
 */
interface RussellLoginCallback {
    fun onTap(way: String)

    fun onSuccess(userId: String?, way: String, isNewRegister: String)

    fun onFailure(reason: String)
}

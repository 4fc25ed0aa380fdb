package com.liulishuo.russell

/**
 * Single no-argument callback; completion carries no result and no error.
 */
interface AuthCallback {
    val nick: String?
    val avatar: String?

    fun onComplete()
}

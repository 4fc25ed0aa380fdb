/*
 * Holds a user's tokens and profile and derives account state from them: login and token validity
 * come from the token fields, language and guest status from userInfoModel, and the neo ID from
 * the decoded account id, cached once nonzero. A String extension maps codes onto Lang.Enum.
 */
package com.liulishuo.model.user

import android.util.Base64
import app.config4.AdminConfigHolder
import com.liulishuo.model.premium.InterestLanguage
import enums.Lang

/**
 * 用户数据
 */
data class User(
    var accessToken: String = "",
    val expiresAtSec: String = "",
    var refreshToken: String = "",
    val login: String = "",
    var nick: String? = null,
    var avatar: String? = null,
    var isFullNewRegister: Boolean? = null,
    var userInfoModel: UserInfoModel? = null,

    var isNewRegister: Boolean = false,

    var registerAtSec: Long = 0,
    val id: String = ""
) {

    @Transient
    private var isEnglish: Boolean = false

    @Transient
    private var isGuestUser: Boolean = false

    private var isTokenValid: Boolean = false


    @Transient
    var neoId: Long = 0
        get() {
            // Caching works only for a nonzero result, so an empty or undecodable id is recomputed
            // on every read.
            return if (field == 0L) {
                getNeoId(id).apply { field = this }
            } else {
                field
            }
        }

    @Transient
    var studyLanguage: String = "JA"
        get() {
            // The backing field is never read; the value comes from userInfoModel, falling back to
            // "JA" when any link is null.
            return userInfoModel?.userLang?.currLang ?: "JA"
        }
        private set

    fun is2CAccount(): Boolean {
        // When this admin flag is true, every user counts as not 2C, whatever the org code.
        val isB = AdminConfigHolder.config.getBoolean("admin.bool.2b_account", false)
        if(isB) return false

        val code = userInfoModel?.orgCode
        return code.isNullOrEmpty()
    }

    fun isEnglish(): Boolean {
        return studyLanguage == "EN"
    }

    fun isGuestUser(): Boolean {
        return userInfoModel?.isGuest ?: false
    }

    fun isLogin(): Boolean {
        // Depends only on the refresh token, not on access-token expiry.
        return refreshToken.isNotEmpty()
    }

    fun isTokenValid(): Boolean {
        // A missing or non-numeric expiry becomes 0, so the token counts as expired; expiry 100
        // against now 99 is valid.
        val expiresAtSec = expiresAtSec.toIntOrNull() ?: 0
        val nowSec = System.currentTimeMillis() / 1000

        return expiresAtSec > nowSec
    }

    /**
     * 用 Account ID 推断 Neo ID
     * Base64 decode -> string -> 取后 11 位 -> 十六进制转十进制
     */
    private fun getNeoId(accountId: String): Long {
        return try {
            if (accountId.isNotEmpty()) {
                val bytes = Base64.decode(accountId, Base64.DEFAULT)
                val sb = StringBuilder()
                bytes.forEach {
                    sb.append(it.toInt().toChar())
                }
                // Neo ID = 取后 11 位
                val str = if (sb.length > 11) sb.substring(sb.length - 11) else sb.toString()
                // 16 进制转 10 进制
                str.toLong(16)
            } else {
                0
            }
        } catch (e: Exception) {
            // Bad Base64 or non-hex characters land here and yield 0.
            0
        }
    }

    var interestLanguage: InterestLanguage = InterestLanguage.JA
        get() = InterestLanguage.safeValueOf(userInfoModel?.userLang?.currLang ?:"JA")
        private set
}

fun String.toLangEnum(unknownValue: Lang.Enum = Lang.Enum.EN): Lang.Enum {
    return try {
        // Requires an exact, case-sensitive constant name; anything else returns unknownValue, EN
        // by default.
        Lang.Enum.valueOf(this)
    } catch (e: Exception) {
        unknownValue
    }
}

/*
 * Keeps the OAID and IMEI in AdminConfigHolder.config under key_oaid and key_imei. Getters turn a
 * missing or null value into an empty string, which callers read as "not fetched yet".
 */
package com.liulishuo.lingochamp.utils

import app.config4.AdminConfigHolder

/**
 *  存取oaid，imei等设备ID的工具类
 */
class IdPrefsStore private constructor() {

    companion object {
        val instance = IdPrefsStore()

        private const val KEY_OAID = "key_oaid"
        private const val KEY_IMEI = "key_imei"
    }

    fun setOaid(oaid: String) {
        AdminConfigHolder.config.put(KEY_OAID, oaid)
    }

    fun getOaid(): String {
        return AdminConfigHolder.config.getString(KEY_OAID, "") ?: ""
    }

    fun setImei(imei: String) {
        AdminConfigHolder.config.put(KEY_IMEI, imei)
    }

    fun getImei(): String {
        return AdminConfigHolder.config.getString(KEY_IMEI, "") ?: ""
    }
}

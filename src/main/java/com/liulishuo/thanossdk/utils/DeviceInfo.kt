/*
 * Reads device and app facts from Android's Build constants, the runtime and the package manager,
 * using fixed fallbacks when a value cannot be obtained.
 */
package com.liulishuo.thanossdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build

object DeviceInfo {

    private const val UNKNOWN = "unknown"

    /**
     * Upper-cases only the first character and leaves the rest as is; null or empty input yields
     * an empty string.
     */
    private fun capitalize(s: String?): String {
        if (s == null || s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first).toString() + s.substring(1)
        }
    }

    @SuppressLint("NewApi")
    fun getAppVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            e.printStackTrace()
            UNKNOWN
        }

    }

    fun getDeviceModel(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The check is case-sensitive. Manufacturer "acme" with model "X1" gives "Acme X1", and
        // model "acme X1" gives "Acme X1" without repeating the maker.
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else capitalize(manufacturer) + " " + model
    }

    /**
     * 获取当前CPU核心数
     *
     * @return 核心数
     */
    fun getProcessorCount(): Int {
        // Falls back to 5 when the runtime reports zero or fewer processors.
        val cpuNum = Runtime.getRuntime().availableProcessors()
        return if (cpuNum <= 0) {
            5
        } else cpuNum
    }

    fun getOsVersion(): String {
        return "" + Build.VERSION.RELEASE
    }
}

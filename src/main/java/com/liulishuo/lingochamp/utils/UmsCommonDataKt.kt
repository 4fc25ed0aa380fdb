/*
 * Adds a key/value pair to the JSONObject held in UmsAgent's private mCommonDataJson field, which
 * it reaches by reflection.
 */
package com.liulishuo.lingochamp.utils

import android.util.Log
import com.liulishuo.ums.UmsAgent
import java.lang.reflect.Field
import org.json.JSONObject

/**
 * 向UMS库的mCommonDataJson后添加额外的通用数据。
 *
 * @receiver UmsAgent 该通用数据需要添加到的UMS平台
 * @param key 通用数据的键
 * @param value 通用数据的值
 */
fun UmsAgent.addCommonData(key: String, value: String) {
    try {
        val commonDataField: Field = javaClass.getDeclaredField("mCommonDataJson")
        commonDataField.isAccessible = true
        // If the field is missing, null or not a JSONObject, the exception is caught and only
        // logged, and the value is dropped.
        val commonDataJson = commonDataField.get(this) as JSONObject
        commonDataJson.put(key, value)
    } catch (e: Exception) {
        Log.e("UmsAgent", "add common data $key failed : ${e.message}")
    }
}

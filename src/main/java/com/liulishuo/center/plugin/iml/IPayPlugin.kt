package com.liulishuo.center.plugin.iml

import android.content.Context

import plugin.IPlugin

interface IPayPlugin : IPlugin {
    fun isAvailable(): Boolean

    fun isInitialized(): Boolean

    /**
     * The callback receives a Boolean and returns Unit.
     */
    fun setCallback(listener: (Boolean) -> Unit)

    fun setAvailable(available: Boolean)

    fun onMethodCall(success: Boolean)

    fun initialize(success: Boolean)

    fun registerMethodCall(enabled: Boolean)

    suspend fun getFirstBuyInfo(context: Context, upc: String): Boolean

    suspend fun getGroupInfo(context: Context): String

    fun onStubEntranceResult(channel: Any)

    suspend fun enableShowGroupEntrance(context: Context): Boolean

    /**
     * Its result must be cast by callers.
     */
    fun startPayFlow(context: Context, upc: String, orderSource: String): Any
}

/*
 * Streams the user's highest level index to Flutter as JSON. The last fetched index is cached in
 * AdminConfigHolder and replayed to each new listener. fetchLevelIndex asks the server for a new
 * value, caches it and emits it to any listener.
 */
package com.liulishuo.flutter_center.channel.impl

import android.annotation.SuppressLint
import com.liulishuo.center.api.UserPropertyApi
import com.liulishuo.center.utils.toJsonString
import com.liulishuo.center.utils.toUserHelperValue
import app.config4.AdminConfigHolder
import app.config3.RxSchedulers
import io.flutter.plugin.common.EventChannel

class UserLevelEventBridge : EventChannel.StreamHandler {
    companion object {
        private const val KEY_CURRENT_LEVEL = "sp.int.current_level_index"
    }

    private var eventSink: EventChannel.EventSink? = null

    /**
     * Allows only one request in flight. Calls made while loading return without fetching.
     */
    private var loading = false

    data class UserLevelEventModel(
        val levelIndex: Int
    )

    override fun onListen(arguments: Any?, eventSink: EventChannel.EventSink) {
        this.eventSink = eventSink
        eventSink.let { sink ->
            AdminConfigHolder.getInt(KEY_CURRENT_LEVEL.toUserHelperValue(), Int.MIN_VALUE).apply {
                if (this != Int.MIN_VALUE) {
                    sink.success(
                        UserLevelEventModel(this).toJsonString()
                    )
                }
            }
        }
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }

    @SuppressLint("CheckResult")
    fun fetchLevelIndex() {
        if (loading) {
            return
        } else {
            loading = true
        }
        UserPropertyApi.IMPL.getCurrentLevel().observeOn(RxSchedulers.main())
            .subscribe { result, _ ->
                if (result != null) {
                    AdminConfigHolder.putInt(KEY_CURRENT_LEVEL.toUserHelperValue(), result.highestLevelIndex)
                    eventSink?.success(
                        UserLevelEventModel(result.highestLevelIndex).toJsonString()
                    )
                }
                loading = false
            }
    }
}

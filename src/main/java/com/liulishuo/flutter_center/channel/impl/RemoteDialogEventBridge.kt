/*
 * Forwards popup settings to Flutter over an event channel. One BehaviorSubject is shared by every
 * instance, and each listen subscribes to it on the main scheduler and sends each model as JSON.
 */
package com.liulishuo.flutter_center.channel.impl

import com.liulishuo.center.model.PopupSettingsResponseModel
import com.liulishuo.center.utils.toJsonString
import app.config3.RxSchedulers
import app.flutter.log.FlutterLogger
import io.flutter.plugin.common.EventChannel
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class RemoteDialogEventBridge : EventChannel.StreamHandler {

    companion object {
        /**
         * A BehaviorSubject replays its latest value to new subscribers. A model published before
         * Flutter listens is therefore still delivered when it does.
         */
        private val subject: BehaviorSubject<PopupSettingsResponseModel> = BehaviorSubject.create<PopupSettingsResponseModel>()

        fun getSubject(): BehaviorSubject<PopupSettingsResponseModel> {
            return subject
        }

        private fun dispatchModel(eventSink: EventChannel.EventSink, model: PopupSettingsResponseModel) {
            FlutterLogger.logDebug("RemoteDialogEventBridge", "onListen success $model")
            eventSink.success(model.toJsonString())
        }
    }

    private var disposable: Disposable? = null

    override fun onListen(arguments: Any?, eventSink: EventChannel.EventSink) {
        // Drops any earlier subscription first, so listening again does not deliver each model
        // twice.
        disposable?.dispose()

        disposable = getSubject()
            .observeOn(RxSchedulers.main())
            .subscribe { model ->
                dispatchModel(eventSink, model)
            }

    }

    override fun onCancel(arguments: Any?) {
        disposable?.dispose()
        disposable = null
    }
}

/*
 * Answers placement-test queries arriving over a Flutter method channel. Each handler reads state
 * from AppNavigator's PT plugin or from PtUtils and replies once through the supplied
 * MethodChannel.Result. getPtInfo fetches the status on the io scheduler and replies on the main
 * thread. A failed fetch still gets a success reply, carrying an empty model.
 */
package com.liulishuo.flutter_center.channel.impl

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.annotation.SuppressLint
import com.liulishuo.center.utils.PtUtils
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.channel.result.SingleFlutterBridgeModel
import com.liulishuo.model.pt.PTStatusResponseModel
import io.flutter.plugin.common.MethodChannel
import navigation.AppNavigator

class PTBridge(methodChannel: MethodChannel) : FlutterMethodBridge(methodChannel) {

    companion object {
        const val BRIDGE_NAME = "com.lingochamp/pt"
        const val METHOD_GET_PT_INFO = "getPTInfo"
        const val METHOD_PT_FIRST_ENTER_PT = "firstEnterPt"
        const val METHOD_PT_IN_PROGRESS = "ptInProgress"
    }

    @FlutterFunction(name = METHOD_PT_FIRST_ENTER_PT)
    fun firstEnterPt(result: MethodChannel.Result) {
        // The value stays false whenever the PT plugin reports PT enabled. Otherwise it is true
        // when there is no cached status, or when the cached status was never done; a cached
        // status with everDone true gives false.
        var value = false
        if (!AppNavigator.getPtPlugin().isPtEnabled()){
            val pt = PtUtils.getCachedStatus()
            value = pt == null || !pt.everDone
        }
        result.success(SingleFlutterBridgeModel(value))
    }

    @SuppressLint("CheckResult")
    @FlutterFunction(name = METHOD_GET_PT_INFO)
    fun getPtInfo(result: MethodChannel.Result) {
        // The returned subscription is not kept, which is what the CheckResult suppression covers.
        PtUtils.fetchStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { model, throwable ->
                    if (throwable == null) {
                        result.success(model)
                    } else {
                        // Errors are mapped to an empty status model rather than to result.error,
                        // so Flutter always receives a success reply.
                        result.success(PTStatusResponseModel.empty())
                    }
                }
    }

    @FlutterFunction(name = METHOD_PT_IN_PROGRESS)
    fun ptInProgress(result: MethodChannel.Result) {
        result.success(SingleFlutterBridgeModel(AppNavigator.getPtPlugin().isPtEnabled()))
    }
}

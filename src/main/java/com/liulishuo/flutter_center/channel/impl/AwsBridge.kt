/*
 * Gives Flutter access to object-storage helpers. getURL builds a URL synchronously. upload sends
 * a local file in the background and maps the outcome to a Flutter success or error reply.
 */
package com.liulishuo.flutter_center.channel.impl

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.oss.OssHelper
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.channel.result.SingleFlutterBridgeModel
import com.liulishuo.flutter_center.model.AwsURLModel
import com.liulishuo.flutter_center.model.AwsUploadModel
import com.liulishuo.ui.subscriber.ToastErrorObserver
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Single

class AwsBridge(methodChannel: MethodChannel) : FlutterMethodBridge(methodChannel) {

    companion object {

        private var BRIDGE_NAME = "com.lingochamp/aws"

        fun getBridgeName() = BRIDGE_NAME
    }

    @FlutterFunction(name = "getURL")
    fun getURL(result: MethodChannel.Result, param: AwsURLModel) {
        val url = OssHelper.buildUrl(param.key, param.tokenType)
        result.success(SingleFlutterBridgeModel(url))
    }

    @FlutterFunction(name = "upload")
    fun upload(result: MethodChannel.Result, param: AwsUploadModel) {
        // If the response is not successful, the thrown AwsException is caught by Single.create
        // and delivered to onError, carrying the status code and body.
        val uploadSingle = Single.create<String> { emitter ->
            val response = OssHelper.upload(param.filePath, param.key, param.tokenType)
            if (response.isSuccessful) {
                emitter.onSuccess("")
            } else {
                throw AwsException(response.code.toString(), response.bodyString)
            }
        }
        // subscribeOn runs the blocking upload on the io scheduler wherever it sits in the chain.
        // observeOn makes the reply on the main thread.
        uploadSingle
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(UploadResultSubscriber(result))
    }

    private class UploadResultSubscriber(val result: MethodChannel.Result) : ToastErrorObserver<String>() {
        override fun onSuccess(t: String) {
            result.success(SingleFlutterBridgeModel(true))
        }

        /**
         * The response body is sent as both message and details. Other failures get empty code,
         * message and details.
         */
        override fun onError(e: Throwable) {
            if (e is AwsException) {
                result.error(e.errorCode, e.errorMessage, e.errorMessage)
            } else {
                result.error("", "", "")
            }
        }
    }

    /**
     * Its base message is empty, so readers use errorCode and errorMessage instead.
     */
    class AwsException(
            var errorCode: String,
            var errorMessage: String
    ) : Exception("")
}

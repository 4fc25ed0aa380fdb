/*
 * Answers Dart requests for storage locations: each channel method reads one directory path from
 * StoragePaths and replies with it wrapped in SingleStringFlutterBridgeModel, taking no arguments
 * and sending no error reply.
 */
package com.liulishuo.flutter_center.channel.impl

import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.channel.result.SingleStringFlutterBridgeModel
import io.flutter.plugin.common.MethodChannel
import app.storage2.StoragePaths

class FileManagerBridge(methodChannel: MethodChannel) : FlutterMethodBridge(methodChannel) {

    companion object {
        const val BRIDGE_NAME = "com.lingochamp/file_manager"
        private const val METHOD_GET_USER_FILE = "getUserFileRoot"
        private const val METHOD_GET_DOWNLOAD_ROOT = "getDownloadRoot"
        private const val METHOD_GET_ROOT = "getRoot"
        private const val METHOD_GET_SCREEN_SHOT_ROOT = "getScreenShotRoot"
    }

    /**
     * The path is read at call time, so the reply reflects whatever StoragePaths holds when Dart
     * asks.
     */
    @FlutterFunction(name = METHOD_GET_USER_FILE)
    fun getUserFileRoot(result: MethodChannel.Result) {
        result.success(SingleStringFlutterBridgeModel(StoragePaths.userFileDirPath))
    }

    /**
     * Despite the channel name, the value returned is StoragePaths.resourceDirPath.
     */
    @FlutterFunction(name = METHOD_GET_DOWNLOAD_ROOT)
    fun getDownloadRoot(result: MethodChannel.Result) {
        result.success(SingleStringFlutterBridgeModel(StoragePaths.resourceDirPath))
    }

    @FlutterFunction(name = METHOD_GET_ROOT)
    fun getRoot(result: MethodChannel.Result) {
        result.success(
            SingleStringFlutterBridgeModel(
                StoragePaths.rootDirPath
            )
        )
    }

    @FlutterFunction(name = METHOD_GET_SCREEN_SHOT_ROOT)
    fun getScreenShotRoot(result: MethodChannel.Result) {
        result.success(SingleStringFlutterBridgeModel(StoragePaths.screenshotDirPath))
    }
}

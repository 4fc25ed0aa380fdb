/*
 * Base home Flutter activity. It adds a remote-dialog event channel on top of the base channels,
 * and it ties the home dialog controller to the lifecycle. Dispatch stops on pause and the
 * controller resets on destroy. It also refreshes the level index on every resume.
 */
package com.liulishuo.lingochamp.home

import android.os.Bundle
import com.liulishuo.flutter_center.base.BaseFlutterActivity
import com.liulishuo.flutter_center.channel.impl.RemoteDialogEventBridge
import com.liulishuo.lingochamp.home.dialog.HomeDialogController
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel

open class BaseFlutterHomeActivity : BaseFlutterActivity() {
    override fun configureChannels(engine: FlutterEngine) {
        super.configureChannels(engine)

        // The channel name must match the one the Dart side listens on, or no dialog events
        // arrive.
        EventChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/remote_dialog")
            .setStreamHandler(RemoteDialogEventBridge())
    }

    override fun initData(extras: Bundle?, savedState: Bundle?) {
        super.initData(extras, savedState)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one.
        userLevelEventBridge.fetchLevelIndex()
    }

    override fun onDestroy() {
        super.onDestroy()
        HomeDialogController.reset()
    }

    override fun onPause() {
        super.onPause()
        // Dispatch stays stopped until something calls startDispatch again, such as
        // HomePlugin.selectHomeTab.
        HomeDialogController.getInstance().stopDispatch()
    }
}

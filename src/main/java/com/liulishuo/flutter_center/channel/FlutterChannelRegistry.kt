/*
 * Binds each native bridge the Flutter side talks to onto one engine's binary messenger, each
 * under its own channel name. registerChannels builds a MethodChannel, or an EventChannel for
 * interests events. It constructs the bridge with that channel so the bridge can also call back
 * into Dart, and installs the bridge as the handler. Most bridges receive the activity even when
 * it is null. The share, social share, grape share, settings, scorer and Alix bindings are set up
 * only when an activity is present. The scorer and Alix bindings go through setup functions
 * instead of a hand-built channel.
 */
package com.liulishuo.flutter_center.channel

import com.liulishuo.flutter_center.channel.impl.AlixLauncher
import com.liulishuo.flutter_center.channel.impl.AudioFlutterBridge
import com.liulishuo.flutter_center.channel.impl.AwsBridge
import com.liulishuo.flutter_center.channel.impl.CommonFlutterBridge
import com.liulishuo.flutter_center.channel.impl.DataEventBridge
import com.liulishuo.flutter_center.channel.impl.DownloaderBridge
import com.liulishuo.flutter_center.channel.impl.ExceptionBridge
import com.liulishuo.flutter_center.channel.impl.FileManagerBridge
import com.liulishuo.flutter_center.channel.impl.GrapeShareBridge
import com.liulishuo.flutter_center.channel.impl.InterestsEventBridge
import com.liulishuo.flutter_center.channel.impl.LifecycleBridge
import com.liulishuo.flutter_center.channel.impl.LuckyBagBridge
import com.liulishuo.flutter_center.channel.impl.NotifyFlutterBridge
import com.liulishuo.flutter_center.channel.impl.PTBridge
import com.liulishuo.flutter_center.channel.impl.PremiumBridge
import com.liulishuo.flutter_center.channel.impl.PresaleFlutterBridge
import com.liulishuo.flutter_center.channel.impl.SettingFlutterBridge
import com.liulishuo.flutter_center.channel.impl.ShareFlutterBirdge
import com.liulishuo.flutter_center.channel.impl.SocialShareBridge
import com.liulishuo.flutter_center.channel.impl.UserBridge
import com.liulishuo.flutter_center.channel.scorer.ScorerBridgeImpl
import com.liulishuo.ui.fragment.BaseActivity
import app.bridge.AlixNativeApiSetup
import app.bridge.ScorerNativeApiSetup
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import fallback.ErrorFallback

object FlutterChannelRegistry {

    /**
     * Call this before the Dart side starts invoking methods, because calls on a channel with no
     * handler fail on the Dart side with a missing-plugin error. Calling it again on the same
     * engine replaces each channel's handler with a newly built bridge, since a messenger keeps
     * one handler per channel name.
     */
    fun registerChannels(engine: FlutterEngine, activity: BaseActivity?, errorFallback: ErrorFallback?) {
        val commonChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/common")
        commonChannel.setMethodCallHandler(CommonFlutterBridge(activity, commonChannel))

        val lifecycleChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/life_cycle")
        lifecycleChannel.setMethodCallHandler(LifecycleBridge(lifecycleChannel, activity))

        val exceptionChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/exception")
        // errorFallback goes only to the exception bridge, and a null value is passed through
        // unchanged.
        exceptionChannel.setMethodCallHandler(ExceptionBridge(exceptionChannel, errorFallback))

        val userChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/user_info")
        userChannel.setMethodCallHandler(UserBridge(activity, userChannel))

        val premiumChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/premium")
        premiumChannel.setMethodCallHandler(PremiumBridge(premiumChannel, activity))

        val notifyChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/notify")
        notifyChannel.setMethodCallHandler(NotifyFlutterBridge(activity, notifyChannel))

        // interests event channel
        EventChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/interests_event").setStreamHandler(InterestsEventBridge())

        val ptChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/pt")
        ptChannel.setMethodCallHandler(PTBridge(ptChannel))

        // This channel's name comes from AwsBridge.getBridgeName() rather than a literal, so the
        // Dart side has to use whatever that returns.
        val awsMethodChannel = MethodChannel(engine.dartExecutor.binaryMessenger, AwsBridge.getBridgeName())
        awsMethodChannel.setMethodCallHandler(AwsBridge(awsMethodChannel))

        // This name uses the com.laix.lingochamp prefix, unlike the other channels, and Dart code
        // must use the exact string.
        val luckyBagChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.laix.lingochamp/luckybag")
        luckyBagChannel.setMethodCallHandler(LuckyBagBridge(luckyBagChannel))

        val presaleChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/presale")
        presaleChannel.setMethodCallHandler(PresaleFlutterBridge(presaleChannel, activity))

        val downloaderChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/downloader")
        downloaderChannel.setMethodCallHandler(DownloaderBridge(downloaderChannel, activity))

        val fileManagerChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/file_manager")
        fileManagerChannel.setMethodCallHandler(FileManagerBridge(fileManagerChannel))

        val dataEventChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/data_event")
        dataEventChannel.setMethodCallHandler(DataEventBridge(dataEventChannel))

        val audioPlayChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/audio_play")
        audioPlayChannel.setMethodCallHandler(AudioFlutterBridge(activity, audioPlayChannel))

        // When activity is null this whole block is skipped, so these channels stay unbound and
        // Dart calls on them get no native handler. Inside the block, activity is smart-cast to
        // non-null.
        activity?.let {
            //share channel
            val shareChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/share")
            shareChannel.setMethodCallHandler(ShareFlutterBirdge(activity, shareChannel))
            
            val socialShareChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/social_share")
            // The social share handler comes from getOrCreate rather than from a constructor call.
            socialShareChannel.setMethodCallHandler(SocialShareBridge.getOrCreate(socialShareChannel))

            val grapeChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/grape_share")
            grapeChannel.setMethodCallHandler(GrapeShareBridge(activity, grapeChannel))

            val settingsChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/settings")
            settingsChannel.setMethodCallHandler(SettingFlutterBridge(activity, settingsChannel))

            // The scorer implementation takes the messenger as well as the activity. It is then
            // handed, with the same messenger, to ScorerNativeApiSetup.
            val scorerImpl = ScorerBridgeImpl(engine.dartExecutor.binaryMessenger, activity)
            ScorerNativeApiSetup.setUpScorerNativeApi(engine.dartExecutor.binaryMessenger, scorerImpl)

            // The launcher gets only a weak reference, so it does not keep the activity alive, and
            // that reference can read as null once the activity is collected.
            val alixLauncher = AlixLauncher(WeakReference(activity))
            AlixNativeApiSetup.setUpAlixNativeApi(engine.dartExecutor.binaryMessenger, alixLauncher)
        }
    }


}

/*
 * Forwards the host's resume event to Flutter as a "resume" method call carrying an empty JSON
 * object. The bridge adds itself to the owner's lifecycle when it is constructed and removes
 * itself on destroy. Resumes that happen before onChannelRead has run are dropped.
 */
package com.liulishuo.flutter_center.channel.impl

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference

class LifecycleBridge(methodChannel: MethodChannel,owner: LifecycleOwner?) : FlutterMethodBridge(methodChannel),LifecycleObserver {

    companion object {
        const val BRIDGE_NAME = "com.lingochamp/life_cycle"
        const val METHOD_RESUME = "resume"
    }

    /**
     * Weak so the bridge does not keep the owner alive. A null owner gives an empty reference, and
     * then no observer is added.
     */
    private var mLifecycleOwnerRef:java.lang.ref.WeakReference<LifecycleOwner>? = null
    private var isReady = false

    override fun onChannelRead() {
        isReady =true
    }

    init {
        mLifecycleOwnerRef = WeakReference<LifecycleOwner>(owner)
        mLifecycleOwnerRef?.run {
            get()?.lifecycle?.addObserver(this@LifecycleBridge)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        mLifecycleOwnerRef?.run {
            get()?.lifecycle?.removeObserver(this@LifecycleBridge)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        // Until onChannelRead sets isReady, resumes are ignored rather than queued.
        if(!isReady){
            return
        }
        methodChannel.invokeMethod(
            METHOD_RESUME,
            "{}"
        )
    }
}

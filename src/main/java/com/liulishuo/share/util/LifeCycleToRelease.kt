/*
 * Ties the release of share managers to an Android lifecycle. attach walks from the given context
 * through each base context it wraps, takes the first LifecycleOwner it finds, and registers an
 * observer. That observer holds the target only weakly and runs the release callback on
 * ON_DESTROY. If no owner is found, or the target has already been collected, nothing is released.
 */
package com.liulishuo.share.util

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference
import sharing.ShareManager
import share.XhsShareManager

object LifeCycleToRelease {

    @JvmStatic
    fun attachShareManager(context: Context?, shareManager: ShareManager) {
        // A null context is ignored, so no release is scheduled.
        if (context == null) {
            return
        }
        context.attach(shareManager, ShareManager::release)
    }

    @JvmStatic
    fun attachShareHandler(context: Context?, shareManager: XhsShareManager) {
        if (context == null) {
            return
        }
        context.attach(shareManager, XhsShareManager::release)
    }

    // Runs deinit on the object once the first lifecycle owner in the context chain is destroyed
    fun <T> Context.attach(o: T, deinit: T.() -> Unit) {
        // The sequence is lazy, so the walk stops at the first owner. For example, a plain
        // ContextWrapper around a ComponentActivity yields the wrapper, then the activity.
        val lifecycleOwner = bottomUp(this).filterIsInstance<LifecycleOwner>().firstOrNull()
        lifecycleOwner?.lifecycle?.addObserver(Ref(o, deinit))
    }

}

private val Context.bottomUp
    get() = bottomUp(this)

// Yields the context, then each base context it wraps
private fun bottomUp(context: Context): Sequence<Context> = sequence {
    yield(context)
    if (context is ContextWrapper) {
        yieldAll(context.baseContext.bottomUp)
    }
}

/**
 * The weak reference keeps the observer from holding the target in memory until destroy.
 */
private class Ref<T> private constructor(
    private val reference: WeakReference<T>,
    private val deinitCallback: T.() -> Unit
) : LifecycleObserver {

    constructor(value: T, deinitCallback: T.() -> Unit) : this(WeakReference(value), deinitCallback)

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        reference.get()?.deinitCallback()
    }
}

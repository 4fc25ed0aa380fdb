package com.liulishuo.lingochamp.pay

import android.content.Context
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import payment.PayRequest

/**
 * Payment runnable
 * @property resultRef Ref.ObjectRef<String?>
 * @property plugin PayPlugin
 * @property context Context
 * @property payRequest PayRequest
 * @property itemId String
 * @property payType String
 * @property errorRef Ref.ObjectRef<Throwable?>
 * @property doneSignal CountDownLatch
 */
class PaymentRunnable(private val resultRef: Ref.ObjectRef<String?>,
                      private val plugin: PayPlugin, private val context: Context,
                      private val payRequest: PayRequest, private val itemId: String,
                      private val payType: String,
                      private val errorRef: Ref.ObjectRef<Throwable?>,
                      private val doneSignal: CountDownLatch
) : Runnable {
    /**
     * Only forwards its fields to PayPlugin.runSubscribeOnMainThread; the Ref holders and latch
     * are shared objects, so that call can hand results back to whoever created this runnable.
     */
    override fun run() {
        PayPlugin.runSubscribeOnMainThread(resultRef, plugin, context, payRequest, itemId, payType, errorRef, doneSignal)
    }
}

/*
 * Wraps a processor chain with optional error logging. An implementer supplies a tag and build();
 * invoking the builder then returns either the built chain as it is or that chain wrapped with
 * handlers that log known failures under the tag. Handlers are appended one after another to a
 * PartialFunctionHolder with orElse. Every handler ends by throwing, so logging never turns a
 * failure into a success. Because the builder is itself a Processor, it can be run directly, and
 * each such run builds and wraps a new chain.
 */
package com.liulishuo.russell

import android.content.Context
import android.util.Log
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.network.RussellException
import com.liulishuo.russell.qq.QQLoginCancelledException
import com.liulishuo.russell.qq.QQLoginError
import com.liulishuo.russell.qq.QQMalformedResponseException
import com.liulishuo.russell.qq.QQNotInstalledException
import com.liulishuo.russell.wechat.WXAuthCancelledException
import com.liulishuo.russell.wechat.WXAuthException
import com.liulishuo.russell.wechat.WechatApiNotSupportedException
import com.liulishuo.russell.wechat.WechatNotInstalledException
import com.liulishuo.russell.weibo.WeiboNotInitializedException

/**
 * Implementers supply only tag and build(); every invoke overload is provided here.
 */
interface ProcessorBuilder<T, R> : Processor<T, R> {

    val tag: String

    /**
     * Called once per invoke(withErrorLogging) call, and so once per run when the builder itself
     * is used as a Processor.
     */
    fun build(): Processor<T, R>

    /**
     * Error logging here follows the shared AuthContext.debug flag, not the authContext instance passed in.
     */
    override fun invoke(
        input: Envelope<T>,
        authContext: AuthContext,
        android: Context,
        callback: (Either<Throwable, Envelope<R>>) -> Unit
    ): () -> Unit = invoke().invoke(input, authContext, android, callback)

    /**
     * Reads AuthContext.loggingEnabled on every call, so a change to that flag affects chains
     * built afterwards but not ones already returned.
     */
    operator fun invoke(): Processor<T, R> = invoke(AuthContext.loggingEnabled)

    operator fun invoke(withErrorLogging: Boolean): Processor<T, R> {
        // When logging is off, this chain is returned exactly as build() produced it.
        var processor = build()
        if (withErrorLogging) {
            // Each handler logs one kind of failure and rethrows it.
            val builder = PartialFunctionHolder<Throwable, Nothing>()
            // The first handler takes a ProcessorException: it logs one line for each entry of
            // processors(), then sends the root cause through the whole handler chain to get a
            // more specific message.
            builder.function = builder.function.orElse(object : PartialFunction<Throwable, Nothing> {
                override fun isDefinedAt(input: Throwable): Boolean = input is ProcessorException

                override fun invoke(error: Throwable): Nothing {
                    // Fetched only when an error arrives, after every handler below has already
                    // been added to builder, so the root cause can match any of them.
                    val handler = builder.typed()
                    val e = error as ProcessorException
                    e.processors().forEach {
                        Log.e(tag, "Processor error at $it")
                    }
                    // If findRootCause() returns null, the exception itself is used as the cause.
                    val cause = e.findRootCause() ?: e
                    // The root cause is logged by the matching handler, whose rethrow is swallowed here.
                    if (handler.isDefinedAt(cause)) {
                        try {
                            handler(cause)
                        } catch (ignored: Throwable) {
                        }
                    } else {
                        // A root cause that no handler recognises still gets one generic line
                        // naming it.
                        Log.e(tag, "caused by $cause")
                    }
                    // The ProcessorException itself is rethrown, not its cause, so the caller sees
                    // the same error that came in.
                    throw e
                }
            })
            // Each handler from here on matches exactly one exception type, logs a fixed message
            // or one built from that exception's own fields, and rethrows the same instance.
            builder.function = builder.function.orElse(object : PartialFunction<Throwable, Nothing> {
                override fun isDefinedAt(input: Throwable): Boolean = input is RussellException

                override fun invoke(error: Throwable): Nothing {
                    val e = error as RussellException
                    // For example, a RussellException with code 401 and msg "expired" is logged as
                    // "russell error 401: expired".
                    Log.e(tag, "russell error ${e.code}: ${e.msg}")
                    throw e
                }
            })
            builder.function = builder.function.orElse(object : PartialFunction<Throwable, Nothing> {
                override fun isDefinedAt(input: Throwable): Boolean = input is GeeTestGenericException

                override fun invoke(error: Throwable): Nothing {
                    val e = error as GeeTestGenericException
                    Log.e(tag, "geetest exception: ${e.message}")
                    throw e
                }
            })
            builder.function = builder.function.orElse(object : PartialFunction<Throwable, Nothing> {
                override fun isDefinedAt(input: Throwable): Boolean = input is GeetestNotSupportedException

                override fun invoke(error: Throwable): Nothing {
                    val e = error as GeetestNotSupportedException
                    // A fixed message that points the developer to SmsWithGeetest as the
                    // alternative.
                    Log.e(
                        tag,
                        "geetest is not enabled on your device, please use SmsWithGeetest instead"
                    )
                    throw e
                }
            })
            builder.function = builder.function.orElse(object : PartialFunction<Throwable, Nothing> {
                override fun isDefinedAt(input: Throwable): Boolean = input is WechatNotInstalledException

                override fun invoke(error: Throwable): Nothing {
                    val e = error as WechatNotInstalledException
                    Log.e(tag, "wechat is not installed on your device.")
                    throw e
                }
            })
            builder.function = builder.function.orElse(object : PartialFunction<Throwable, Nothing> {
                override fun isDefinedAt(input: Throwable): Boolean = input is WechatApiNotSupportedException

                override fun invoke(error: Throwable): Nothing {
                    val e = error as WechatApiNotSupportedException
                    Log.e(tag, "wechat api is not supported")
                    throw e
                }
            })
            builder.function = builder.function.orElse(object : PartialFunction<Throwable, Nothing> {
                override fun isDefinedAt(input: Throwable): Boolean = input is WXAuthException

                override fun invoke(error: Throwable): Nothing {
                    val e = error as WXAuthException
                    Log.e(tag, "wechat auth error ${e.code}: ${e.msg}")
                    throw e
                }
            })
            builder.function = builder.function.orElse(object : PartialFunction<Throwable, Nothing> {
                override fun isDefinedAt(input: Throwable): Boolean = input is WXAuthCancelledException

                override fun invoke(error: Throwable): Nothing {
                    val e = error as WXAuthCancelledException
                    Log.e(tag, "wechat auth cancelled: ${e.msg}")
                    throw e
                }
            })
            builder.function = builder.function.orElse(object : PartialFunction<Throwable, Nothing> {
                override fun isDefinedAt(input: Throwable): Boolean = input is QQLoginError

                override fun invoke(error: Throwable): Nothing {
                    val e = error as QQLoginError
                    // uiError may be null; in that case the line reads "qq login error null: null"
                    // instead of failing.
                    Log.e(tag, "qq login error ${e.uiError?.errorCode}: ${e.uiError?.errorMessage}")
                    throw e
                }
            })
            builder.function = builder.function.orElse(object : PartialFunction<Throwable, Nothing> {
                override fun isDefinedAt(input: Throwable): Boolean = input is QQNotInstalledException

                override fun invoke(error: Throwable): Nothing {
                    val e = error as QQNotInstalledException
                    Log.e(tag, "qq is not installed on your device.")
                    throw e
                }
            })
            builder.function = builder.function.orElse(object : PartialFunction<Throwable, Nothing> {
                override fun isDefinedAt(input: Throwable): Boolean = input is QQLoginCancelledException

                override fun invoke(error: Throwable): Nothing {
                    val e = error as QQLoginCancelledException
                    Log.e(tag, "qq login is cancelled")
                    throw e
                }
            })
            builder.function = builder.function.orElse(object : PartialFunction<Throwable, Nothing> {
                override fun isDefinedAt(input: Throwable): Boolean = input is QQMalformedResponseException

                override fun invoke(error: Throwable): Nothing {
                    val e = error as QQMalformedResponseException
                    Log.e(tag, "qq returned unrecognizable response: ${e.resp}")
                    throw e
                }
            })
            builder.function = builder.function.orElse(object : PartialFunction<Throwable, Nothing> {
                override fun isDefinedAt(input: Throwable): Boolean = input is WeiboNotInitializedException

                override fun invoke(error: Throwable): Nothing {
                    val e = error as WeiboNotInitializedException
                    Log.e(tag, "weibo is not initialized")
                    throw e
                }
            })
            // The casts only change the declared result type to Any? for LogWithAndThen and back
            // to R afterwards; invokeOrPass() adapts the finished handler chain to the form
            // LogWithAndThen takes.
            @Suppress("UNCHECKED_CAST")
            processor = LogWithAndThen(processor as Processor<T, Any?>, builder.typed().invokeOrPass()) as Processor<T, R>
        }
        // The result is either the plain chain or its logging wrapper, and it is new on every call
        // because build() runs each time.
        return processor
    }
}

/** A [ProcessorBuilder] tagged [tag] whose chain comes from [build]. */
fun <T, R> Labeled(tag: String, build: () -> Processor<T, R>): ProcessorBuilder<T, R> = object : ProcessorBuilder<T, R> {
    // The initializer refers to the tag parameter of Labeled, which is captured when Labeled is
    // called.
    override val tag: String = tag

    // The captured build lambda takes precedence over this member in name lookup, so every build()
    // call runs the lambda again.
    override fun build(): Processor<T, R> = build()
}

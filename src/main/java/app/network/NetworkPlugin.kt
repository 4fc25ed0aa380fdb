/*
 * Serves a Flutter method channel whose "dispatch" calls become OkHttp requests that run on an IO
 * scheduler, with the outcome sent back to Dart as a map. The channel is registered when the
 * plugin attaches to the engine. The hosting activity, cast to ConfigCallback when the plugin
 * attaches to it, supplies the client, the base URL and the scheduler, and it receives each
 * request's disposable. The activity attach must therefore happen before any dispatch. Both
 * successful and failed requests are answered through result.success, and the "code" entry tells
 * them apart.
 */
package app.network

import android.app.Activity
import com.google.gson.Gson
import com.liulishuo.flutter.plugin.HttpException
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import schedulers.IoScheduler
import schedulers.MainScheduler

class NetworkPlugin : MethodCallHandler, FlutterPlugin, ActivityAware {
    /**
     * Must equal the channel name used on the Dart side, or calls never reach this handler.
     */
    private val channelName = "laix.flutter.channel/network"
    private lateinit var channel: MethodChannel
    private var activity: Activity? = null
    /**
     * Assigned only in onAttachedToActivity; sendRequest reads it outside the try block, so a
     * dispatch before that throws.
     */
    private lateinit var configCallback: ConfigCallback

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, channelName)
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Only "dispatch" is handled; any other method name is reported back as not implemented.
        when (call.method) {
            "dispatch" -> sendRequest(call, result)
            else -> result.notImplemented()
        }
    }

    private fun sendRequest(call: MethodCall, result: MethodChannel.Result) {
        // Written on the IO thread once a response arrives and read by the subscriber; it stays 0
        // when the call fails before any response, such as on a connection error.
        var httpCode = 0
        //网络请求核心部分，封装为Observable
        val requestObservable = Observable.create<String> { emitter ->
            try {
                // A missing or non-String path, baseUrlType or httpMethod throws a cast exception
                // here, which the catch below reports as code -1.
                val args: Map<*, *> = call.arguments as Map<*, *>
                val path = args.get("path") as String
                val baseUrlType = args.get("baseUrlType") as String
                val httpMethod = args.get("httpMethod") as String
                // params and heads are optional; as? turns an absent or non-map value into null.
                val params: Map<*, *>? = args.get("params") as? Map<*, *>
                val heads: Map<*, *>? = args.get("heads") as? Map<*, *>
                val builder = Request.Builder()
                // Every header key and value must be a String, otherwise the cast fails and the
                // request ends with code -1.
                heads?.forEach { (k, v) ->
                    builder.addHeader(k as String, v as String)
                }
                var body: RequestBody? = null
                // Only POST and PUT get a body, with params serialized as JSON; without params an
                // empty body is used, because OkHttp rejects these methods with a null body.
                if (httpMethod == "POST" || httpMethod == "PUT") {
                    params?.let {
                        body = RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            Gson().toJson(it)
                        )
                    }
                    if (body == null) body = RequestBody.create(null, ByteArray(0))
                }
                val client: OkHttpClient = configCallback.getHttpClient()
                val request =
                    builder.url(configCallback.buildUrl(baseUrlType) + path)
                        .method(httpMethod, body)
                        .build()
                // execute() blocks until the response arrives, which is why the observable is
                // subscribed on an IO scheduler.
                val response = client.newCall(request).execute()
                httpCode = response.code() //http状态码
                // A response without a body is reported as the string "{}".
                val responseString = response.body()?.string() ?: "{}"
                // Non-2xx responses are not emitted as data; the status, message and body travel
                // inside an HttpException.
                if (response.isSuccessful) {
                    emitter.onNext(responseString)
                } else {
                    //非成功状态码
                    emitter.tryOnError(
                        HttpException(
                            httpCode,
                            response.message(),
                            responseString
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // tryOnError avoids RxJava's global error handler when the subscriber has already
                // been disposed.
                emitter.tryOnError(e)
            }
        }

        // Falls back to IoScheduler.io() when the host supplies no scheduler.
        val ioScheduler = configCallback.getIoScheduler() ?: IoScheduler.io()
        val disposable = requestObservable
            .subscribeOn(ioScheduler)
            .observeOn(MainScheduler.mainThread())
            .subscribe(
                //请求成功
                {
                    result.success(
                        mapOf(
                            "code" to 0, //0表示成功
                            "httpCode" to httpCode, //http状态码
                            "body" to it //success 后返回的body字符串
                        )
                    )
                },

                //请求失败
                {
                    // HTTP failures keep the exception's own code and isFromServer flag instead of
                    // the fixed -1 used below.
                    if (it is HttpException) {
                        result.success(
                            mapOf(
                                "code" to it.code,
                                "httpCode" to it.httpCode, //http状态码
                                "errorMessage" to it.errorMessage, //错误信息
                                "isFromServer" to it.isFromServer //是否来自服务器错误
                            )
                        )
                    } else {
                        // Any other failure reports code -1 with the httpCode captured so far,
                        // which is 0 if no response came back.
                        result.success(
                            mapOf(
                                "code" to -1, //其他异常
                                "httpCode" to httpCode, //http状态码
                                "errorMessage" to it.message, //错误信息
                                "isFromServer" to false
                            )
                        )
                    }
                }
            )
        // The plugin keeps no reference to the disposable; only the host can cancel the pending
        // request.
        configCallback.addDisposable2(disposable)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        // The host activity must implement ConfigCallback, otherwise this cast throws.
        configCallback = activity as ConfigCallback
    }

    /**
     * Does nothing, so activity and configCallback keep their values across a configuration
     * change.
     */
    override fun onDetachedFromActivityForConfigChanges() {

    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {

    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    interface ConfigCallback {
        fun addDisposable2(disposable: Disposable)

        fun getHttpClient(): OkHttpClient

        fun buildUrl(type: String): String

        fun getIoScheduler(): Scheduler?
    }

    companion object {
    }
}

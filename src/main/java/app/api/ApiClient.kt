/*
 * Builds Retrofit services for SignalApi on a fresh OkHttp client for each call, always adding
 * device and app query parameters from AppConfig. fetchString uses the constructor's base URL with
 * no extra headers. postFormData instead builds a Basic-auth JSON client against the model's URL
 * and turns its url-encoded data into a JSON body. Interceptors run in the order they are added,
 * so the logging interceptor, added last, logs the request with the headers and query parameters
 * already applied.
 */
package app.api

import android.util.Base64
import config.AppConfig
import com.google.gson.JsonObject
import com.liulishuo.alix.model.FormDataJSParamsModel
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal class ApiClient(private val baseUrl: String, private val loggingEnabled: Boolean, private val client: OkHttpClient?) {

    private fun buildClient(client: OkHttpClient?, interceptor: HeaderInterceptor?): OkHttpClient {
        // newBuilder copies the caller's client settings into a new builder, so the interceptors
        // added here do not change the passed client.
        val builder = (client ?: OkHttpClient()).newBuilder()
        interceptor?.apply {
            builder.addInterceptor(this)
        }
        builder.addInterceptor(QueryParamInterceptor().apply {
            // AppConfig is read each time a client is built, so every request carries the current
            // values.
            AppConfig.instance.run {
                addQueryParam("appId", envConfig.appId)
                addQueryParam("deviceId", envConfig.deviceId)
                addQueryParam("sDeviceId", envConfig.sDeviceId)
                addQueryParam("appVer", envConfig.appVersion)
            }
        })

        if (loggingEnabled) {
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        return builder.build()
    }

    private fun buildRetrofit(url:String, client:OkHttpClient): Retrofit {
        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .baseUrl(url)
                .build()
    }

    fun fetchString(): Observable<String> {
        val retrofit = buildRetrofit(baseUrl, buildClient(client, null))
        val serverApi = retrofit.create(SignalApi::class.java)

        return serverApi.getSignalServerAccount()
    }

    fun postFormData(formDataParamsModel: FormDataJSParamsModel): Observable<JsonObject> {
        var url = formDataParamsModel.url ?: ""
        // Retrofit rejects a base URL whose path does not end in a slash, so "host/api" becomes
        // "host/api/".
        if (!url.endsWith("/")) {
            url += "/"
        }
        // NO_WRAP keeps the encoded "user:pass" on one line, because a line break is not allowed
        // inside a header value.
        val authBase64 = Base64.encodeToString("${formDataParamsModel.username}:${formDataParamsModel.password}".toByteArray(), Base64.NO_WRAP)
        val headerInterceptor = HeaderInterceptor().apply {
            addHeader("Authorization", "Basic $authBase64")
            addHeader("Accept", "application/json")
            addHeader("Content-Type", "application/json")
        }

        val retrofit = buildRetrofit(url, buildClient(client, headerInterceptor))
        val serverApi = retrofit.create(SignalApi::class.java)

        val urlEncodedBody = formDataParamsModel.data ?: ""
        val urlEncodedParams = parseFormParams(urlEncodedBody)
        return serverApi.submit(urlEncodedParams)
    }

    /**
     * Splits on "&" and then "=" without URL-decoding, so "a=1&b&c=x=y&a=" yields {"a":""}: "b"
     * and "c=x=y" are skipped, and the later "a" replaces the earlier one. Null data becomes "",
     * which gives an empty object.
     */
    private fun parseFormParams(data:String): JsonObject {
        val result = JsonObject()
        data.split("&").forEach {
            val value = it.split("=")
            if ((value.size == 2) && (value[0].isNotEmpty())) {
                result.addProperty(value[0], value[1])
            }
        }
        return result
    }
}

/*
 * Converts a failed Retrofit call's Throwable into a RestErrorModel. For an HttpException it
 * parses the response's error body as JSON with Gson. For any other throwable it sets only
 * `error`, to a localized string chosen by exception type. The two entry points branch the same
 * way and differ only in which string resources they use. toNetworkErrorModel also accepts null,
 * which falls to its default message.
 */
package com.liulishuo.sdk.helper

import app.appcontext.AppContext
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import common.R
import com.google.gson.annotations.SerializedName as JsonFieldName
import retrofit2.HttpException
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitErrorHelper {

    fun toNetworkErrorModel(e: Throwable?): RestErrorModel {
        var model = RestErrorModel()
        if (e is HttpException) {
            try {
                val errorResp = e.response()?.errorBody()
                // With no error body the model keeps its defaults: error_code -1 and empty
                // strings.
                if (errorResp == null) {

                } else {
                    // If convert returns null, the cast throws, so the catch below sets the
                    // fallback message on the fresh model.
                    model = GsonConverterFactory.create().responseBodyConverter(RestErrorModel::class.java, arrayOf(), null)?.convert(errorResp) as RestErrorModel
                }
            } catch (ex: Exception) {
                // Only reached when parsing failed, so `model` is still the freshly built default
                // instance.
                model.error = AppContext.getString(R.string.network_error_default)
            }
            return model
        } else if (e is SocketTimeoutException) {
            model.error = AppContext.getString(R.string.network_simple_timeout)
            return model
        } else if (e is UnknownHostException || e is ConnectException) {
            model.error = AppContext.getString(R.string.network_error)
        } else if (e is SSLException) {
            model.error = AppContext.getString(R.string.network_error)
        } else {
            model.error = AppContext.getString(R.string.network_error_default)
        }
        return model
    }

    @JvmStatic
    fun toRestErrorModel(e: Throwable): RestErrorModel {
        var model = RestErrorModel()
        if (e is HttpException) {
            try {
                val errorResp = e.response()?.errorBody()
                if (errorResp == null) {
                } else {
                    model = GsonConverterFactory.create().responseBodyConverter(RestErrorModel::class.java, arrayOf(), null)?.convert(errorResp) as RestErrorModel
                }
            } catch (ex: Exception) {
                model.error = AppContext.getString(R.string.rest_error_default_msg)
            }

        } else if (e is SocketTimeoutException) {
            model.error = AppContext.getString(R.string.rest_error_timeout)
        } else if (e is UnknownHostException || e is ConnectException) {
            model.error = AppContext.getString(R.string.rest_error_net_msg)
        } else if (e is SSLException) {
            model.error = AppContext.getString(R.string.rest_error_cert_msg)
        } else {
            model.error = AppContext.getString(R.string.rest_error_default_msg)
        }
        return model
    }

    /**
     * Gson fills error_code from the JSON key "error_code", and fills `error` and `msg` from keys
     * with the same names. Missing keys leave the initial values.
     */
    class RestErrorModel {
        @JsonFieldName("error_code")
        var error_code = -1
        var error = ""
        var msg = ""

        override fun toString(): String {
            // For example, error_code 1001 and error "x" give "1001@x".
            return "$error_code@$error"
        }
    }
}

package api

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * ApiExecutionType.CommonType: a method that returns the model itself runs its call on the
 * calling thread and returns the body; a non-2xx answer throws HttpException. Methods returning
 * Call are left to Retrofit's own adapter.
 */
class CommonCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) == Call::class.java) return null
        return object : CallAdapter<Any, Any?> {
            override fun responseType(): Type = returnType

            override fun adapt(call: Call<Any>): Any? {
                val response = call.execute()
                if (!response.isSuccessful) throw HttpException(response)
                return response.body()
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(): CommonCallAdapterFactory = CommonCallAdapterFactory()
    }
}

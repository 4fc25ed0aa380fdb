/*
 * Builds Retrofit services on OkHttp clients that all derive from one shared base client and one
 * disk cache. A create method picks a base URL and a call adapter. buildService then makes a fresh
 * client through buildClient, which stacks the interceptors in a fixed order, and adds converters
 * and the callback executor. Headers, extra interceptors and the logging flag are read when a
 * client is built, so they must be set before the services that need them are created.
 */
package com.liulishuo.net.api

import app.user.InterceptorInstaller
import api.CommonCallAdapterFactory
import com.liulishuo.net.model.NetUnAuth
import com.liulishuo.sdk.config.ServerUrls
import app.appcontext.AppContext
import app.scheduling.ThreadPools
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import app.netlog.NetLog
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.converter.wire.WireConverterFactory
import app.storage2.StoragePaths

class ApiManager {

    /**
     * Handed by reference to each HeaderInterceptor, so edits made after a client is built still
     * show in its requests. A client built while this map was empty never gets a header
     * interceptor.
     */
    private val headers = mutableMapOf<String, String>()
    private val interceptors = mutableListOf<Interceptor>()
    /**
     * Reads queryParams through the companion helper when each request runs, not when the client
     * is built.
     */
    private val queryParamInterceptor: Interceptor = Interceptor { chain -> addQueryParams(this@ApiManager, chain) }
    private var queryParams: Map<String, String>? = null
    private var loggingEnabled = false
    val unAuthSubject: PublishSubject<NetUnAuth> = PublishSubject.create<NetUnAuth>()

    private val defaultBaseUrl: String
        get() = ServerUrls.apiBaseUrl()

    private val primaryBaseUrl: String
        get() = ServerUrls.mainV1Url()

    private val secondaryBaseUrl: String
        get() = ServerUrls.cacheHostUrl()

    private val tertiaryBaseUrl: String
        get() = ServerUrls.payBaseUrl()


    fun setAcceptLanguage(newAcceptLanguage: String) {
        headers["Accept-Language"] = newAcceptLanguage
    }

    fun setUserLanguage(userLanguage: String) {
        headers["x-user-language"] = userLanguage
    }

    fun addGlobalHeaders(globalHeaders: Map<String, String>): ApiManager {
        headers.putAll(globalHeaders)
        return this
    }

    fun addInterceptor(interceptor: Interceptor): ApiManager {
        interceptors.add(interceptor)
        return this
    }

    /**
     * Application interceptors run in the order they are added. Those already on the base builder
     * run first, then logging, shared, common-params, query-param, pass-through and header. The
     * caller-added ones run last, so they see a request that already has the global headers and
     * query parameters.
     */
    fun buildClient(withSharedInterceptor: Boolean, withCommonParams: Boolean = false): OkHttpClient {
        val builder = newClientBuilder()

        if (loggingEnabled) {
            // The logger lives in the companion object, so enabling logging here sets body-level
            // logging for clients built by any ApiManager.
            logger.setLevel(HttpLoggingInterceptor.Level.BODY)
            builder.addInterceptor(logger)
        }

        if (withSharedInterceptor) {
            builder.addInterceptor(clientHolder)
        }

        if (withCommonParams) {
            builder.addInterceptor(CommonParamsInterceptor(AppContext.getContext()))
        }

        builder.addInterceptor(queryParamInterceptor)
        builder.addInterceptor(passThroughInterceptor)
        builder.cache(OkHttpClientHolder.cache)
        if (!headers.isEmpty()) {
            val headerInterceptor = HeaderInterceptor()
            headerInterceptor.setHeaders(headers)
            builder.addInterceptor(headerInterceptor)
        }
        if (!interceptors.isNullOrEmpty()) {
            for (interceptor in interceptors) {
                builder.addInterceptor(interceptor)
            }
        }
        // Each client gets its own Dispatcher, so OkHttp's per-dispatcher request limits apply per
        // client, while the threads come from the shared executor.
        builder.dispatcher(Dispatcher(ThreadPools.ExecutorProvider.dispatcherExecutor))
        return builder.build()
    }

    private class PassThroughInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                throw e
            }

        }
    }

    /**
     * Starts from the shared base client, so the ASR timeout interceptor and the default timeouts
     * carry over, and the connection pool is shared with it.
     */
    fun newClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClientHolder.client.newBuilder()
        InterceptorInstaller.install(builder)
        return builder
    }

    fun setLoggingEnabled(enabled: Boolean): ApiManager {
        loggingEnabled = enabled
        return this
    }

    /**
     * The only factory that uses the default base URL and turns on both the shared and the
     * common-params interceptors.
     */
    fun <T> createApiService(
        authServer: Class<T>,
        executionType: Enum<*>
    ): T {
        return buildService(authServer, defaultBaseUrl, executionType, true, true)
    }

    fun <T> createSecondaryService(
        authServer: Class<T>,
        executionType: Enum<*>
    ): T {
        return buildService(authServer, secondaryBaseUrl, executionType)
    }

    fun <T> createTertiaryService(
        authServer: Class<T>,
        executionType: Enum<*>
    ): T {
        return buildService(authServer, tertiaryBaseUrl, executionType)
    }

    fun <T> createRxService(authServer: Class<T>): T {
        return createPrimaryService(authServer, ApiExecutionType.RxJava2)
    }

    fun <T> createPrimaryService(authServer: Class<T>, executionType: Enum<*>): T {
        return buildService(authServer, primaryBaseUrl, executionType)
    }

    /**
     * Every create method ends here, and each call builds a new OkHttpClient and Retrofit, so
     * creating a service per request also creates a client per request.
     */
    fun <T> buildService(
        authServer: Class<T>,
        baseUrl: String,
        executionType: Enum<*>,
        withSharedInterceptor: Boolean = false,
        withCommonParams: Boolean = false
    ): T {
        val retrofitBuilder = Retrofit.Builder()
                .baseUrl(toAbsoluteUrl(baseUrl, loggingEnabled))
                .client(buildClient(withSharedInterceptor, withCommonParams))
        // An execution type outside these three adds no adapter, which leaves only Retrofit's
        // built-in Call return type usable.
        when (executionType) {
            ApiExecutionType.RxJava2 -> retrofitBuilder.addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
            )
            ApiExecutionType.CommonType -> retrofitBuilder.addCallAdapterFactory(
                    CommonCallAdapterFactory.create()
            )
            ApiExecutionType.RxJava1 -> retrofitBuilder.addCallAdapterFactory(
                    RxJavaCallAdapterFactory.createAsync()
            )
        }
        // Retrofit asks converters in the order they were added. Wire takes its message types and
        // scalars take strings and primitives. Gson accepts any type, so it has to stay last or it
        // would claim the others.
        retrofitBuilder.addConverterFactory(WireConverterFactory.create())
        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create())
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
        return retrofitBuilder
                .callbackExecutor(ThreadPools.ExecutorProvider.callbackExecutor)
                .build()
                .create(authServer)
    }

    fun <T : Any> createKotlinRxService(clazz: KClass<T>): T {
        return createKotlinPrimaryService(clazz, ApiExecutionType.RxJava2)
    }

    fun <T : Any> createKotlinPrimaryService(clazz: KClass<T>, executionType: Enum<*>): T {
        return createKotlinService(clazz, primaryBaseUrl, executionType)
    }

    fun <T : Any> createKotlinService(
            clazz: KClass<T>,
            baseUrl: String,
            executionType: Enum<*>,
            withSharedInterceptor: Boolean = false
    ): T {
        return buildService(clazz.java, baseUrl, executionType, withSharedInterceptor)
    }

    // The names the callers give these factories: a service with its execution type, or a class
    // alone for RxJava2 (RxJava 1 where its calls answer rx.Observable), on the primary base URL.
    fun <T> create(service: Class<T>, executionType: Enum<*>): T = createPrimaryService(service, executionType)

    /**
     * Checks raw return types by reflection. An interface with any method returning rx.Observable
     * gets the RxJava 1 adapter, and any other interface gets RxJava2. A method returning only
     * rx.Single does not count.
     */
    fun <T> create(service: Class<T>): T =
        if (service.methods.any { it.returnType == rx.Observable::class.java }) createPrimaryService(service, ApiExecutionType.RxJava1)
        else createRxService(service)

    fun <T : Any> create(service: KClass<T>): T = createKotlinRxService(service)

    fun <T : Any> createFromKClass(service: KClass<T>): T = createKotlinRxService(service)

    fun <T> createService(service: Class<T>, executionType: Enum<*>): T = createPrimaryService(service, executionType)

    fun <T> createApi(service: Class<T>, executionType: Enum<*>): T = createPrimaryService(service, executionType)

    fun <T> createRestApi(service: Class<T>, executionType: Enum<*>): T = createPrimaryService(service, executionType)

    fun <T> createWithExecutionType(service: Class<T>, executionType: Enum<*>): T = createPrimaryService(service, executionType)

    private object OkHttpClientHolder {
        // Created once, on first access to the holder, and shared by every ApiManager: 10 s to
        // connect and 30 s to read.
        val client: OkHttpClient = OkHttpClientHolder.createClient()
        val cache: Cache = OkHttpClientHolder.createCache()

        private fun createClient(): OkHttpClient {
            return OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30,TimeUnit.SECONDS)
                    .addInterceptor { chain -> applyAsrTimeouts(chain) }
                    .build()
        }

        // ASR requests get longer connect/read/write timeouts
        @Throws(IOException::class)
        private fun applyAsrTimeouts(chain: Interceptor.Chain): Response {
            val request = chain.request()
            var response: Response
            val requestUrl = request.url().toString()
            // Matched as a substring anywhere in the full URL, query included. Matching requests
            // get 30 s each for connect, read and write, instead of the 10 s connect, 30 s read
            // and OkHttp's default write timeout.
            if (requestUrl.contains("api/v1/asr")) {
                response = chain.withConnectTimeout(30, TimeUnit.SECONDS)
                        .withReadTimeout(30, TimeUnit.SECONDS)
                        .withWriteTimeout(30, TimeUnit.SECONDS)
                        .proceed(request)
            } else {
                response = chain.proceed(request)
            }

            return response
        }

        private fun createCache(): Cache {
            // 10 * 1024 * 1024 gives a limit of 10,485,760 bytes (10 MiB); past that, OkHttp
            // evicts the least recently used entries.
            return  Cache(
                    File(StoragePaths.netCacheDirPath), 10 * 1024 * 1024
            )
        }
    }

    companion object {
        private val clientHolder = SharedInterceptor()
        private val logger = LoggingInterceptor { logMessage(it) }
        private val passThroughInterceptor = PassThroughInterceptor()

        fun toAbsoluteUrl(targetUrl: String, loggingEnabled: Boolean): String {
            return if (targetUrl.startsWith("http")) {
                targetUrl
            } else "https://$targetUrl"
        }

        private fun logMessage(s: String) {
            NetLog.logDebug("LCApiManager", " \n\n%s\n ", s)
        }

        /**
         * Parameters are appended, not replaced, so a key already in the URL ends up there twice.
         * With a null map, the request is rebuilt with its URL unchanged.
         */
        private fun addQueryParams(apiManager: ApiManager, chain: Interceptor.Chain): Response {
            val urlBuilder = chain.request().url().newBuilder()
            val queryParams = apiManager.queryParams
            if (queryParams != null) {
                for ((key, value) in queryParams) {
                    urlBuilder.addQueryParameter(key, value)
                }
            }
            val url = urlBuilder.build()
            return chain.proceed(
                    chain.request()
                            .newBuilder()
                            .url(url)
                            .build()
            )
        }
    }
}

package com.liulishuo.net.api

import okhttp3.logging.HttpLoggingInterceptor

/** ApiManager's request/response logger: OkHttp's logging interceptor writing through a lambda. */
typealias LoggingInterceptor = HttpLoggingInterceptor

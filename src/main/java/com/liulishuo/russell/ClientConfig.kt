package com.liulishuo.russell

import android.content.Context
import app.russell.request.RequestExecutor

interface ClientConfig {
   val baseURL: String

   val appIdKind: AppIdKind

   val poolId: String

   val network: RequestExecutor

   fun getDeviceId(context: Context): String

   val prelude: AuthContextPrelude
      get() = DefaultClientSettings.defaultPrelude(this)

   val clientPlatform: String
      get() = DefaultClientSettings.clientPlatform(this)

   // Default implementations of getPrelude and getClientPlatform
   object DefaultClientSettings {
      /**
       * The config argument is unused, so every client gets the same prelude.
       */
      @JvmStatic
      fun defaultPrelude(config: ClientConfig): AuthContextPrelude {
         return AuthContextPrelude.Empty.defaultPrelude
      }

      /**
       * Returns "ANDROID" whatever the config holds; config is never read.
       */
      @JvmStatic
      fun clientPlatform(config: ClientConfig): String {
         return "ANDROID"
      }
   }
}

package com.liulishuo.russell;

import android.content.Context;
import app.russell.request.RequestExecutor;

public interface ClientConfig {
   String getBaseURL();

   AppIdKind getAppIdKind();

   String getPoolId();

   RequestExecutor getNetwork();

   String getDeviceId(Context context);

   AuthContextPrelude getPrelude();

   String getClientPlatform();

   // Default implementations of getPrelude and getClientPlatform
   public static final class DefaultClientSettings {
      /**
       * The config argument is unused, so every client gets the same prelude.
       */
      public static AuthContextPrelude defaultPrelude(ClientConfig config) {
         return AuthContextPrelude.empty.getDefault();
      }

      /**
       * Returns "ANDROID" whatever the config holds; config is never read.
       */
      public static String clientPlatform(ClientConfig config) {
         return "ANDROID";
      }
   }
}

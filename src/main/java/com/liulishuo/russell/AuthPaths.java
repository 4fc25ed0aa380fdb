/*
 * Builds each API route string once, during class initialization, by prefixing a shared base to an
 * endpoint name. The getters then hand back those cached strings with no work per call. Because
 * toApiPath is an instance method, the static block creates and publishes INSTANCE before
 * computing any path.
 */
package com.liulishuo.russell;

public final class AuthPaths {
   public static final AuthPaths INSTANCE;

   /**
    * Example: "user/real_name" becomes "/api/v2/user/real_name"; slashes inside the argument are
    * kept as given.
    */
   private final String toApiPath(String path) {
      return "/api/v2/" + path;
   }

   /**
    * Each getter below only reads a static field filled once in the static block, so repeated
    * calls return the same String object.
    */
   public final String getRespondToAuthChallengePath() {
      return respondToAuthChallengePath;
   }

   public final String getBindMobilePath() {
      return bindMobilePath;
   }

   public final String getBindEmailPath() {
      return bindEmailPath;
   }

   public final String getBindAccountPath() {
      return bindAccountPath;
   }

   public final String getSetPasswordPath() {
      return setPasswordPath;
   }

   public final String getRealNamePath() {
      return realNamePath;
   }

   public final String getInitiateAuthPath() {
      return initiateAuthPath;
   }

   public final String getSignOutPath() {
      return signOutPath;
   }

   public final String getUnbindAccountPath() {
      return unbindAccountPath;
   }

   public final String getUserPath() {
      return userPath;
   }

   private AuthPaths() {
   }

   static {
      // INSTANCE has to exist before any toApiPath call, since the calls after the first one go
      // through INSTANCE.
      AuthPaths instance = new AuthPaths();
      INSTANCE = instance;
      initiateAuthPath = instance.toApiPath("initiate_auth");
      respondToAuthChallengePath = INSTANCE.toApiPath("respond_to_auth_challenge");
      bindMobilePath = INSTANCE.toApiPath("bind_mobile");
      bindEmailPath = INSTANCE.toApiPath("bind_email");
      bindAccountPath = INSTANCE.toApiPath("bind_account");
      setPasswordPath = INSTANCE.toApiPath("set_password");
      realNamePath = INSTANCE.toApiPath("user/real_name");
      userPath = INSTANCE.toApiPath("user");
      signOutPath = INSTANCE.toApiPath("sign_out");
      unbindAccountPath = INSTANCE.toApiPath("unbind_account");
      INSTANCE.toApiPath("auth_log");
   }

   /**
    * These fields are declared after the static block; Java allows plain assignment to them there
    * before their declaration.
    */
   private static final String respondToAuthChallengePath;

   private static final String bindMobilePath;

   private static final String bindEmailPath;

   private static final String bindAccountPath;

   private static final String setPasswordPath;

   private static final String realNamePath;

   private static final String initiateAuthPath;

   private static final String signOutPath;

   private static final String unbindAccountPath;

   private static final String userPath;
}

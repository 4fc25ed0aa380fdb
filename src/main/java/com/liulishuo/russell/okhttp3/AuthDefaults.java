/*
 * A stateless singleton; the private constructor makes instance the only object.
 */
package com.liulishuo.russell.okhttp3;

 public final class AuthDefaults {
   public static final AuthDefaults instance = new AuthDefaults();

   private AuthDefaults() {
   }
}

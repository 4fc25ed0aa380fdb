/*
 * Holds one instance, created eagerly in INSTANCE, and no other state.
 */
package com.liulishuo.russell;

public final class AuthDefaults {
   public static final AuthDefaults INSTANCE;

   private AuthDefaults() {
   }

   static {
      AuthDefaults instance = new AuthDefaults();
      INSTANCE = instance;
   }
}

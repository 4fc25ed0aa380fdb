/*
 * A stateless singleton: the private constructor makes instance the only object.
 */
package com.liulishuo.russell.internal;

 public final class Marker {
   public static final Marker instance = new Marker();

   private Marker() {
   }
}

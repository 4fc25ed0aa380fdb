/*
 * A volatile single-slot holder that starts as Sentinel.instance, so an identity check against
 * that instance tells an unset holder apart from one storing null.
 */
package com.liulishuo.russell.internal;

public class ValueHolder<T> {
   private volatile Object value;

   public final Object getValue() {
      return this.value;
   }

   public final void setValue(Object value) {
      this.value = value;
   }

   public ValueHolder() {
      this.value = Sentinel.instance;
   }

   /**
    * Placeholder value held until a real value is set.
    */
   public static final class Sentinel {
      public static final Sentinel instance = new Sentinel();

      private Sentinel() {
      }
   }
}

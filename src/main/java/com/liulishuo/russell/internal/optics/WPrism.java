/*
 * Joins WGetter and WSetter in one type, so a single object can both read and write.
 */
package com.liulishuo.russell.internal.optics;

import androidx.annotation.Keep;

/**
 * {@link WGetter} and {@link WSetter} in the same time.
 */
@Keep
public interface WPrism<A, B> extends WGetter<A, B>, WSetter<A, B> {
    WPrism.CompanionObject Companion = WPrism.CompanionObject.INSTANCE;

    /**
     * The default returns the receiver itself, typed as WPrism.
     */
    default WPrism<A, B> getThisPrism() { return this; }

     public static final class PrismHelper {
         /**
          * Returns its argument unchanged, which lets callers fix the type parameters of a prism.
          */
         public static final <A, B> WPrism<A, B> identity(final WPrism<A, B> prism) {
            return prism;
         }

     }



final class CompanionObject {
   static final WPrism.CompanionObject INSTANCE = new WPrism.CompanionObject();

   private CompanionObject() {
   }
}
}

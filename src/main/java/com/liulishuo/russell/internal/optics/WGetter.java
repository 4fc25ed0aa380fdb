/*
 * A read contract that returns a String label with an Either of Throwable or B; @Keep stops code
 * shrinking from stripping or renaming it.
 */
package com.liulishuo.russell.internal.optics;

import androidx.annotation.Keep;

import com.liulishuo.russell.internal.Either;

import kotlin.Pair;

@Keep
public interface WGetter<A, B> {
     WGetter.CompanionObject Companion = WGetter.CompanionObject.INSTANCE;

     Pair<String, Either<Throwable, B>> wget(A input);

final class CompanionObject {
   static final WGetter.CompanionObject INSTANCE = new WGetter.CompanionObject();

   private CompanionObject() {
   }
}
}

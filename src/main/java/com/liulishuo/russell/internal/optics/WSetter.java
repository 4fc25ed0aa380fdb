/*
 * A write contract: wset takes the source A and a new B, and returns a String label with either a
 * Throwable or the updated A.
 */
package com.liulishuo.russell.internal.optics;

import androidx.annotation.Keep;

import com.liulishuo.russell.internal.Either;

import kotlin.Pair;

@Keep
public interface WSetter<A, B> {
     WSetter.CompanionObject Companion = WSetter.CompanionObject.INSTANCE;

     Pair<String, Either<Throwable, A>> wset(A input, B newValue);

final class CompanionObject {
   static final WSetter.CompanionObject INSTANCE = new WSetter.CompanionObject();

   private CompanionObject() {
   }
}
}

/*
 * tell rewrites only the log string of a log/result pair via foo; stringWriterM appends by
 * concatenation.
 */
package com.liulishuo.russell.internal

internal inline fun <B : Any> Pair<String, Either<Throwable, B>>.tell(
    noinline foo: String.(String) -> String,
    other: String
): Pair<String, Either<Throwable, B>> = copy(first = foo(first, other))

internal val stringWriterM: String.(String) -> String = { plus(it) }

internal fun (String.(String) -> String).asFunction(): (String, String) -> String = this

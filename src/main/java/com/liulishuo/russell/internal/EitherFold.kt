/*
 * Applies transform to a Right value; a Left is rewrapped and handed to foldOverNoInline instead.
 */
package com.liulishuo.russell.internal

internal inline fun <A : Any, B : Any, C, D> fold(
    foldOverNoInline: (Either<A, B>) -> D,
    input: Either<A, C>,
    transform: (C) -> D
): D {
    return when (input) {
        is Right -> transform(input.value)
        is Left -> foldOverNoInline(Left(input.value))
    }
}

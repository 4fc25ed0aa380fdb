/*
 * Two-case result type where Left carries a failure and Right a value. map and flatMap act only on
 * Right and pass Left through unchanged, so a chain stops at the first Left.
 */
package com.liulishuo.russell.internal

sealed class Either<out L, out R> {
    companion object {
        fun <L, R> left(value: L): Either<L, R> = Left(value)
        fun <L, R> right(value: R): Either<L, R> = Right(value)
    }
}

internal inline fun <L, R, T> Either<L, R>.flatMap(f: (R) -> Either<L, T>): Either<L, T> = when (this) {
    is Right -> f(value)
    is Left -> this
}

internal fun <R> R.right(): Either<Nothing, R> = Right(this)

internal inline fun <L, R, T> Either<L, R>.map(f: (R) -> T): Either<L, T> = when (this) {
    is Right -> Right(f(value))
    is Left -> this
}

package com.liulishuo.russell.internal

/**
 * Covariant, so a Left or Right fits any Either.
 */
sealed class Either<out L, out R> {
    companion object {
        fun <L, R> left(value: L): Either<L, R> = Left(value)
        fun <L, R> right(value: R): Either<L, R> = Right(value)
    }
}

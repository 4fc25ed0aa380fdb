/*
 * The failure case of Either, holding one value of any type.
 */
package com.liulishuo.russell.internal

data class Left<out L>(val value: L) : Either<L, Nothing>()

/*
 * The success case of Either, holding one value of any type.
 */
package com.liulishuo.russell.internal

data class Right<out R>(val value: R) : Either<Nothing, R>()

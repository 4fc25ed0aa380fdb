/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.liulishuo.lingochamp.exercise.base.data.cache

class IllegalDataException(message: String) : RuntimeException(message)

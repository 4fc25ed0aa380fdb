/*
 * An Exception subclass that carries only a message.
 */
package com.liulishuo.sdk.log

class AlarmException(msg: String) : Exception(msg)

package com.liulishuo.russell.network

/**
 * The unified Russell exception. code contains the Russell error code.
 * msg is the error message.
 */
class RussellException(val code: String, val msg: String?): Exception("Russell error $code: $msg") {
}

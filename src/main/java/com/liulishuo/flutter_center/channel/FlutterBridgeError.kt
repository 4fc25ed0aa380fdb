/*
 * Supplies the code and message a method bridge sends to Dart when an invoked native function
 * throws.
 */
package com.liulishuo.flutter_center.channel

enum class FlutterBridgeError {
    INVOKE_ERROR {
        override var errorCode: String = "1000"
        override var errorMessage: String = "Native invoke error"
    }
    ;

    abstract var errorCode: String
    abstract var errorMessage: String
}

/*
 * Mutable feedback holder whose result defaults to empty and whose params map may be set to null.
 */
package com.liulishuo.flutter_center.model

class FeedbackInfoModel {
    var result: String = ""
    var params: MutableMap<String, String>? = mutableMapOf()
}

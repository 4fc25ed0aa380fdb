/*
 * Tags an untyped payload with a type string; one tag constant is defined here.
 */
package com.liulishuo.model.share

data class ShareMessageModel(val type: String, val data: Any) {
    companion object {
        const val SHARE_TYPE_PRONUNCIATION_REPORT = "pronunciationReport"
    }
}

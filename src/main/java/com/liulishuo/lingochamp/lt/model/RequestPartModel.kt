/*
 * Holds one part's score entry for the upload body's parts list. Every value defaults to zero.
 */
package com.liulishuo.lingochamp.lt.model

data class RequestPartModel(
    var part: Int = 0,
    var score: Int = 0,
    var resultNum: Int = 0
)

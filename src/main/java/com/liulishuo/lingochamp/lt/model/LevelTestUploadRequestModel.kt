/*
 * Holds a mutable upload body for a test result. Every field has a default, so an empty instance
 * can be filled in one field at a time.
 */
package com.liulishuo.lingochamp.lt.model

data class LevelTestUploadRequestModel(
    var levelIndex: Int = 0,
    var id: String? = null,
    var resultNum: Int = 0,
    var score: Int = 0,
    var parts: ArrayList<RequestPartModel>? = null,
    var resultActivities: ArrayList<TestActivity>? = null
)

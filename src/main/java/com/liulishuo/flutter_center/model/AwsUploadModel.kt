/*
 * Mutable file path, key and token type; all three are required at construction.
 */
package com.liulishuo.flutter_center.model

data class AwsUploadModel(
    var filePath: String,
    var key: String,
    var tokenType: String
)

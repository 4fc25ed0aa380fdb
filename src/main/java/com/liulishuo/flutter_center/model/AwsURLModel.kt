/*
 * Mutable key and token type pair, compared by value as a data class.
 */
package com.liulishuo.flutter_center.model

data class AwsURLModel(
    var key: String,
    var tokenType: String
)

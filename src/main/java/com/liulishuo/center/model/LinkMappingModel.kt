/*
 * Pairs a long URL with a short URL; both fields are mutable.
 */
package com.liulishuo.center.model

data class LinkMappingModel(
    var longUrl: String,
    var shortUrl: String
)

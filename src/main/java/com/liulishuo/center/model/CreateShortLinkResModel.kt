/*
 * Wraps the returned link mappings, defaulting to an empty mutable list.
 */
package com.liulishuo.center.model

data class CreateShortLinkResModel(
    var links: ArrayList<LinkMappingModel> = arrayListOf()
)

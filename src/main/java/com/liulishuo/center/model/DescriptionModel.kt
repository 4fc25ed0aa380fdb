/*
 * Pairs nullable text with a nullable icon URL; both are serializable.
 */
package com.liulishuo.center.model

import java.io.Serializable

data class DescriptionModel(
    var text: String? = "",
    var iconUrl: String? = ""
) : Serializable

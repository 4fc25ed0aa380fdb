/*
 * Immutable pair of a product id and a trial flag that implements java.io.Serializable.
 */
package com.liulishuo.center.model

import java.io.Serializable

data class UserPresaleStateModel(
    val externalProductId: String,
    val showTrial: Boolean
) : Serializable

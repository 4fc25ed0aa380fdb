/*
 * Pairs an interest id with its localized display name as an immutable value.
 */
package com.liulishuo.model.user

data class InterestModel (
        val id: String,
        val localizedName: String
)

/*
 * Mutable holder for an optional kind; as a plain class, its equality is by identity.
 */
package com.liulishuo.center.model

class JoinFeatureRequestModel(
    var kind: String? = null
)

/*
 * Mutable holder for a nullable enable flag that is null by default, which is distinct from false.
 */
package com.liulishuo.center.model

class JoinFeatureResponseModel(
    var enable: Boolean? = null
)

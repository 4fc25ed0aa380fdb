/*
 * Holds a non-null enable flag, unlike the nullable flag in JoinFeatureResponseModel.
 */
package com.liulishuo.center.model

data class JoinActivityResponseModel(
    val enable: Boolean
)

/*
 * Holds the entrance type for a purchase together with three string values: a purchase URL, an
 * experiment key and an applink URI.
 */
package com.liulishuo.center.model

import java.io.Serializable

/**
 * When no entrance type is given, it is EntranceType.INVALID.
 */
data class PurchaseConfigModel(
    val entranceType: EntranceType = EntranceType.INVALID,
    val purchaseUrl: String,
    val firebaseExperimentKey: String,
    val applinkUri: String
) : Serializable

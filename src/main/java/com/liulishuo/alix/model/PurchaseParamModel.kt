/*
 * Purchase parameters: upc and packageId may be null, but the success string may not.
 */
package com.liulishuo.alix.model

data class PurchaseParamModel(val upc: String?, val packageId: Int?, val success: String) : JSParamsModel()

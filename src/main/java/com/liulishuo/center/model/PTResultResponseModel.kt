/*
 * Wraps one PTResultModel in a result field, which has no default.
 */
package com.liulishuo.center.model

data class PTResultResponseModel(val result: PTResultModel)

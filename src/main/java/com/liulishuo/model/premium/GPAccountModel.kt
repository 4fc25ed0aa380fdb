/*
 * A Serializable holder for an account status, starting as GP_ACCOUNT_STATUS_UNKNOWN and mutable
 * afterwards.
 */
package com.liulishuo.model.premium

import java.io.Serializable

data class GPAccountModel(
        var status: GPAccountStatus = GPAccountStatus.GP_ACCOUNT_STATUS_UNKNOWN
) : Serializable

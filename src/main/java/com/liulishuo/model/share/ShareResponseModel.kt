/*
 * Holds only the uid string returned for a share and has no parceling code.
 */
package com.liulishuo.model.share

data class ShareResponseModel(val uid: String)

/*
 * Request body for a batch of user action events; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.liulishuo.center.model

import androidx.annotation.Keep

@Keep
data class UploadUserActionEventRequest(
    var events: List<UserActionEventModel>
)

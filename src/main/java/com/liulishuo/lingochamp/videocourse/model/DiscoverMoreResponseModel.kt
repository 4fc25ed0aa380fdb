/*
 * Holds a nullable, reassignable list of DiscoverMoreModel entries, so null and empty are separate
 * states.
 */
package com.liulishuo.lingochamp.videocourse.model

data class DiscoverMoreResponseModel(
        var list: List<DiscoverMoreModel>?
)

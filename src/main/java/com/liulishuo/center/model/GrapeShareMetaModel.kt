/*
 * Groups a share type, platform and content into one Serializable value that travels as a unit.
 */
package com.liulishuo.center.model

import java.io.Serializable

data class GrapeShareMetaModel(val shareType: GrapeShareType,
                               val sharePlatform: GrapeSharePlatform,
                               val shareContent: GrapeShareContentModel) : Serializable

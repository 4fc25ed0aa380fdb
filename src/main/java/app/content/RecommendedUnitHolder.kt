/*
 * Value holder carrying one MCUnitRecomModel as a read-only property.
 */
package app.content

import com.liulishuo.center.model.MCUnitRecomModel

class RecommendedUnitHolder(val model: MCUnitRecomModel)

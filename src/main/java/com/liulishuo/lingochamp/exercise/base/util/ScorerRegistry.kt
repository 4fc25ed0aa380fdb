/*
 * Reads and writes scorer assets in a caller's asset map, under a key built from an id string.
 */
package com.liulishuo.lingochamp.exercise.base.util

import app.asset.BaseAsset

object ScorerRegistry {
    // Scorers are keyed by "<id>_scorer"

    fun getScorer(idString: String?, map: Map<String, BaseAsset>): BaseAsset? {
        return idString?.let {
            map["${it}_scorer"]
        }
    }

    fun putScorer(
        idString: String?,
        scorer: BaseAsset?,
        map: MutableMap<String, BaseAsset>
    ): Boolean {
        // If either argument is null, the map is left unchanged and false is returned; otherwise
        // any scorer already under the key is overwritten.
        return if (idString == null || scorer == null) {
            false
        } else {
            map["${idString}_scorer"] = scorer
            true
        }
    }
}

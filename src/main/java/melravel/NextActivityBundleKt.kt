/*
 * Collects activity IDs. In warmup it takes each activityDataList entry's ID in order; otherwise
 * it returns the response's suggestedActivityId, which must be non-null.
 */
package melravel

import com.liulishuo.lingochamp.pt.model.PTNextActivityBundleModel

fun PTNextActivityBundleModel.collectActivityIds(): List<String> {
    return if (response.isWarmup) {
        activityDataList.map { it.activityId }
    } else {
        response.suggestedActivityId!!
    }
}

/*
 * Decodes each activity entry's blob into an Activity, keeping list order, and turns a request
 * failure into a user-facing message built from its REST error model.
 */
package dialog

import app.appcontext.AppContext
import app.resourceids.StringIds
import com.liulishuo.lingochamp.exercise.base.util.ActivityDecoder
import com.liulishuo.lingochamp.pt.model.PTNextResponseModel
import com.liulishuo.lq.Activity
import com.liulishuo.sdk.helper.RetrofitErrorHelper

object PtResponseHelper {

  fun toActivities(activityEntities: List<PTNextResponseModel.ActivitiesEntity>): List<Activity> {
    return activityEntities.map { activityEntity ->
      ActivityDecoder.decodeActivity(activityEntity.blob)
    }
  }

  fun errorMessage(e: Throwable): String {
    val restErrorModel = RetrofitErrorHelper.toRestErrorModel(e)
    // Code -1 yields the bare error text, and any other code is appended to it, so "Timeout" with
    // code 500 gives "Timeout [ label = 500 ]".
    val errorPrefix = when (restErrorModel.error_code) {
      -1 -> restErrorModel.error.toString()
      else -> "${restErrorModel.error} [ ${AppContext.getString(StringIds.error_code)} = ${restErrorModel.error_code} ]"
    }
    // An empty message falls back to the generic request-failed string.
    return errorPrefix.ifEmpty { AppContext.getString(StringIds.pt_request_failed) }
  }
}

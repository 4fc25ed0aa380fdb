/*
 * Fetches a level test for a level and mode and decodes its Base64 protobuf payload into
 * activities. The activities' assets go to the base dialog's fetchSingle. The decoding step fills
 * local state, and the success callback reads that state to build a LevelTest for the listener. On
 * failure, an alert offers retry, which reruns the whole fetch, or cancel, which dismisses and
 * reports the error.
 */
package leveltest

import android.content.Context
import android.util.Base64
import android.view.View
import api.LevelTestApi
import app.asset.BaseAsset
import app.common.PerformanceLevel
import app.common.TextIds
import app.testcache.TestActivityCache
import com.liulishuo.lingochamp.exercise.base.data.ActivityData
import com.liulishuo.lingochamp.exercise.base.ui.BaseDownloadDialog
import com.liulishuo.lingochamp.exercise.base.util.DefaultActivityDataMapper
import com.liulishuo.lingochamp.exercise.base.util.ExerciseType
import com.liulishuo.lingochamp.lt.activity.LevelTest
import com.liulishuo.lingochamp.lt.activity.LevelTestActivityView
import com.liulishuo.lingochamp.lt.model.LevelTestModel
import com.liulishuo.lingochamp.lt.model.TestActivity
import com.liulishuo.lingochamp.ui.widget.AlertDialog2
import com.liulishuo.lingochamp.ui.widget.OnViewSelectedListener
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.premium_course.LevelTestActivities
import network.ApiFactory

class LevelTestDialog constructor(context: Context, theme: Int) : BaseDownloadDialog(context, theme) {
    companion object Factory {
        fun create(context: Context): LevelTestDialog {
            return LevelTestDialog(context, TextIds.dialogTheme)
        }

        /**
         * Each call, retries included, starts with fresh lists and a new request, so a retry never
         * appends to a failed attempt's results.
         */
        private fun fetchLevelTest(
            dialog: LevelTestDialog,
            levelId: Int,
            mode: Int,
            levelTestCache: TestActivityCache,
            levelTestDispatchListener: LevelTestActivityView,
            fetchListener: LevelTestDialog.FetchListener
        ) {
            // decodeActivities fills these three values, and onSuccess reads them to build the
            // LevelTest.
            val activityList = mutableListOf<ActivityData>()
            var id = "id"
            val testActivities = arrayListOf<TestActivity>()

            fun decodeActivities(model: LevelTestModel): List<BaseAsset> {
                // Invalid Base64 or protobuf data throws inside map, which turns the Single into
                // an error.
                val levelTestActivities = LevelTestActivities.ADAPTER.decode(Base64.decode(model.pbString, Base64.DEFAULT))
                id = levelTestActivities.id.toString()
                // Activities the mapper returns null for are dropped.
                activityList.addAll(levelTestActivities.activities.mapNotNull { activity ->
                    DefaultActivityDataMapper.INSTANCE.map(activity, ExerciseType.LT, null)
                })

                // Mode 1 collects cached test activities into the LevelTest, and mode 2 shows them
                // on the dispatch view, possibly as null. Any other mode does neither, so
                // testActivities stays empty.
                when (mode) {
                    1 -> {
                        levelTestCache.getTestActivities()?.let { testActivities.addAll(it) }
                    }
                    2 -> {
                        levelTestDispatchListener.showTestActivities(levelTestCache.getTestActivities())
                    }
                }
                // Emits all assets of all mapped activities as one flat list, for example two
                // activities with three and two assets give five.
                return activityList.flatMap { activityData ->
                    activityData.assets
                }
            }

            val loadLevelTestSingle = ApiFactory.get()
                .create(LevelTestApi::class.java, ApiExecutionType.RxJava2)
                .getLevelTest(levelId, mode)
                .map(::decodeActivities)

            dialog.fetchSingle(loadLevelTestSingle, object : BaseDownloadDialog.FetchListener {
                override fun onSuccess() {
                    fetchListener.onLevelTestLoaded(mode, LevelTest(id, activityList, testActivities))
                }

                override fun onError(error: String) {
                    AlertDialog2.create(dialog.context)
                        .setTitleRes(PerformanceLevel.loadFailedTitle)
                        .setContentText(PerformanceLevel.loadFailedContent)
                        .setPositiveText(PerformanceLevel.retryText)
                        .setNegativeText(PerformanceLevel.cancelText)
                        .setClickListener(object : OnViewSelectedListener {
                            override fun onViewSelected(isPositive: Boolean, view: View): Boolean {
                                // Retry reruns the fetch with the same arguments, and cancel
                                // closes the download dialog before telling the listener.
                                if (isPositive) {
                                    fetchLevelTest(dialog, levelId, mode, levelTestCache, levelTestDispatchListener, fetchListener)
                                } else {
                                    dialog.dismiss()
                                    fetchListener.onError()
                                }
                                return false
                            }
                        })
                        .apply {
                            // Back press and outside touches cannot close the alert, so one of its
                            // buttons decides the outcome.
                            setCancelable(false)
                            setCanceledOnTouchOutside(false)
                        }
                        .show()
                }
            })
        }
    }

    interface FetchListener {
        fun onLevelTestLoaded(mode: Int, levelTest: LevelTest)
        fun onError()
    }

    fun load(
        levelId: Int,
        mode: Int,
        levelTestCache: TestActivityCache,
        levelTestDispatchListener: LevelTestActivityView,
        fetchListener: LevelTestDialog.FetchListener
    ) {
        fetchLevelTest(this, levelId, mode, levelTestCache, levelTestDispatchListener, fetchListener)
    }
}

/*
 * Implements the IPTPlugin entry points by starting the entrance or exercise activities, or a
 * Flutter report page. It initialises the asset storage holder with the app context when the
 * plugin is built. openPtReport calls openPtEntrance, which calls openPtCourse with restart off.
 * isPtEnabled reads the cached state.
 */
package com.liulishuo.lingochamp.pt

import android.content.Context
import app.asset.AssetStorageHolder
import app.appcontext.AppContext
import com.liulishuo.center.plugin.iml.IFlutterCenterPlugin
import com.liulishuo.center.plugin.iml.IPTPlugin
import com.liulishuo.center.router.LinkUrlBuilder
import com.liulishuo.lingochamp.pt.activity.PTEntranceActivity
import com.liulishuo.lingochamp.pt.exercise.PTExerciseActivity
import com.liulishuo.lingochamp.pt.exercise.PtStateCache
import navigation.AppNavigator

class PTPlugin : IPTPlugin {

    init {
        AssetStorageHolder.init(AppContext.getContext())
    }

    override fun openPtCourse(
        context: Context,
        isNeedSettle: Boolean,
        isFromDegradeDialog: Boolean,
        enterFrom: String
    ) {
        // Maps isNeedSettle to unlimited and isFromDegradeDialog to restart.
        PTEntranceActivity.launch(
            context = context,
            unlimited = isNeedSettle,
            restart = isFromDegradeDialog,
            enterFrom = enterFrom
        )
    }

    override fun openPtPage(
        context: Context,
        isFromDegradeDialog: Boolean,
        showSettlePage: Boolean,
        relaunch: Boolean,
        enterFrom: String
    ) {
        // Maps isFromDegradeDialog to firstTime, showSettlePage to isAll and relaunch to
        // isRestart.
        PTExerciseActivity.start(
            context = context,
            firstTime = isFromDegradeDialog,
            isAll = showSettlePage,
            isRestart = relaunch,
            sourceFrom = enterFrom
        )
    }

    override fun isPtEnabled(): Boolean {
        // Enabled only while the cache holds a non-null state.
        return PtStateCache.getState() != null
    }

    override fun openPtReport(context: Context, enterFrom: String) {
        // Opens the same screen as the entrance, without settlement.
        openPtEntrance(context, false, enterFrom)
    }

    override fun openPtEntrance(context: Context, isNeedSettle: Boolean, enterFrom: String) {
        openPtCourse(context, isNeedSettle, false, enterFrom)
    }

    /**
     * Builds a link to /pt_report whose parameters are all strings: ptId is sent as
     * ptTimestampUsec, and a null pageFrom becomes an empty string.
     */
    override fun openPtRecord(context: Context, ptId: Long, pageFrom: String?, duration: Int) {
        val flutter: IFlutterCenterPlugin = AppNavigator.getFlutterCenterPlugin()
        flutter.launchFlutterActivity(
            context,
            LinkUrlBuilder.buildUrl(
                url = "/pt_report",
                params = mapOf(
                    "ptTimestampUsec" to ptId.toString(),
                    "enterFrom" to (pageFrom ?: ""),
                    "duration" to duration.toString()
                )
            )
        )
    }
}

/*
 * Implements the home plugin by delegating to FlutterHomeActivity and HomeDialogController. Tab
 * selection writes the activity's shared currentPage and resumes dialog dispatch. Visibility turns
 * the dialog controller on or off. Uploads go through whichever home activity registered itself
 * last, and report false when none is registered.
 */
package com.liulishuo.lingochamp.home

import android.content.Context
import app.appcontext.AppContext
import app.report.UploadCallback
import com.liulishuo.center.plugin.iml.IHomePlugin
import com.liulishuo.lingochamp.home.activity.FlutterHomeActivity
import com.liulishuo.lingochamp.home.activity.ShareFlutterActivity
import com.liulishuo.lingochamp.home.dialog.HomeDialogController
import com.liulishuo.report.CourseReportModel
import navigation.AppNavigator

class HomePlugin : IHomePlugin {
    /**
     * Set by FlutterHomeActivity in onCreate and cleared in its onDestroy.
     */
    private var activity: FlutterHomeActivity? = null

    override fun launchHomeActivity(
        context: Context,
        tabName: String?,
        source: String?,
        targetRoute: String?,
        dialogTaskStart: String?
    ) {
        FlutterHomeActivity.start(context, tabName, source, targetRoute, dialogTaskStart)
    }

    override fun selectHomeTab(tabName: String) {
        // currentPage is the value the dialog page provider reads, so it must be set before
        // dispatch restarts.
        FlutterHomeActivity.currentPage = tabName
        HomeDialogController.getInstance().startDispatch()
    }

    override fun setHomeVisible(visible: Boolean) {
        val controller = HomeDialogController.getInstance()
        controller.setEnabled(visible)
    }

    fun setActivity(activity: FlutterHomeActivity?) {
        this.activity = activity
    }

    override fun upload(report: CourseReportModel, callback: UploadCallback) {
        // With no registered activity the callback gets false right away and nothing is uploaded.
        if (activity != null) {
            activity?.upload(report, callback)
        } else {
            callback.onResult(false)
        }
    }

    override fun refreshHome() {
        // Opens a Flutter activity at the calendar route, using the application context.
        AppNavigator
            .getFlutterCenterPlugin()
            .launchFlutterActivity(AppContext.getContext(), "/scholarship/calendar")
    }

    override fun getHomeActivityClass() = FlutterHomeActivity::class.java

    override fun getHomeFragmentClass() = ShareFlutterActivity::class.java
}

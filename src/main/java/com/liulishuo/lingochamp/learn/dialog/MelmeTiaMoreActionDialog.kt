/*
 * Shows a "more" menu for a course whose entries depend on the screen it was opened from, and runs
 * the chosen delete or report action. The caller's analytics map is copied into mUmsMap, and
 * onCreate adds course_id to it before any action can read it. Report logs click_report and opens
 * the report screen with that map. Delete first asks for confirmation, and only for LEARN_SPEAK
 * does it call the learn plugin. The plugin's error, if any, goes to updateMyCourse, which
 * broadcasts the change on success or shows a failure toast.
 */
package com.liulishuo.lingochamp.learn.dialog

import app.analytics.UmsManager
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.liulishuo.center.report.MoreReportActivity
import com.liulishuo.center.report.MoreSource
import com.liulishuo.ui.dialog.DialogActionModel
import com.liulishuo.ui.dialog.MoreActionDialog
import com.liulishuo.ui.utils.tryShowFromContext
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.appcontext.AppContext
import events.MyCourseUpdatedEvent
import navigation.AppNavigator
import org.greenrobot.eventbus.EventBus
import res.AppActionIds
import app.common2.AppStringResources
import toast.ToastHelper

class MelmeTiaMoreActionDialog(
    private val mContext: Context,
    umsMap: HashMap<String, String>,
    var courseId: String,
    var courseRevoked: Boolean,
    var source: MoreSource = MoreSource.UNKNOWN,
    var isTobCustomCourse: Boolean = false
) : MoreActionDialog(mContext) {

    /**
     * A private copy, so adding course_id never changes the map the caller passed in.
     */
    private val mUmsMap = HashMap<String, String>().apply {
        putAll(umsMap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before any action can be clicked, so both report and delete analytics carry
        // course_id for LEARN_SPEAK and LEARN_COURSE_DETAIL. Other sources keep only the caller's
        // keys.
        addCourseAndPositionParam()
    }

    private fun addCourseAndPositionParam() {
        when (source) {
            MoreSource.LEARN_SPEAK -> {
                mUmsMap["course_id"] = courseId
            }
            MoreSource.LEARN_COURSE_DETAIL -> {
                mUmsMap["course_id"] = courseId
            }
            else -> {
            }
        }
    }

    /**
     * Other sources get an empty list. Example: LEARN_SPEAK with courseRevoked true gives only
     * delete, and with false gives delete then report. LEARN_COURSE_DETAIL gives only report.
     */
    override fun getActionList(): ArrayList<DialogActionModel> {
        return ArrayList<DialogActionModel>().apply {
            when (source) {
                MoreSource.LEARN_SPEAK -> {
                    add(buildMoreDelete())
                    if (!courseRevoked) {
                        add(buildMoreReport())
                    }
                }
                MoreSource.LEARN_COURSE_DETAIL -> {
                    add(buildMoreReport())
                }
                else -> {
                }
            }
        }
    }

    private fun buildMoreDelete(): DialogActionModel {
        return DialogActionModel(
            iconIdRes = AppActionIds.DELETE,
            actionTitle = AppContext.getString(AppStringResources.VC_DELETE),
            clickListener = {
                dismiss()
                deleteAction()
            }
        )
    }

    private fun buildMoreReport(): DialogActionModel {
        // The menu closes before the logging and navigation. The report screen gets the same
        // source and map, including any course_id added in onCreate.
        return DialogActionModel(
            iconIdRes = AppActionIds.REPORT,
            actionTitle = AppContext.getString(AppStringResources.VC_REPORT),
            clickListener = {
                dismiss()
                UmsManager.recordAction(
                    "click_report",
                    mUmsMap
                )
                MoreReportActivity.start(context, source, mUmsMap)
            }
        )
    }

    /**
     * Shows a confirmation over the menu; no request is sent until the user picks the confirm
     * button.
     */
    private fun deleteAction() {
        // The negative button confirms the deletion, the positive one only closes the dialog.
        val confirmDialog = AlertDialog.Builder(mContext)
            .setTitle(AppStringResources.DELETE_COURSE_TITLE)
            .setMessage(AppStringResources.DELETE_COURSE_MESSAGE)
            .setNegativeButton(AppStringResources.CONFIRM_DELETE) { dialog, which ->
                when (source) {
                    // Only LEARN_SPEAK sends a request. For any other source, confirming only
                    // closes, logs and tracks, and the course is left untouched.
                    MoreSource.LEARN_SPEAK -> {
                        // isTobCustomCourse picks requestCourseDetail, otherwise fetchCourseList
                        // is used. Both callbacks ignore the returned data and pass on only the
                        // error.
                        if (isTobCustomCourse) {
                            AppNavigator.getLearnPlugin().requestCourseDetail(context, courseId) { data, t ->
                                updateMyCourse(t)
                            }
                        } else {
                            AppNavigator.getLearnPlugin().fetchCourseList(context, courseId) { data, t ->
                                updateMyCourse(t)
                            }
                        }
                    }
                    else -> {
                    }
                }
                dismiss()
                // This is logged as soon as the request starts, so click_delete is recorded even
                // if the request later fails.
                UmsManager.recordAction(
                    "click_delete",
                    mUmsMap
                )
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            .setPositiveButton(AppStringResources.CANCEL) { dialog, which ->
                dismiss()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            .create()
        confirmDialog.tryShowFromContext(mContext)
    }

    /**
     * A null error counts as success: MyCourseUpdatedEvent tells other screens, the course detail
     * is opened and a success toast appears. Any error only shows the failure toast.
     */
    private fun updateMyCourse(t: Throwable?) {
        if (t == null) {
            EventBus.getDefault().post(MyCourseUpdatedEvent())
            AppNavigator.getLearnPlugin().openCourseDetail(courseId)
            ToastHelper.show(context, AppStringResources.DELETE_SUCCESS)
        } else {
            ToastHelper.show(context, AppStringResources.DELETE_FAILED)
        }
    }
}

/*
 * Serves two Flutter calls over the given MethodChannel. The first fetches PC lesson learning data
 * on the io scheduler and answers the Flutter result on the main scheduler. The second stores
 * today's study duration and date, passes the duration goal to the learn plugin, starts home
 * dialog dispatch, and replies with an empty model.
 */
package com.liulishuo.lingochamp.home.flutterbridge

import account.LcAccount
import app.config3.RxSchedulers
import app.util2.DateFormats
import com.liulishuo.center.model.PcLessonLearningModel
import com.liulishuo.center.model.UserMatrixModel
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.channel.result.SingleFlutterBridgeModel
import com.liulishuo.lingochamp.home.dialog.HomeDialogController
import com.liulishuo.ui.subscriber.SilentSingleObserver
import io.flutter.plugin.common.MethodChannel
import logging.AppLogger
import navigation.AppNavigator

class StudyPlanMethodBridge(
    methodChannel: MethodChannel,
) : FlutterMethodBridge(methodChannel) {

    @FlutterFunction(
        name = "getShownPCLesson"
    )
    fun getShownPCLesson(
        result: MethodChannel.Result
    ) {
        // The fetch runs on io and the observer runs on main, so the Flutter result is answered
        // from the main thread; each call answers exactly once, through either onSuccess or
        // onError.
        AppNavigator.getPCPlugin().fetchPcLessonLearning().subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.main())
            .subscribe(object : SilentSingleObserver<PcLessonLearningModel>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Every failure goes back with code "-1" and the exception's message, which
                    // can be null, plus the throwable as details.
                    result.error("-1",e.message,e)
                }

                override fun onSuccess(t: PcLessonLearningModel) {
                    super.onSuccess(t)
                    result.success(t)
                }
            })
    }

    @FlutterFunction(name = "todayLearnMatrix")
    fun setTodayLearnMatrix(result: MethodChannel.Result, userMatrixModel: UserMatrixModel) {
        // The current date and the duration in seconds are written together, so the stored
        // duration always has the date it was reported on.
        LcAccount.instance.apply {
            put("sp.string.request_learn_time", DateFormats.getCurrentDate())
            put("sp.int.request_learn_time", userMatrixModel.studyDurationSec)
        }
        // Only the goal seconds go to the learn plugin; studyDurationSec stays in account storage.
        AppNavigator.getLearnPlugin().updateLearnProgress(userMatrixModel.studyDurationGoalSec)
        HomeDialogController.getInstance().startDispatch()
        // The checkInGoal value in this log is read from getLearnTabIndex.
        AppLogger.d(
            "LearningTimeUtils",
            "total learning time: ${userMatrixModel.studyDurationSec}, checkInGoal: ${AppNavigator.getLearnPlugin().getLearnTabIndex()}"
        )
        // The Flutter call completes with a wrapper around null, because there is no payload to
        // return.
        result.success(SingleFlutterBridgeModel<Nothing?>(null))
    }

    companion object {
        const val BRIDGE_NAME = "com.lingochamp/study_plan_method"
    }
}

/*
 * Sends single user-action events to one POST endpoint without waiting for a result. The events
 * are a course click, a video work vote, an unvote and a play. Each log helper builds a
 * UserActionEventModel tagged with a Kind and fills only the matching payload field, then hands it
 * to postEvent. postEvent wraps the event in a one-element request list, runs the call on the IO
 * scheduler and only logs failures. Callers get nothing back, and a failed upload is not retried.
 */
package com.liulishuo.center.api

import android.annotation.SuppressLint
import com.liulishuo.center.model.ForuActionModel
import com.liulishuo.center.model.Kind
import com.liulishuo.center.model.UploadUserActionEventRequest
import com.liulishuo.center.model.UserActionEventModel
import com.liulishuo.center.model.VideoWorkPlayModel
import com.liulishuo.center.model.VideoWorkUnVoteModel
import com.liulishuo.center.model.VideoWorkVoteModel
import io.reactivex.Single
import logging.AppLogger
import schedulers.IoScheduler
import retrofit2.http.Body
import retrofit2.http.POST
import network.ApiFactory

interface UserActionApi {

    @POST("users/action/event")
    fun uploadActions(@Body request: UploadUserActionEventRequest): Single<Unit>

    companion object {

        // Built once when the companion object is first initialised, so every helper below shares
        // this one service instance.
        val api = ApiFactory.getDefault().createKotlinRxService(UserActionApi::class)



        fun logForuAction(courseId: String, kind: ForuActionModel.CourseKind?, position: ForuActionModel.Position?) {

            // The action type is always CLICK here; kind and position may be null and are passed
            // through unchanged.
            val model = ForuActionModel(ForuActionModel.ActionType.CLICK, kind, courseId, position)

            val event = UserActionEventModel(kind = Kind.FORU_ACTION, foruAction = model)

            this.postEvent(event)
        }

        // The Disposable returned by subscribe is discarded, so the upload cannot be cancelled by
        // the caller and runs until the Single finishes.
        @SuppressLint("CheckResult")
        fun postEvent(event: UserActionEventModel) {
            api
                    .uploadActions(UploadUserActionEventRequest(listOf(event)))
                    .subscribeOn(IoScheduler.get())
                    .subscribe { _, throwable ->
                        throwable?.let { AppLogger.error(this, it, "Occur on user action") }
                    }
        }

        fun logVideoWorkUnvote(videoWorkId: String) {
            val model = UserActionEventModel(kind = Kind.VIDEO_WORK_UNVOTE_ACTION,
                    videoWorkUnvote = VideoWorkUnVoteModel(videoWorkId))
            postEvent(model)
        }

        fun logVideoWorkVote(videoWorkId: String) {
            val model = UserActionEventModel(kind = Kind.VIDEO_WORK_VOTE_ACTION,
                    videoWorkVote = VideoWorkVoteModel(videoWorkId))
            postEvent(model)
        }

        fun logVideoWorkPlay(videoWorkId: String) {
            val model = UserActionEventModel(kind = Kind.VIDEO_WORK_PLAY_ACTION,
                    videoWorkPlay = VideoWorkPlayModel(videoWorkId))
            postEvent(model)
        }

    }
}

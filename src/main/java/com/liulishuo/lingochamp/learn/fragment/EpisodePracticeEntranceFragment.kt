/*
 * Shows a non-cancelable lesson intro dialog for two seconds, then dismisses it and tells the
 * parent EpisodePracticeFragment to show the next activity. create packs the lesson and a
 * custom-course flag into the arguments, and onInitArguments restores them. onContentViewCreated
 * fills the two text views and starts the timer, whose completion and error both lead to
 * dismissAndNotifyParent.
 */
package com.liulishuo.lingochamp.learn.fragment

import android.os.Bundle
import android.widget.TextView
import app.appcontext.AppContext
import app.config3.RxSchedulers
import com.liulishuo.lingochamp.learn.model.course.LessonModel
import com.liulishuo.ui.fragment.BaseDialogFragment
import com.liulishuo.ui.subscriber.SilentDisposableObserver
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import learn.R

class EpisodePracticeEntranceFragment : BaseDialogFragment() {

    private var lesson: LessonModel? = null
    private var isTobCustomCourse = false

    override fun onInitArguments(savedInstanceState: Bundle?, args: Bundle?) {
        super.onInitArguments(savedInstanceState, args)

        lesson = args?.getParcelable("lesson")
        // Missing arguments leave the flag false, so the title falls back to the localized form.
        isTobCustomCourse = args?.getBoolean("is_tob_custom_course", false) ?: false
    }

    override fun onContentViewCreated() {
        super.onContentViewCreated()

        isCancelable = false
        // The lesson index is shown one-based: index 0 is shown as "1", and a null lesson also
        // shows "1" with an empty title.
        findView<TextView>(R.id.textTv).text =
            AppContext.getString(
                R.string.episode_practice_entrance_text,
                "${(lesson?.index ?: 0) + 1}",
                lesson?.localizedTitle ?: ""
            )

        // Custom courses show the raw title and others show the localized one; either becomes an
        // empty string when null.
        findView<TextView>(R.id.titleTv).text =
            (if (isTobCustomCourse) {
                lesson?.title
            } else {
                lesson?.localizedTitle
            })
                ?: ""

        // Close automatically after a short delay and let the parent continue.
        addDisposable(Observable.timer(2000, TimeUnit.MILLISECONDS)
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.ui())
            .subscribeWith(object : SilentDisposableObserver<Long>() {
                override fun onComplete() {
                    super.onComplete()
                    dismissAndNotifyParent()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissAndNotifyParent()
                }
            })
        )
    }

    /**
     * The cast requires the parent to be an EpisodePracticeFragment; under any other parent it
     * throws after dismiss has already been called.
     */
    private fun dismissAndNotifyParent() {
        dismiss()
        (parentFragment as EpisodePracticeFragment).showNextActivity()
    }

    override val layoutRes: Int get() = R.layout.dialog_episode_practice_entrance

    companion object Factory {

        fun create(lessonModel: LessonModel, isTobCustomCourse: Boolean): EpisodePracticeEntranceFragment {
            val fragment = EpisodePracticeEntranceFragment()
            val bundle = Bundle()
            bundle.putParcelable("lesson", lessonModel)
            bundle.putBoolean("is_tob_custom_course", isTobCustomCourse)
            fragment.arguments = bundle
            return fragment
        }
    }
}

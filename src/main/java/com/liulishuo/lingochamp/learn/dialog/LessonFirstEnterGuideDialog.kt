/*
 * A dialog that cannot be cancelled, shown before a lesson is entered. newInstance packs the
 * lesson and the isTobCustomCourse flag into the arguments, and onInitArguments reads them back
 * into fields. The OK button logs the click with the lesson's course id, starts
 * LessonEpisodeActivity for that lesson and dismisses; the later button only logs and dismisses.
 */
package com.liulishuo.lingochamp.learn.dialog

import android.os.Bundle
import android.view.View
import com.liulishuo.lingochamp.learn.activity.LessonEpisodeActivity
import com.liulishuo.lingochamp.learn.model.course.LessonModel
import com.liulishuo.ui.fragment.BaseDialogFragment
import app.common2.AppIdResources
import res.LayoutIds
import ums.UmsParam2
import app.util2.setThrottledClickListener

class LessonFirstEnterGuideDialog : BaseDialogFragment() {

  companion object {
    private const val DATA_LESSON = "lesson"
    private const val DATA_BOOL_TOB_CUSTOM_COURSE = "is_tob_custom_course"

    fun newInstance(model: LessonModel?, isTobCustomCourse: Boolean): LessonFirstEnterGuideDialog {
      return LessonFirstEnterGuideDialog().apply {
        val bundle = Bundle()
        // A null model is stored as null, so lessonModel is then null and the tracked course_id is
        // null too.
        bundle.putParcelable(DATA_LESSON, model)
        bundle.putBoolean(DATA_BOOL_TOB_CUSTOM_COURSE, isTobCustomCourse)
        arguments = bundle
      }
    }
  }

  private var lessonModel: LessonModel? = null
  /**
   * Nullable because a null args bundle leaves it null; the ?: false below turns that case into
   * false.
   */
  private var tobCustomCourse: Boolean? = false

  override fun onInitArguments(savedState: Bundle?, args: Bundle?) {
    super.onInitArguments(savedState, args)
    lessonModel = args?.getParcelable(DATA_LESSON)
    tobCustomCourse = args?.getBoolean(DATA_BOOL_TOB_CUSTOM_COURSE, false)
  }

  override val layoutRes: Int get() = LayoutIds.lessonFirstEnterGuide

  override fun onContentViewCreated() {
    super.onContentViewCreated()

    isCancelable = false

    findView<View>(AppIdResources.okButton).setThrottledClickListener {
      trackParentAction("click_ok", UmsParam2("course_id", lessonModel?.courseId))
      LessonEpisodeActivity.startEpisode(
          hostActivity(), lessonModel, isTobCustomCourse = tobCustomCourse ?: false)
      dismiss()
    }
    findView<View>(AppIdResources.laterButton).setThrottledClickListener {
      doUmsAction("click_do_it_later")
      dismiss()
    }
    closeWhenTouchOutside(AppIdResources.tips)
  }
}

/*
 * Shows a study record page whose content fragment is chosen by a "type" extra. initData reads the
 * type, then initView sets up the navigation bar and swaps in the matching fragment. Two
 * premium-interest streams re-run this work: an update repeats the whole initView, and a state
 * change repeats only the fragment choice. Both subscriptions are tied to the activity through
 * addDisposableToActivity.
 */
package com.liulishuo.lingochamp.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.liulishuo.center.utils.PremiumInterestHelper
import navigation.AppNavigator
import com.liulishuo.ui.utils.addDisposableToActivity
import com.liulishuo.lingochamp.mine.fragment.NoPCInterestFragment
import com.liulishuo.ui.fragment.BaseActivity
import app.appcontext.AppContext
import com.liulishuo.ui.widget.NavigationView
import res.R

class StudyRecordActivity : BaseActivity() {

    /**
     * Set in initData and read by initView, so initView must run after initData or the read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var type: String


    companion object Launcher {
        fun start(context: Context, type: String) {
            val intent = Intent(context, StudyRecordActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_study_record
    }

    override fun initData(saveInstanceState: Bundle?, persistentState: Bundle?) {
        super.initData(saveInstanceState, persistentState)
        // A missing extra or a null intent falls back to "premium_course".
        type = intent?.getStringExtra("type") ?: "premium_course"
        initUmsContext("me", "study_record")

        PremiumInterestHelper.getPremiumUpdates()
                .subscribe {
                    initView()
                }.addDisposableToActivity(this)
    }

    override fun initView() {
        super.initView()
        findViewById<NavigationView>(R.id.nv_study_pr).configureWithIcons(AppContext.getString(R.string.study_record),
                View.OnClickListener {
                    finish()
                })
        // Shows a fragment right away instead of waiting for the state observable to emit.
        showFragmentForCourseType(state = type)
        PremiumInterestHelper.getPremiumStateObservable()
                .subscribe {
                    showFragmentForCourseType(type)
                }.addDisposableToActivity(this)
    }

    override val rootViewId: Int get() {
        return R.id.root_view
    }

    enum class CourseType {
        PremiumCourse,
        PremiumCourseNoInterest,
        DubbingCourse,
        SpeakingCourse,
        BusinessEnglish
    }

    /**
     * Maps the type string to a fragment, and a string with no branch leaves the current content
     * untouched. For example, "video_course" shows the video fragment, while "abc" replaces
     * nothing. The three speak variants differ only in the second argument passed to
     * createLearnFragment.
     */
    private fun showFragmentForCourseType(state: String) {
        when (state) {
            "premium_course" -> {
                // Interest is checked on every call, so a premium state change swaps between the
                // PC fragment and NoPCInterestFragment.
                if (PremiumInterestHelper.hasPCInterest()) {
                    val premiumFragment =
                            AppNavigator.getPCPlugin()
                                    .createPcFragment()
                    replaceFragment(premiumFragment, false)
                } else {
                    replaceFragment(NoPCInterestFragment.newInstance(), false)
                }
            }
            "video_course" -> {
                val premiumFragment =
                        AppNavigator
                                .getVideoCoursePlugin()
                                .createVideoFragment("study_record")
                replaceFragment(premiumFragment, false)
            }
            "speak_course" -> {
                val courseFragment = AppNavigator.getLearnPlugin().createLearnFragment("study_record",
                        "speak_course")
                replaceFragment(courseFragment, false)
            }
            "speak_course_tob_custom" -> {
                val courseFragment = AppNavigator.getLearnPlugin().createLearnFragment("study_record",
                        "speak_course_tob_custom")
                replaceFragment(courseFragment, false)
            }
            "speak_course_top_select" -> {
                val courseFragment = AppNavigator.getLearnPlugin().createLearnFragment("study_record",
                        "speak_course_top_select")
                replaceFragment(courseFragment, false)
            }
        }
    }
}

/*
 * Holds the data shown on the level-test result screen and handles its confirm button. The
 * constructor clamps the score to 0..100 before the LiveData fields below are built from it. The
 * click listener then either moves on toward the next level or closes the screen.
 */
package com.liulishuo.lingochamp.lt.data

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.PerformanceLevel
import com.liulishuo.ui.utils.ResourceUtils
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.lingochamp.center.base.BaseActivity
import navigation.AppNavigator

class LTResultViewModel(lessonScore: Int, activity: BaseActivity, currentLevelIndex: Int, starCount: Int) : ViewModel() {

    private var lessonScore = lessonScore

    /**
     * This block must stay above score and performance. Kotlin runs initializers in declaration
     * order, so those fields only see the clamped value.
     */
    init {
        if (this.lessonScore < 0) {
            this.lessonScore = 0
        }
        if (this.lessonScore > 100) {
            this.lessonScore = 100
        }
    }

    val score = MutableLiveData<Int>(this.lessonScore)
    val star = MutableLiveData<Int>(starCount)
    val levelIndex = MutableLiveData<Int>(currentLevelIndex)
    /**
     * Maps the score to a band. For example, 72 falls in 65..79 and gives GOOD, and anything under
     * 35 is POOR.
     */
    val performance = MutableLiveData<String>(ResourceUtils.getString(
        when (this.lessonScore) {
            in 80..100 -> {
                PerformanceLevel.EXCELLENT
            }
            in 65..79 -> {
                PerformanceLevel.GOOD
            }
            in 50..64 -> {
                PerformanceLevel.FAIR
            }
            in 35..49 -> {
                PerformanceLevel.WEAK
            }
            else -> {
                PerformanceLevel.POOR
            }
        }))

    val onOkClickListener = View.OnClickListener {
        activity.doUmsAction("click_lets_go")
        // Levels below 7 may continue, while at 7 or above the screen just closes.
        if (currentLevelIndex < 7) {
            val nextLevelIndex = currentLevelIndex + 1
            if (PremiumInterestHelper.hasPCLevelInterest(nextLevelIndex)) {
                AppNavigator.getPCPlugin().finishLevelTest(currentLevelIndex, true)
                activity.finish()
            } else {
                // The page is opened from the dialog's callback instead
                AppNavigator.getPCPlugin().showNoInterestDialog(activity.supportFragmentManager, nextLevelIndex, "2") {
                    // The level test is finished with false, and the screen closed, only after the
                    // dialog's callback runs.
                    AppNavigator.getPCPlugin().finishLevelTest(currentLevelIndex, false)
                    activity.finish()
                }
            }
        } else {
            activity.finish()
        }
    }
}

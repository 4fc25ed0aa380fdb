/*
 * Shows the final level-test screen: score, stars and equivalent grades on other exam scales,
 * coloured by the per-level PC UI config. initData must run before initView. It reads score, level
 * index and star count from extras and loads mUiConfig, whose colour strings initView parses for
 * the background gradient and the score text. initView then fills a horizontal RecyclerView from
 * buildScoreGrades and starts a staggered entrance animation. Closing with the icon or with back
 * reports finishLevelTest(mLevelIndex, false) to the PC plugin. Two file-level functions apply
 * ValueAnimator values to the result card on each frame.
 */
package com.liulishuo.lingochamp.lt.activity

import app.analytics.LcEventTracker
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.center.router.LCRouter
import com.liulishuo.center.router.LingochampLink
import com.liulishuo.center.utils.LevelGradeTable
import com.liulishuo.lingochamp.center.base.BaseActivity
import com.liulishuo.lingochamp.lt.data.LTResultViewModel
import com.liulishuo.lingochamp.lt.model.LevelScoreGradeModel
import com.liulishuo.lingochamp.ui.widget.UnitStarLayout
import com.liulishuo.model.pc.PCUIConfigModel
import com.liulishuo.ui.widget.CustomFontTextView
import com.liulishuo.ui.widget.GradientTextView
import app.binding.ResultBinding
import app.util2.isTaipei
import app.util2.isTokyo
import app.util2.setThrottledClickListener
import lt.R
import navigation.AppNavigator
import app.levelscore.ui.LevelScoreGradeAdapter
import ums.UmsParam
import ums.UmsParam2
import ui.style.GradientFactory
import app.util2.dpToPx
import app.density.DensityUtils.dpToPx
import java.util.TimeZone

class LevelTestResultActivity : BaseActivity() {
    /**
     * The score shown on screen and sent as lt_score; 0 when extras are missing.
     */
    private var score: Int = 0
    private var mLevelIndex: Int = 0
    private var starCount: Int = 0
    private lateinit var mBinding: ResultBinding
    /**
     * lateinit: set in initData and read in initView, so reading it before initData has run
     * throws.
     */
    private lateinit var mUiConfig: PCUIConfigModel

    companion object {
        fun start(context: Context, score: Int, levelIndex: Int, starCount: Int) {
            val intent = Intent(context, LevelTestResultActivity::class.java)
            intent.putExtra("score", score)
            intent.putExtra("level_index", levelIndex)
            intent.putExtra("star_count", starCount)
            context.startActivity(intent)
        }
    }

    override fun initData(savedInstanceState: Bundle?, extras: Bundle?) {
        super.initData(savedInstanceState, extras)
        // A null extras bundle yields 0 for all three values through the elvis fallback.
        score = extras?.getInt("score", 0) ?: 0
        mLevelIndex = extras?.getInt("level_index", 0) ?: 0
        starCount = extras?.getInt("star_count", 0) ?: 0

        // The config is chosen per level. Its bgStartColor and bgEndColor must be strings
        // Color.parseColor accepts, or initView throws IllegalArgumentException.
        mUiConfig = AppNavigator.getPCPlugin().getPcUiConfig(mLevelIndex)

        initUmsContext("premium_lt", "lt_final_page",
                UmsParam2("at_level", (mLevelIndex + 1).toString()),
                UmsParam2("lt_score", score.toString()))
    }

    override fun initView() {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        mBinding = DataBindingUtil.setContentView(this, R.layout.lt_activity_result)
        mBinding.setViewModel(LTResultViewModel(score, this, mLevelIndex, starCount))

        findViewById<ConstraintLayout>(R.id.cl_root).background = GradientFactory.createGradient(mUiConfig.bgStartColor, mUiConfig.bgEndColor, GradientDrawable.Orientation.BOTTOM_TOP)
        // The score text reuses the same two colours as the background gradient.
        findViewById<GradientTextView>(R.id.tv_score).setColors(
                Color.parseColor(mUiConfig.bgStartColor),
                Color.parseColor(mUiConfig.bgEndColor)
        )
        // Reports the level test as finished with false before closing. onBackPressed makes the
        // same call, so both exits notify the plugin.
        findViewById<ImageView>(R.id.lt_result_close_iv).setThrottledClickListener {
            AppNavigator.getPCPlugin().finishLevelTest(mLevelIndex, false)
            finish()
        }
        findViewById<UnitStarLayout>(R.id.star_layout).setStarLineCount(10)
        val adapter = LevelScoreGradeAdapter()
        findViewById<RecyclerView>(R.id.rv_score_grades).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_score_grades).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The decoration adds 16dp only at the two outer ends of the row, so neighbouring items
        // get no extra gap.
        findViewById<RecyclerView>(R.id.rv_score_grades).addItemDecoration(SideMarginDecoration())
        adapter.setGrades(buildScoreGrades())

        findViewById<ConstraintLayout>(R.id.cl_test_table).setOnClickListener { onTestTableClick(it) }

        playEntranceAnimations()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Same plugin call as the close icon, made after the default back handling.
        AppNavigator.getPCPlugin().finishLevelTest(mLevelIndex, false)
    }

    /**
     * The set and order depend on the device's default time zone. Taipei gets CEFR, GEPT, TOEIC,
     * IELTS, TOEFL iBT. Tokyo gets CEFR, TOEIC, EIKEN, TOEFL iBT, IELTS. Anywhere else gets only
     * CEFR, TOEFL iBT and IELTS. Each label is also the key passed to getGrade.
     */
    private fun buildScoreGrades(): List<LevelScoreGradeModel> {
        // All six models and their getGrade lookups are created on every call, but only those for
        // the matched time zone are added. Taipei is checked before Tokyo.
        val scoreGrades = mutableListOf<LevelScoreGradeModel>()
        val cefrGrade = LevelScoreGradeModel(R.drawable.ic_cefr, "CEFR", LevelGradeTable.getGrade(mLevelIndex, "CEFR"))
        val toeicGrade = LevelScoreGradeModel(R.drawable.ic_toeic, "TOEIC", LevelGradeTable.getGrade(mLevelIndex, "TOEIC"))
        val entekenGrade = LevelScoreGradeModel(R.drawable.ic_eiken, "EIKEN", LevelGradeTable.getGrade(mLevelIndex, "EIKEN"))
        val geptGrade = LevelScoreGradeModel(R.drawable.ic_gept, "GEPT", LevelGradeTable.getGrade(mLevelIndex, "GEPT"))
        val toeflGrade = LevelScoreGradeModel(R.drawable.ic_toefl, "TOEFL iBT", LevelGradeTable.getGrade(mLevelIndex, "TOEFL iBT"))
        val ieltsGrade = LevelScoreGradeModel(R.drawable.ic_ielts, "IELTS", LevelGradeTable.getGrade(mLevelIndex, "IELTS"))

        when {
            TimeZone.getDefault().isTaipei() -> {
                //cefr,gept,toeic,ielts,toefl ibt
                scoreGrades.add(cefrGrade)
                scoreGrades.add(geptGrade)
                scoreGrades.add(toeicGrade)
                scoreGrades.add(ieltsGrade)
                scoreGrades.add(toeflGrade)
            }
            TimeZone.getDefault().isTokyo() -> {
                //cefr,toeic,eiken,toefl ibt,ielts
                scoreGrades.add(cefrGrade)
                scoreGrades.add(toeicGrade)
                scoreGrades.add(entekenGrade)
                scoreGrades.add(toeflGrade)
                scoreGrades.add(ieltsGrade)
            }
            else -> {
                scoreGrades.add(cefrGrade)
                scoreGrades.add(toeflGrade)
                scoreGrades.add(ieltsGrade)
            }
        }
        return scoreGrades
    }

    private fun playEntranceAnimations() {
        // Every animated view is first put into its hidden start state. The animators below move
        // each one back to rest, so these assignments must stay before the start() calls.
        findViewById<RelativeLayout>(R.id.rl_result).alpha = 0.0f
        // The card starts 240dp below its rest position, tilted 45 degrees and at 80% scale.
        findViewById<RelativeLayout>(R.id.rl_result).translationY = dpToPx(this, 240f) * 1.0f
        findViewById<RelativeLayout>(R.id.rl_result).rotation = 45f

        findViewById<RelativeLayout>(R.id.rl_result).scaleX = 0.8f
        findViewById<RelativeLayout>(R.id.rl_result).scaleY = 0.8f

        findViewById<CustomFontTextView>(R.id.tv_title).alpha = 0.0f
        findViewById<CustomFontTextView>(R.id.tv_title).translationY = dpToPx(this, 58f) * 1.0f

        // Subtitles, test table and score start shifted left by 78, 88 and 98 dp respectively and
        // slide right into place.
        findViewById<CustomFontTextView>(R.id.tv_sub_title1).translationX = -dpToPx(this, 78f) * 1.0f
        findViewById<CustomFontTextView>(R.id.tv_sub_title2).translationX = -dpToPx(this, 78f) * 1.0f

        findViewById<CustomFontTextView>(R.id.tv_sub_title1).alpha = 0.0f
        findViewById<CustomFontTextView>(R.id.tv_sub_title2).alpha = 0.0f

        findViewById<ConstraintLayout>(R.id.cl_test_table).translationX = -dpToPx(this, 88f) * 1.0f
        findViewById<ConstraintLayout>(R.id.cl_test_table).alpha = 0.0f

        findViewById<GradientTextView>(R.id.tv_score).translationX = -dpToPx(this, 98f) * 1.0f
        findViewById<GradientTextView>(R.id.tv_score).alpha = 0.0f

        // Runs from the translationY set above to 0. OvershootInterpolator(3.0f) carries the card
        // past 0, above its rest position, before it settles back.
        val resultAnimateUp = ValueAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_result).translationY, 0.0f)
        resultAnimateUp.interpolator = OvershootInterpolator(3.0f)
        // A ValueAnimator has no target, so onTranslationUpdate writes each frame's value to
        // rl_result.
        resultAnimateUp.addUpdateListener {
            onTranslationUpdate(this, it)
        }

        val resultAnimateRotation = ValueAnimator.ofFloat(45.0f, 0.0f)
        resultAnimateRotation.addUpdateListener { onRotationUpdate(this, it) }

        val resultAnimateFadeIn = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_result), "alpha", 0.0f, 1.0f)
        val resultAnimateScaleXIn = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_result), "scaleX", 0.8f, 1.0f)
        val resultAnimateScaleYIn = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_result), "scaleY", 0.8f, 1.0f)

        val resultAnimateSet = AnimatorSet()
        resultAnimateSet.playTogether(resultAnimateUp, resultAnimateFadeIn, resultAnimateScaleXIn, resultAnimateScaleYIn, resultAnimateRotation)
        // An AnimatorSet duration is applied to all its children, so all five card animators run
        // 400ms together after a 500ms delay.
        resultAnimateSet.duration = 400
        resultAnimateSet.startDelay = 500
        resultAnimateSet.start()

        // With one value, ObjectAnimator animates from the property's current value (the 58dp
        // offset set above) to 0.
        val titleAnimateIn = ObjectAnimator.ofFloat(findViewById<CustomFontTextView>(R.id.tv_title), "translationY", 0.0f)
        val titleFadeIn = ObjectAnimator.ofFloat(findViewById<CustomFontTextView>(R.id.tv_title), "alpha", 0.0f, 1.0f)

        val titleAnimateSet = AnimatorSet()
        titleAnimateSet.playTogether(titleAnimateIn, titleFadeIn)
        // Each later group is delayed past the card's 500ms base. The title starts at 750ms and
        // runs 450ms, ending at 1200ms. Subtitles start at 1100ms, the test table at 1200ms and
        // the score at 1300ms, each for 400ms, so the score finishes last at 1700ms.
        titleAnimateSet.startDelay = 250 + 500L
        titleAnimateSet.duration = 450
        titleAnimateSet.start()

        val subTitle1AnimateIn = ObjectAnimator.ofFloat(findViewById<CustomFontTextView>(R.id.tv_sub_title1), "translationX", 0.0f)
        val subTitle2AnimateIn = ObjectAnimator.ofFloat(findViewById<CustomFontTextView>(R.id.tv_sub_title2), "translationX", 0.0f)

        val subTitle1FadeIn = ObjectAnimator.ofFloat(findViewById<CustomFontTextView>(R.id.tv_sub_title1), "alpha", 0.0f, 1.0f)
        val subTitle2FadeIn = ObjectAnimator.ofFloat(findViewById<CustomFontTextView>(R.id.tv_sub_title2), "alpha", 0.0f, 1.0f)

        val subTitleAnimateSet = AnimatorSet()
        subTitleAnimateSet.playTogether(subTitle1AnimateIn, subTitle2AnimateIn, subTitle1FadeIn, subTitle2FadeIn)
        subTitleAnimateSet.duration = 400
        subTitleAnimateSet.startDelay = 600 + 500L
        subTitleAnimateSet.start()

        val unitTestCardAnimateIn = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.cl_test_table), "translationX", 0.0f)
        val unitTestCardFadeIn = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.cl_test_table), "alpha", 0.0f, 1.0f)
        val cardAnimateSet = AnimatorSet()
        cardAnimateSet.playTogether(unitTestCardAnimateIn, unitTestCardFadeIn)
        cardAnimateSet.duration = 400
        cardAnimateSet.startDelay = 700 + 500L
        cardAnimateSet.start()

        val scoreAnimateIn = ObjectAnimator.ofFloat(findViewById<GradientTextView>(R.id.tv_score), "translationX", 0.0f)
        val scoreFadeIn = ObjectAnimator.ofFloat(findViewById<GradientTextView>(R.id.tv_score), "alpha", 0.0f, 1.0f)
        val scoreAnimatorSet = AnimatorSet()
        scoreAnimatorSet.playTogether(scoreAnimateIn, scoreFadeIn)
        scoreAnimatorSet.duration = 400
        scoreAnimatorSet.startDelay = 800 + 500L
        scoreAnimatorSet.start()
    }

    /**
     * For five grades, position 0 gets a 16dp left inset and position 4 a 16dp right inset. A
     * single item is both first and last, so it gets both.
     */
    class SideMarginDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // A missing adapter counts as zero items.
            val itemCount = parent.adapter?.itemCount ?: 0
            outRect.left = if (position == 0) 16.dpToPx() else 0
            outRect.right = if (position == itemCount - 1) 16.dpToPx() else 0
        }
    }

    private fun onTestTableClick(view: View) {
        // Opens the score table deep link, then logs ClickTestTable with fixed tracking values.
        LCRouter.routeDeepLink(LingochampLink.PtScoreTable.uri)

        LcEventTracker.trackEvent("ClickTestTable", mapOf(
                "track_sign" to "aEnglishCourse.b385.click.ClickTestTable",
                "lc_page_location" to "PC Test"
        ))
    }
}

/**
 * Looks up rl_result on every frame. The cast to Float holds because the value comes from
 * ValueAnimator.ofFloat.
 */
private fun onTranslationUpdate(activity: LevelTestResultActivity, it: ValueAnimator) {
    activity.findViewById<RelativeLayout>(R.id.rl_result).translationY = it.animatedValue as Float
}

/**
 * Applies the 45-to-0 degree rotation to rl_result in the same way.
 */
private fun onRotationUpdate(activity: LevelTestResultActivity, it: ValueAnimator) {
    activity.findViewById<RelativeLayout>(R.id.rl_result).rotation = it.animatedValue as Float
}

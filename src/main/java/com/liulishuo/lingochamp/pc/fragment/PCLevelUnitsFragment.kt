/*
 * Shows one course level as a star map whose units are paged five per page, with the selected
 * unit's lessons listed below and a master-class strip at the bottom. newInstance hands in the
 * level's PCLevelResponseModel before arguments are parsed. onParseArguments then picks the level
 * from PcLevelListCache, and loadLevelData derives a PcLessonPos (status, unlocked unit, last
 * clicked lesson), saves it to PcLessonPosCache and shares it with both adapters. onLazyInit wires
 * the views, and a deferred bindData selects the page and star. Each onResume reloads level-test
 * and recommendation data and calls updateViewWithGoNext, which advances the cached position after
 * a finished lesson and plays the star animations. EventBus events, received between onCreate and
 * onDestroy, feed lesson reports, star gains and auto clicks into this flow.
 */
package com.liulishuo.lingochamp.pc.fragment

import account.LcAccount
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.lingochamp.pc.widget.StarPagerIndicator
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import android.animation.AnimatorListenerAdapter as AnimatorAdapter
import com.google.android.material.appbar.AppBarLayout
import com.liulishuo.center.model.EntranceType
import com.liulishuo.center.model.FeatureSummaryModel
import com.liulishuo.center.model.MCRecomResModel
import com.liulishuo.center.model.MCUnitRecomModel
import com.liulishuo.center.model.PcLessonLearningModel
import com.liulishuo.center.model.UserMCStatus
import com.liulishuo.center.utils.FeatureSummaryHolder
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.core_course.SessionKind
import com.liulishuo.core_course.SessionType
import com.liulishuo.lingochamp.pc.PcDrawableRes
import com.liulishuo.lingochamp.pc.PcIdRes
import com.liulishuo.lingochamp.pc.PcLayoutIds
import com.liulishuo.lingochamp.pc.PcStringIds
import com.liulishuo.lingochamp.pc.PremiumCourseResIds
import com.liulishuo.lingochamp.pc.activity.PcLessonCatalogActivity
import com.liulishuo.lingochamp.pc.adapter.PcLevelLessonAdapter
import com.liulishuo.lingochamp.pc.adapter.UnitStarPagerAdapter
import com.liulishuo.lingochamp.pc.adapter.openPremiumOrStarMap
import com.liulishuo.lingochamp.pc.api.PCApi
import com.liulishuo.lingochamp.pc.PremiumCourseLogger.logDebug
import com.liulishuo.lingochamp.pc.PremiumCourseLogger.logInfo
import com.liulishuo.lingochamp.pc.model.LessonShowType
import com.liulishuo.lingochamp.pc.model.LevelStatus
import com.liulishuo.lingochamp.pc.model.PCLessonModel
import com.liulishuo.lingochamp.pc.model.PCLevelModel
import com.liulishuo.lingochamp.pc.model.PCLevelResponseModel
import com.liulishuo.lingochamp.pc.model.PcLTResultResponseModel
import com.liulishuo.lingochamp.pc.model.PcLessonPos
import com.liulishuo.lingochamp.pc.model.PcLessonReportModel
import com.liulishuo.lingochamp.pc.model.PcLessonSentenceModel
import com.liulishuo.lingochamp.pc.util.PcLessonLauncher
import com.liulishuo.lingochamp.pc.util.PcLessonPosCache
import com.liulishuo.lingochamp.pc.util.PcLevelListCache
import com.liulishuo.lingochamp.pc.widget.IndicatorItem
import com.liulishuo.lingochamp.pc.widget.LevelSelectDialog
import com.liulishuo.lingochamp.pc.widget.PcLessonDisAllowDialog
import com.liulishuo.lingochamp.pc.widget.PcLessonUnlockGuideDialog
import com.liulishuo.lingochamp.pc.widget.BitmapOverlayTransition
import com.liulishuo.lingochamp.ui.widget.UnitStarLayout
import com.liulishuo.model.pc.PCUIConfigModel
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.ui.fragment.BaseFragment
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.liulishuo.ui.utils.DrawUtils
import app.appcontext.AppContext
import app.config3.RxSchedulers
import sticky.header.StickyHeaderDecoration
import app.content.LessonCompleteEvent
import app.content.LessonIdParam
import content.LtCompleteEvent
import app.content.RecommendedUnitHolder
import io.reactivex.Flowable
import lesson.params.FlagHolder
import lessonevent.LessonReportUpdateEvent
import network.ApiFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import navigation.AppNavigator
import app.config4.AdminConfigHolder
import app.util2.BitmapHelper
import app.util2.intDpToPxFloat as dp2px
import kotlin.jvm.internal.Ref.IntRef
import app.util2.setThrottledClickListener
import app.density.DensityUtils
import ui.style.GradientFactory
import ums.UmsParam2
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.min

class PCLevelUnitsFragment : BaseFragment() {
    /**
     * Level entry matched from PcLevelListCache by the "level_index" argument. It stays unassigned
     * when onParseArguments finishes the host, which is why onLazyInit checks isInitialized first.
     */
    lateinit var mLevelModel: PCLevelModel
    /**
     * Last result from loadLevelTestResult, reset to null when that request fails.
     */
    private var levelTestResult: PcLTResultResponseModel? = null
    /**
     * Working position for this level, handed to both adapters at construction. It is reloaded in
     * place by loadFromCache and persisted with PcLessonPosCache.saveLessonPos after each change.
     */
    private lateinit var mCachePos: PcLessonPos
    /**
     * Position from the "pc_lesson_pos" argument. loadLevelData reads it only when fromRsp is set,
     * to override the last clicked lesson, unit and level-test flag.
     */
    private var requestPos: PcLessonPos? = null
    /**
     * Assigned by newInstance, not by the arguments. loadLevelData finishes the host when it is
     * null, and most other methods return early on null.
     */
    private var levelResponse: PCLevelResponseModel? = null

    /**
     * Stars gained but not yet animated. updateStarCount adds to it, playStarAnim does nothing
     * while it is 0, and the count-up resets it to 0 when it completes.
     */
    private var starCount = 0
    /**
     * Set from the "switch_level" argument. The first bindData then selects unlockUnitIndex and
     * clears the flag when it finishes.
     */
    private var switchLevel = false
    /**
     * Set from the "specify_unit" argument. It keeps lastClickUnitIndex when the level is
     * finished, and makes the first bindData select that unit; bindData clears it afterwards.
     */
    private var specifyUnit = false
    /**
     * True when opened from the response flow, and forced to true without PC interest. It lets
     * requestPos override the cached click and lets the level-test flag select the last page.
     */
    private var fromRsp = false
    /**
     * Starts true so the first onResume fetches the level-test result. onCompleteLevelTest sets it
     * again so that the next resume refetches.
     */
    private var needLevelLoad = true
    /**
     * Master-class recommendations per unit, indexed by unit index. Filled by loadRecommendations
     * and patched by onMCRecommend.
     */
    private var recomResponse: MCRecomResModel? = null

    override val layoutRes: Int get() {
        return PcLayoutIds.fragment_pc_level_units
    }

    /**
     * Parsed from bgEndColor on every read; Color.parseColor throws IllegalArgumentException for a
     * string it cannot parse.
     */
    override val darkStatusBarColor: Int? get() {
        return Color.parseColor(mLevelModel.uiConfig.bgEndColor)
    }

    /**
     * Reads the flags, picks the level and derives the cached position before any view exists. The
     * !! calls throw when the arguments bundle is null, so arguments are required.
     */
    override fun onParseArguments(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.onParseArguments(savedInstanceState, arguments)
        var levelIndex: Int? = arguments?.getInt("level_index")
        switchLevel = arguments?.getBoolean("switch_level")!!
        specifyUnit = arguments!!.getBoolean("specify_unit")
        fromRsp = arguments.getBoolean("from_rsp")
        requestPos = arguments.getSerializable("pc_lesson_pos") as PcLessonPos?
        if (!PremiumInterestHelper.hasPCInterest()) {
            levelIndex = 0
            fromRsp = true
            requestPos = PcLessonPos()
        }

        // singleOrNull gives null both when no level has the index and when several do, so either
        // case finishes the host.
        val level = PcLevelListCache.getInstance().getLevelList().singleOrNull { it.index == levelIndex }
        if (level == null) {
            hostActivity.finish()
            return
        } else {
            mLevelModel = level
        }

        // The level is reported 1-based, so level index 2 is logged as "3".
        setPageProperties("premium", "stars_map", UmsParam2("level", (level.index + 1).toString()), UmsParam2("source", arguments.getString("source")))

        // Uses the saved position for this level, or a default PcLessonPos when nothing has been
        // saved yet.
        mCachePos = PcLessonPosCache.loadLessonPos(mLevelModel.index) ?: PcLessonPos()

        // Redo mode is on when the last unlocked level comes after this one. For example, levels 0
        // to 3 unlocked while viewing level 1 gives 3 > 1, so redo is on. last throws
        // NoSuchElementException if no level is unlocked.
        isRedo = PcLevelListCache.getInstance().getLevelList().last { it.unlocked }.index > mLevelModel.index

        // Runs before the view exists, so the derived position is saved before onLazyInit and
        // bindData read it.
        loadLevelData()
    }

    override fun onLazyInit() {
        super.onLazyInit()
        // onParseArguments may have finished the host without assigning the level; no views are
        // wired in that case.
        if (!this::mLevelModel.isInitialized) return

        pc_units_back_iv.setThrottledClickListener {
            activity?.finish()
        }

        // The level title doubles as the level switcher. The arrow drawable sits at its end and a
        // click opens LevelSelectDialog.
        val textView = level_name_tv
        textView.text = mLevelModel.title
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, PcDrawableRes.ic_level_switch_arrow, 0)

        textView.setThrottledClickListener {
            showLevelSelectDialog()
        }

        // The page background is a bottom-to-top gradient between the level's two UI colours.
        pc_units_root.background =
            GradientFactory.createGradient(mLevelModel.uiConfig.bgStartColor,
                mLevelModel.uiConfig.bgEndColor,
                GradientDrawable.Orientation.BOTTOM_TOP,
                dp2px(0))

        // The tap acts only in the two rest states. Fully expanded (offset 0) collapses, fully
        // collapsed (absolute offset equals totalScrollRange) expands, and a tap while partly
        // scrolled does nothing.
        navigation_bar.setThrottledClickListener {
            // 判断当前展开的
            val param = pc_units_appbar.layoutParams as? CoordinatorLayout.LayoutParams
            val appBarLayoutBehavior = param?.behavior as? AppBarLayout.Behavior

            appBarLayoutBehavior?.let {
                if (it.topAndBottomOffset == 0) {
                    pc_units_appbar.setExpanded(false)
                } else if (abs(it.topAndBottomOffset) == pc_units_appbar.totalScrollRange) {
                    pc_units_appbar.setExpanded(true)
                }
            }
        }

        initLessonList()

        initStarViewPager()

        // Opens the lesson catalog only after levelResponse is set. The click is logged with the
        // total stars and the stored unlock-guide flag for this level, whose account key ends with
        // the level index.
        ib_level_star.setOnClickListener {
            val levelResponse = this.levelResponse
            if (null != levelResponse) {
                PcLessonCatalogActivity.launch(getBaseActivity(), levelResponse)
                doUmsAction(
                    "click_total_stars",
                    mapOf(
                        "stars" to levelResponse.stars.toString(),
                        "is_guide_shown" to LcAccount.instance.getBoolean("pc.object.level_unlock_guide${mLevelModel.index}").toString()
                    )
                )
            }
        }

        // Collapsed toolbar height. It is subtracted from the app bar height below to get the
        // scroll distance that drives the title animation.
        var toolBarHeight = DrawUtils.getDimension(PremiumCourseResIds.dimenId)

        // toolbar 滑动效果
        pc_units_appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val title = level_name_tv ?: return@OnOffsetChangedListener

            // Horizontal distance used to slide the title, from half the screen width less half
            // the title width less 40dp. For example, a 1080px screen and a 200px title give 540 -
            // 100 - dp2px(40).
            val centerTranslationX = DensityUtils.getScreenWidth() / 2 - title.width / 2 - dp2px(40)
            // verticalOffset is 0 when expanded and negative while collapsing, so scroll runs from
            // 0 toward -1. For example, a 600px app bar, a 200px toolbar and an offset of -200
            // give -0.5.
            val scroll = verticalOffset.toFloat() / (pc_units_appbar.height - toolBarHeight)

            // With scroll negative the title moves by a growing share of centerTranslationX in the
            // opposite direction.
            title.translationX = centerTranslationX * scroll
            // Scale goes from 1 when expanded to 0.5 when fully collapsed; at scroll -0.5 it is
            // 0.75.
            title.scaleX = 1f + scroll * 0.5f
            title.scaleY = 1f + scroll * 0.5f

            // The back icon is hidden once the bar is more than halfway collapsed. isInvisible
            // keeps its layout space, so the title does not shift.
            if (scroll < -0.5f) {
                pc_units_back_iv.isInvisible = true
            } else {
                pc_units_back_iv.isVisible = true
            }
        })

        // Binding is posted 100 ms after lazy init with loadMc false. The selected unit therefore
        // comes from the flags or the saved learning lesson rather than from lastClickUnitIndex.
        pc_units_appbar.postDelayed({ bindData(false) }, 100)
    }

    /**
     * Reloads this level's saved position into mCachePos and rebinds. An enabled flag selects
     * lastClickUnitIndex as the current unit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateViewEvent(event: FlagHolder) {
        logDebug("pclesson", "onUpdateViewEvent")
        mCachePos.loadFromCache(mLevelModel.index)
        bindData(event.enabled)
    }

    /**
     * Derives mCachePos from the handed-in level response: the normal lesson, the unlocked unit,
     * the last clicked lesson and the level status. It then saves the position, stores the star
     * count and runs checkIndexSafe.
     */
    private fun loadLevelData() {
        val levelResponse = levelResponse
        if (null == levelResponse) {
            hostActivity.finish()
            return
        }
        logDebug(this, "levelResponse is $levelResponse")
        mCachePos.normalLessonId = levelResponse.getNormalLessonId()

        // The unlocked unit is the first unfinished unit's index, or the last list index once all
        // units are finished. For example, with eight units of which 0 to 2 are finished it is 3,
        // and with all finished it is 7.
        mCachePos.unlockUnitIndex = levelResponse.units.firstOrNull { !it.finished }?.index ?: levelResponse.units.lastIndex
        // In redo mode the last unit is always the unlocked one.
        if (isRedo) {
            mCachePos.unlockUnitIndex = levelResponse.units.lastIndex
        }
        // 得到学习完成的 lesson id
        val isFinishedLastUnit = levelResponse.units.firstOrNull { !it.finished } == null
        // The lesson saved by onLessonFinish becomes the last click only when it belongs to this
        // level and its indices are in range. Otherwise getLearningLessonId returns "" and the
        // cached value stays.
        val unlockLessonId = getLearningLessonId(PcLessonPosCache.loadLearningLesson())
        if (unlockLessonId.isNotEmpty()) {
            mCachePos.lastClickLessonId = unlockLessonId
        }

        // In response-flow mode the requested position wins over both the cached click and the
        // learning lesson set just above.
        if (fromRsp) {
            requestPos?.let {
                mCachePos.lastClickLessonId = it.lastClickLessonId
                mCachePos.lastClickUnitIndex = it.lastClickUnitIndex
                mCachePos.lastClickLevelTestFlag = it.lastClickLevelTestFlag
            }
        }

        // A finished level becomes COMPLETED. A level whose units are all done but which still has
        // a level test becomes LEVEL_TEST. Anything else is LEARNING.
        if (levelResponse.finished) {
            mCachePos.status = LevelStatus.COMPLETED
            // A finished level reopens at unit 0 unless a specific unit was requested.
            if (!specifyUnit) {
                mCachePos.lastClickUnitIndex = 0
            }
            mCachePos.lastClickLevelTestFlag = false
        } else if (isFinishedLastUnit && levelResponse.hasLevelTest) {
            mCachePos.status = LevelStatus.LEVEL_TEST
        } else {
            mCachePos.status = LevelStatus.LEARNING
        }

        logDebug(this, "laoddata status:" + mCachePos.status)

        logDebug(
            this,
            "loadData normalLessonId: ${mCachePos.normalLessonId} unlockUnitIndex:${mCachePos.unlockUnitIndex}"
        )
        // Persisted here so the adapters and later loadFromCache calls see the derived position.
        PcLessonPosCache.saveLessonPos(mLevelModel.index, mCachePos)
        // The star total is also stored under "pc.int.level_star_count" in AdminConfigHolder.
        AdminConfigHolder.putInt("pc.int.level_star_count", levelResponse.stars)
        logDebug(this, "laoddata level star: ${levelResponse.stars}")
        this.levelResponse = levelResponse

        // Runs on the in-memory position after the save above.
        levelResponse.checkIndexSafe(mCachePos)
        doUmsAction(
            "updateApi",
            mapOf(
                "normalLessonId" to mCachePos.normalLessonId,
                "unlockUnitIndex" to mCachePos.unlockUnitIndex.toString()
            )
        )
    }

    /**
     * Pushes levelResponse into the header and both adapters, then chooses which star page and
     * unit are selected. It returns without effect when the view is gone or no response is loaded.
     */
    private fun bindData(loadMc: Boolean) {
        if (view == null) return
        val levelResponse = levelResponse ?: return
        // Header text changes inside rl_level_header fade in.
        TransitionManager.beginDelayedTransition(rl_level_header, Fade(Fade.IN))
        tv_level_star_count.text = "${levelResponse.stars}"

        starAdapter?.setLevelModel(levelResponse)
        lessonAdapter?.setLevelResponse(levelResponse)

        //上次点击的index和星星点击的index是一致的
        val lastClickUnitIndex = if (specifyUnit || loadMc) {
            // Event-driven rebinds, or a requested unit, select the unit clicked last.
            mCachePos.lastClickUnitIndex
        } else {
            if (switchLevel) {
                // A level switch selects the furthest unlocked unit.
                mCachePos.unlockUnitIndex
            } else {
                // Otherwise the unit of the saved learning lesson is used, or 0 when none is
                // saved.
                val loadLearningLessonModel = PcLessonPosCache.loadLearningLesson()
                loadLearningLessonModel?.unitIndex ?: 0
            }
        }.let {
            // In response-flow mode the level-test flag turns any choice above into -1, the marker
            // for the level-test point.
            if (fromRsp && mCachePos.lastClickLevelTestFlag) {
                -1
            } else {
                it
            }
        }

        // Index of the star page that holds the selected unit; it stays 0 when no page matches.
        var learningUnitPos = 0

        // Page i covers units i*5 to i*5+4, so unit 7 falls on page 1 and unit 10 on page 2.
        starAdapter?.starUnits?.forEachIndexed { i, _ -> // i 星星层级0 -n
            if (lastClickUnitIndex >= i * 5 && lastClickUnitIndex < i * 5 + 5) {
                learningUnitPos = i
            }
        }
        // The level-test marker selects the last page. With no pages this yields -1.
        if (lastClickUnitIndex == -1) {
            learningUnitPos = (starAdapter?.starUnits?.size ?: 0) - 1
        }

        logDebug("pclesson", "setViewWithData learningUnitPos:$learningUnitPos")
        // The indicator receives the page count and the unit count. Tapping an item pages there
        // with animation and logs the page index.
        star_indicator.setStars(
            starAdapter?.starUnits?.size ?: 0,
            levelResponse.units.size
        ) {
            vp_unit_star.setCurrentItem((it as IndicatorItem).index, true)
            doUmsAction("click_star_indicator", UmsParam2("index", it.index.toString()))
        }
        star_indicator.setIndicator(learningUnitPos)
        // Jumps without animation, so the first display does not scroll across pages.
        vp_unit_star.setCurrentItem(learningUnitPos, false)
        // Marks the selected star, passing true where the page-change listener passes false,
        // together with the selected unit index and the level-test availability.
        starAdapter?.updateStarChecked(
            learningUnitPos,
            true,
            lastClickUnitIndex,
            switchLevel,
            this.levelResponse?.hasLevelTest ?: false
        )

        // Both one-shot flags are cleared so later rebinds fall back to the cached or learning
        // unit.
        switchLevel = false
        specifyUnit = false
    }

    /**
     * Creates the star pager adapter with two click callbacks: one for a unit star, which receives
     * the 0-based unit index, and one for the level-test point.
     */
    private fun initStarViewPager() {
        starAdapter = UnitStarPagerAdapter(
            getBaseActivity(),
            mLevelModel.index, mCachePos,
            {
                // Lists the tapped unit's lessons; the unit is logged 1-based.
                showUnitLessons(it)
                doUmsAction(
                    "click_unit_point", UmsParam2("unit", (it + 1).toString())
                )
            },

            {
                //lt 点击事件

                showLtUnitView()

                // The level test counts as unlocked once the star total reaches
                // PcLessonLauncher.getLevelOpacity for this level; a missing response counts as 0
                // stars.
                val isUnlocked = (this.levelResponse?.stars ?: 0) >= PcLessonLauncher.getLevelOpacity(mLevelModel.index)
                // The level test is locked while lessons remain unfinished or while stars are
                // short.
                val isLtLocked = mCachePos.status == LevelStatus.LEARNING || !isUnlocked
                // Each of the three statuses maps to a log string; LEVEL_TEST splits on whether
                // enough stars are collected.
                val levelTestStatusStr = when (mCachePos.status) {
                    LevelStatus.LEARNING -> {
                        "unfinished_course"
                    }
                    LevelStatus.LEVEL_TEST -> {
                        if (isUnlocked) "ready_to_start" else "no_enough_star"
                    }
                    LevelStatus.COMPLETED -> "complete"
                }

                doUmsAction("click_level_test_point", UmsParam2("is_unlock", (!isLtLocked).toString()))
                doUmsAction("show_level_test", UmsParam2("level_test_status", levelTestStatusStr))

            }
        )

        vp_unit_star.adapter = starAdapter
        // Manual paging keeps the indicator in step and re-marks stars against unlockUnitIndex,
        // passing false where bindData passes true.
        vp_unit_star.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                star_indicator.setIndicator(position)

                starAdapter!!.updateStarChecked(
                    position,
                    false,
                    mCachePos.unlockUnitIndex,
                    false,
                    levelResponse?.hasLevelTest ?: false
                )
            }
        })
    }

    /**
     * Sets up the lesson list, its sticky header and the unlock permission that comes from the
     * feature summary.
     */
    private fun initLessonList() {
        lessonAdapter = PcLevelLessonAdapter(this, mLevelModel, mCachePos)
        rv_unit_lesson.adapter = lessonAdapter
        rv_unit_lesson.layoutManager = LinearLayoutManager(context)

        // The summary is fetched on the io scheduler and applied on the main thread. The
        // subscription is registered with addDisposable, and errors go through ToastErrorObserver.
        addDisposable(
            FeatureSummaryHolder.getSummary()
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.main())
                .subscribeWith(object : ToastErrorObserver<FeatureSummaryModel>() {
                    override fun onSuccess(t: FeatureSummaryModel) {
                        lessonAdapter?.run {
                            // pcGlossaryEntrance becomes the adapter's isAllowUnlock; only item 0
                            // is redrawn afterwards.
                            isAllowUnlock = t.pcGlossaryEntrance
                            notifyItemChanged(0)
                        }

                    }
                })
        )

        // The same decoration is both drawn over the list and registered as an item touch
        // listener, so it receives touch events on the list.
        val stickyHeaderDecoration = StickyHeaderDecoration(rv_unit_lesson)
        rv_unit_lesson.addItemDecoration(stickyHeaderDecoration)
        rv_unit_lesson.addOnItemTouchListener(stickyHeaderDecoration)
    }

    /**
     * Requires lessonReportModel to have been set by setLessonReport or onLessonReportUpdate; the
     * lateinit read throws UninitializedPropertyAccessException otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLessonFinish(event: LessonCompleteEvent) {
        logDebug("pclesson", "EventLessonCompleted")

        // Outside redo mode, the saved position of the reported level is flagged with
        // shouldGoNext, so the next updateViewWithGoNext advances. The position is saved again
        // either way.
        PcLessonPosCache.loadLessonPos(lessonReportModel.levelIndex).apply {
            if (this != null) {
                if (!lessonReportModel.isRedo) {
                    shouldGoNext = true
                }
                PcLessonPosCache.saveLessonPos(lessonReportModel.levelIndex, this)
                logInfo("pclesson", "postLessonResult:" + PcLessonPosCache.loadLessonPos(lessonReportModel.levelIndex))
            }
        }

        // event.id is passed as the number of stars gained.
        updateStarCount(event.id)

        // Picks the lesson to study next. After the last lesson of the last unit it is the next
        // level's first lesson, or the level test when this level has one. After a unit's last
        // lesson it is the next unit's first lesson. Otherwise it is the following lesson in the
        // same unit.
        val nextStudyModel = if (lessonReportModel.isLastUnit && lessonReportModel.isLastLesson) {
            // 整个level完成
            if (!lessonReportModel.hasLevelText) {
                // The next level's first lesson arrives asynchronously and is handled by the
                // subscriber, so this branch returns without saving anything here.
                PcLessonLauncher.getFirstLessonLearning(lessonReportModel.levelIndex + 1)
                    .observeOn(RxSchedulers.ui())
                    .subscribe(PCLevelUnitsFragmentOnLessonFinishNextStudyModel1())
                return
            }
            // The level test is stored with unit and lesson index -1.
            PcLessonLearningModel(
                false,
                AppContext.getString(PcStringIds.pc_listening),
                AppContext.getString(PcStringIds.pc_level_test),
                lessonReportModel.levelIndex,
                -1,
                -1
            )
        } else if (lessonReportModel.isLastLesson) {
            // Unit切换
            val model: PCLessonModel
            val levelResponse: PCLevelResponseModel
            // A missing response, unit or lesson returns without saving; List.get throws when out
            // of range, and the catch returns then too.
            try {
                levelResponse = this@PCLevelUnitsFragment.levelResponse ?: return
                val units = levelResponse.units ?: return
                val unit = units.get(lessonReportModel.unitIndex + 1) ?: return
                val lessons = unit.lessons ?: return
                model = lessons.get(0) ?: return
            } catch (e: Exception) {
                return
            }

            // The next unit's first lesson, at lesson index 0.
            PcLessonLearningModel(
                false,
                model.kindName,
                model.localizedName,
                lessonReportModel.levelIndex,
                lessonReportModel.unitIndex + 1,
                0
            )

        } else {
            // lesson切换
            val model: PCLessonModel
            val levelResponse: PCLevelResponseModel
            val nextLessonIndex: Int
            try {
                levelResponse = this@PCLevelUnitsFragment.levelResponse ?: return
                val units = levelResponse.units ?: return
                val unit = units.get(lessonReportModel.unitIndex) ?: return
                val lessons = unit.lessons ?: return
                // indexOfFirst gives -1 when the finished lesson is not in the unit, so
                // nextLessonIndex becomes 0. For example, a finished lesson at index 2 gives 3; if
                // that was the unit's last lesson, get throws and nothing is saved.
                val index = lessons.indexOfFirst {
                    it.id == lessonReportModel.lesson.id
                }
                nextLessonIndex = index + 1
                model = lessons.get(nextLessonIndex)
            } catch (e: Exception) {
                return
            }

            PcLessonLearningModel(
                false,
                model.kindName,
                model.localizedName,
                lessonReportModel.levelIndex,
                lessonReportModel.unitIndex,
                nextLessonIndex
            )
        }
        // Read back by getLearningLessonId in loadLevelData and by bindData to pick the unit.
        PcLessonPosCache.saveLearningLesson(nextStudyModel)
    }

    /**
     * EventBus delivers this on the posting thread, since no thread mode is given. It rebuilds
     * lessonReportModel from the event's indices; when levelResponse is null the model is left as
     * it was.
     */
    @Subscribe
    fun onLessonReportUpdate(reportModel: LessonReportUpdateEvent) {
        val levelResponse = levelResponse
        levelResponse?.units?.get(reportModel.unitIndex)?.lessons?.get(reportModel.lessonIndex)?.let { lesson ->
            val unitId = this.levelResponse?.units?.get(reportModel.unitIndex)?.id ?: ""
            // 该unit中未完成的lesson
            val unfinishedLessons = this.levelResponse?.units?.get(reportModel.unitIndex)?.lessons?.filter {
                !it.isFinished
            } ?: emptyList()
            // True when no lesson in the unit is unfinished or the only unfinished one is this
            // lesson. For example, unfinished [L3] with this lesson L3 gives true, and [L3, L4]
            // gives false.
            val isLastLesson =
                unfinishedLessons.isEmpty() || (unfinishedLessons.size == 1 && unfinishedLessons.first().id == lesson.id)
            // 该level中未完成的unit
            val unfinishedUnits = this.levelResponse?.units?.filter {
                !it.finished
            } ?: emptyList()
            // The same rule at unit level: no unfinished unit, or only this unit unfinished.
            val isLastUnit =
                unfinishedUnits.isEmpty() || (unfinishedUnits.size == 1 && unfinishedUnits.first().id == unitId)
            val levelId = levelResponse?.levelId ?: ""
            // Built with 0 as the star field and no sentences; whether the lesson was already
            // finished is passed alongside.
            lessonReportModel = PcLessonReportModel(
                lesson,
                reportModel.levelIndex,
                reportModel.unitIndex,
                isLastUnit,
                isLastLesson,
                levelId,
                this.levelResponse?.hasLevelTest ?: false,
                unitId,
                lesson.isFinished,
                0,
                emptyList<PcLessonSentenceModel>()
            )
        }
    }

    /**
     * Animates the star total counting up by the pending starCount, then pops the star icon. It
     * returns early without a view, without pending stars or without a response, and
     * animEndCallBack runs only from the final animator set.
     */
    private fun playStarAnim(animEndCallBack: () -> Unit) {
        if (view == null) return
        if (starCount == 0) return
        val levelResponse = levelResponse ?: return
        // First value to display. For example, 12 stars with 3 pending gives 10, so the counter
        // shows 10, 11 and 12, ending on the current total.
        var from = levelResponse.stars - starCount + 1L

        // The star text fades in over 800 ms, and everything else is chained from the end of this
        // fade.
        val fadeInTv = ObjectAnimator.ofPropertyValuesHolder(
            tv_level_star_count,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
        ).apply {
            duration = 800
            startDelay = 0
        }
        // The star button background fades in over 200 ms before the scale step.
        var bgAnimFadeIn = ObjectAnimator.ofPropertyValuesHolder(
            ib_level_star,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
        ).apply {
            duration = 200
            startDelay = 0
        }

        // The count text shrinks to 0.8 while the icon pops from 0 past 1.1 to 1, both over 500
        // ms.
        var starCountAnimScale = ObjectAnimator.ofPropertyValuesHolder(
            tv_level_star_count,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.8f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.8f)
        ).apply {
            duration = 500
        }

        // The unlocked star image is shown for the animation; users without PC interest get the
        // locked image back when it ends.
        iv_level_star.setImageResource(PcDrawableRes.ic_level_star)

        var icStarAnimScale = ObjectAnimator.ofPropertyValuesHolder(
            iv_level_star,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.1f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.1f, 1f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
        ).apply {
            duration = 500
        }

        fadeInTv.addListener(object : AnimatorAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // After the fade, intervalRange emits starCount values from `from`, one every 200
                // ms, and each is written into the star text on the main thread.
                super.onAnimationEnd(animation)
                // 星星数从旧值逐个增加到新值
                addDisposable(
                    Flowable.intervalRange(from, starCount.toLong(), 0L, 200L, TimeUnit.MILLISECONDS)
                        .observeOn(RxSchedulers.main())
                        .doOnNext { tv_level_star_count.text = it.toString() }
                        .doOnComplete {
                            // Cleared before the icon animation, so a repeated call does nothing
                            // until more stars are added.
                            starCount = 0
                            val scaleSet = AnimatorSet()
                            scaleSet.playTogether(starCountAnimScale, icStarAnimScale)
                            val animSet = AnimatorSet()
                            // Background fade first, then the two scale animations together.
                            animSet.playSequentially(bgAnimFadeIn, scaleSet)
                            animSet.addListener(object : AnimatorAdapter() {
                                override fun onAnimationCancel(animation: Animator) {
                                    super.onAnimationCancel(animation)
                                    // Both handlers skip the image swap and the callback once the
                                    // view is detached.
                                    if (isViewDetached()) return
                                    if (!PremiumInterestHelper.hasPCInterest()) {
                                        iv_level_star.setImageResource(PcDrawableRes.ic_level_star_locked)
                                    }
                                    animEndCallBack()
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    if (isViewDetached()) return
                                    if (!PremiumInterestHelper.hasPCInterest()) {
                                        iv_level_star.setImageResource(PcDrawableRes.ic_level_star_locked)
                                    }
                                    animEndCallBack()
                                }
                            })
                            animSet.start()
                        }
                        .subscribe()
                )
            }
        })
        fadeInTv.start()
    }

    /**
     * Throttled to one launch per second by elapsedRealtime. The lesson adapter launches it with
     * the unit index that the response finds for the event's lesson id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAutoClickLesson(event: LessonIdParam) {
        if (SystemClock.elapsedRealtime() - lastAutoClickTime < 1000L) {
            return
        }
        lastAutoClickTime = SystemClock.elapsedRealtime()

        logDebug("pclesson", "EventPCAutoClick")
        lessonAdapter?.launchLesson(levelResponse?.getUnitIndexByLessonId(event.lessonId), view!!)
    }

    /**
     * Only marks the level-test result as stale; the next onResume refetches it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCompleteLevelTest(event: LtCompleteEvent) {
        needLevelLoad = true
    }

    /**
     * Registered from onCreate to onDestroy, longer than the view lives, so handlers that touch
     * views check view or isViewDetached first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * elapsedRealtime of the last accepted auto click; 0 lets the first one through.
     */
    private var lastAutoClickTime = 0L

    /**
     * Lets the host supply the report before a lesson-complete event reaches onLessonFinish.
     */
    fun setLessonReport(reportModel: PcLessonReportModel) {
        this.lessonReportModel = reportModel
    }

    //修完需使用的model
    lateinit var lessonReportModel: PcLessonReportModel

    /**
     * Set in onParseArguments. It switches both loadLevelData and updateViewWithGoNext to the last
     * clicked unit instead of the unlocked one.
     */
    private var isRedo = false

    /**
     * Accumulates stars from a finished lesson and hides the star widgets so playStarAnim can fade
     * them in again. A count of 0 is ignored.
     */
    fun updateStarCount(starCount: Int) {
        logDebug("pclesson", "onStarUpdateEvent add count:$starCount")

        if (starCount == 0) return
        // Pending stars add up until playStarAnim resets them, so two calls of 2 leave 4.
        this.starCount += starCount
        levelResponse?.let {
            // The running total, not just this call's count, is passed together with the reported
            // lesson's id.
            it.updateStarCount(lessonReportModel.lesson.id, this.starCount)

            // With no response loaded the counter still grows but the views are left as they are.
            tv_level_star_count.run {
                // TextView.setTextSize(float) uses sp units.
                textSize = 20f
                alpha = 0f
                scaleX = 1f
                scaleY = 1f
                postInvalidate()
            }

            // Button and icon start transparent so the animator sets can fade them in from alpha
            // 0.
            ib_level_star.alpha = 0f
            iv_level_star.alpha = 0f
        }
    }

    private fun showLevelSelectDialog() {
        logDebug("pclesson", "showLevelSelectDialog")
        // The dialog gets every cached level and the current index.
        LevelSelectDialog.newInstance(PcLevelListCache.getInstance().getLevelList(), mLevelModel.index)
            .showWithOptions(childFragmentManager, "PcLevelSelectDialog", true, true)
    }

    /**
     * Waits on the app bar's handler before starting the count-up, and does nothing once the view
     * is detached.
     */
    private fun showStarAnimWithDelay(delay: Long) {
        if (isViewDetached()) return

        pc_units_appbar.postDelayed({
            playStarAnim(PCLevelUnitsFragmentShowStarAnimWithDelay11)
        }, delay)
    }

    /**
     * Blurs a snapshot of the root with a dark overlay at radius 25, then shows the unlock guide
     * over it. Nothing is shown when the blur returns null.
     */
    fun triggerUnlockGuide() {
        BitmapHelper.blurBitmap(
            getBaseActivity(),
            BitmapHelper.getViewBitmap(pc_units_root, colorAfter = Color.parseColor("#4f000000")),
            25f
        )?.let {
            // The count is parsed from the displayed text, so it must hold a plain integer at this
            // point.
            val starCount = tv_level_star_count.text.toString().toInt()
            PcLessonUnlockGuideDialog.newInstance(starCount, mLevelModel.index).apply {
                setBackgroundBitmap(it)
            }.showWithOptions(this@PCLevelUnitsFragment.childFragmentManager, "PcLessonUnlockGuideDialog", true, true)
        }
    }

    /**
     * Returns the id of a saved learning lesson only when it belongs to this level and both
     * indices are in range. For example, lesson index 4 in a unit of 3 lessons gives "".
     */
    private fun getLearningLessonId(model: PcLessonLearningModel?): String {
        if (model == null ||
            model.levelIndex != mLevelModel.index ||
            model.unitIndex < 0 ||
            model.unitIndex >= (levelResponse?.units?.size ?: 0)
        ) {
            return ""
        }
        return levelResponse?.units?.get(model.unitIndex)?.let { unit ->
            if ((model.lessonIndex < 0 || model.lessonIndex >= unit.lessons.size)) ""
            else unit.lessons[model.lessonIndex].id
        } ?: ""
    }

    /**
     * Switches the lesson list to a single level-test placeholder and hides the master-class bar.
     */
    private fun showLtUnitView() {

        if (view == null) return
        // -1 makes onMCRecommend ignore events while the level test is shown.
        selectedUnitIndex = -1
        // List tags mark what is shown: a unit index, -1 for the level test, -2 for the default
        // placeholder, and -3 only to force a redraw.
        if (rv_unit_lesson.tag == -1) return
        rv_unit_lesson.tag = -1

        // A placeholder lesson with empty ids and the LEVEL_TEST show type, titled with the
        // level-test string.
        refreshLessonsView(PCLessonModel("", "", SessionType.Enum.AUTO_GENERATED_MIX, SessionKind.Enum.LISTENING,
            AppContext.getString(PcStringIds.pc_level_test)
        ).apply {
            showType = LessonShowType.LEVEL_TEST
        }.let {
            arrayListOf(it)
        })

        refreshMasterView(-1)

        logDebug(this, "showLTUnitView")
    }

    /**
     * Shows one empty DEFAULT placeholder, once per tag change to -2.
     */
    private fun showDefaultUnitView() {
        if (rv_unit_lesson.tag == -2) return
        rv_unit_lesson.tag = -2

        refreshLessonsView(PCLessonModel("", "", SessionType.Enum.AUTO_GENERATED_MIX, SessionKind.Enum.LISTENING,
            ""
        ).apply {
            showType = LessonShowType.DEFAULT
        }.let {
            arrayListOf(it)
        })
    }

    //选中的unit index
    private var selectedUnitIndex = 0

    /**
     * Lists a unit's lessons and refreshes the master-class bar. When the unit is already shown
     * and clearCache is false, only a redraw happens.
     */
    private fun showUnitLessons(unitIndex: Int, scroll: Boolean = true, clearCache: Boolean = false) {

        if (isViewDetached()) return
        // Recorded before the early return, so onMCRecommend patches the unit that was tapped.
        selectedUnitIndex = unitIndex

        // rv 更新
        if (!clearCache && rv_unit_lesson.tag == unitIndex) {
            rv_unit_lesson.adapter?.notifyDataSetChanged()
            return
        }

        // The tag is set before the refresh so a repeated tap on the same unit takes the cheap
        // path above.
        rv_unit_lesson.tag = unitIndex
        rv_unit_lesson.scrollToPosition(0)

        // A missing unit list yields an empty list.
        val lessons = levelResponse?.units?.get(unitIndex)?.lessons ?: ArrayList()

        refreshLessonsView(lessons, unitIndex, scroll, true)

        refreshMasterView(unitIndex)

    }

    private var lessonAdapter: PcLevelLessonAdapter? = null
    private var starAdapter: UnitStarPagerAdapter? = null
    /**
     * Replaces the adapter content with itemIds, sets the unit and the highlight, and updates the
     * lock overlay. itemIds must not be empty, because last() throws on an empty list.
     */
    private fun refreshLessonsView(
        itemIds: List<PCLessonModel>,
        unitIndex: Int = 0,
        scroll: Boolean = true,
        isHighlight: Boolean = false
    ) {
        if (scroll) {
            // The overlay transition runs only when scroll is true. Its bitmap layer is enabled
            // only if the group was already visible before this call.
            TransitionManager.beginDelayedTransition(pc_units_root, BitmapOverlayTransition().apply {
                setSceneRoot(pc_units_root)
                setBitmapEnabled(fl_unit_transition_group.visibility == View.VISIBLE)
                setDelay(fl_unit_transition_group, 100L)
            })
        }
        fl_unit_transition_group.isVisible = true
        lessonAdapter?.setUnitIndex(unitIndex)
        // The highlighted lesson is the last item in the list.
        lessonAdapter?.setHighlightLessonId(itemIds.last().id)
        lessonAdapter?.setHighlightEnabled(isHighlight)
        // Cleared and refilled, then redrawn in full with notifyDataSetChanged.
        lessonAdapter?.clear()
        lessonAdapter?.addAll(itemIds)
        lessonAdapter?.notifyDataSetChanged()
        // Shows or hides the lock overlay for the unit just listed.
        tryShowUnitLock(unitIndex)
        logDebug(this, "refreshLessonsView $unitIndex")
    }

    /**
     * Refreshes data on every resume. The order is recommendations, star lock state, list redraw
     * on a gained interest, level-test result, then the pending advance.
     */
    override fun onResume() {
        super.onResume()
        loadRecommendations()
        if (PremiumInterestHelper.hasPCInterest()) {
            iv_level_star.setImageResource(PcDrawableRes.ic_level_star)
            ib_level_star.isEnabled = true
        } else {
            iv_level_star.setImageResource(PcDrawableRes.ic_level_star_locked)
            ib_level_star.isEnabled = false
        }

        // lastLoggedIn is null on the first resume, so only a change from false to true in PC
        // interest between resumes redraws the list.
        if (lastLoggedIn == false && PremiumInterestHelper.hasPCInterest()) {
            lessonAdapter?.notifyDataSetChanged()
        }

        lastLoggedIn = PremiumInterestHelper.hasPCInterest()

        // Fetched once per need: the first resume, and again after onCompleteLevelTest.
        if (needLevelLoad) {
            loadLevelTestResult(mLevelModel.index)
            needLevelLoad = false
        }

        // Runs on every resume; a newly set shouldGoNext from onLessonFinish is picked up here.
        updateViewWithGoNext()
    }

    private var lastLoggedIn: Boolean? = null

    /**
     * Called with the level index. The result goes to both adapters on success, and null goes to
     * both on error.
     */
    private fun loadLevelTestResult(levelId: Int) {
        addDisposable(
            ApiFactory.provider().createApi(PCApi::class.java, ApiExecutionType.RxJava2).getLtResult(levelId)
                .observeOn(RxSchedulers.main())
                .subscribeWith(object : ToastErrorObserver<PcLTResultResponseModel>(false) {

                    override fun onSuccess(t: PcLTResultResponseModel) {
                        super.onSuccess(t)
                        lessonAdapter?.setLtResult(t)
                        starAdapter?.onLevelTestResult(t)
                        levelTestResult = t
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        lessonAdapter?.setLtResult(null)
                        starAdapter?.onLevelTestResult(null)
                        levelTestResult = null
                    }
                })
        )
    }

    /**
     * Replays the step after a finished lesson, once per shouldGoNext flag, which is cleared
     * before any branch runs. Redo mode (a later level is unlocked) works on lastClickUnitIndex.
     * Normal mode works on unlockUnitIndex. currentLessonIndex is used as the lesson's index
     * inside that unit.
     */
    private fun updateViewWithGoNext() {
        // Returns when no response is loaded, so the shouldGoNext flag stays set for a later call.
        logDebug(this, "updateViewWithGoNext: mLevelResModel is null: ${levelResponse == null}, PC Cache: $mCachePos")
        val levelResponseModel = levelResponse ?: return
        val localCachePos = mCachePos
        // Reloads the same object in place, so the adapters holding mCachePos see the update too.
        localCachePos.loadFromCache(mLevelModel.index)

        logDebug(this, "Newest PC Cache: $localCachePos")

        // Last lesson index of the last clicked unit, e.g. 5 for a unit of six lessons; a negative
        // unit index gives 0.
        val lastLessonIndex = if (localCachePos.lastClickUnitIndex >= 0) {
            levelResponseModel.units[localCachePos.lastClickUnitIndex].lessons.size - 1
        } else {
            0
        }
        var currentLessonIndex = levelResponseModel.getUnitIndexByLessonId(localCachePos.lastClickLessonId)

        //下一步
        if (localCachePos.shouldGoNext) {
            // The flag is cleared here, before any branch runs, and saved along with the first
            // saveLessonPos below.
            localCachePos.shouldGoNext = false
            logDebug(this, "shouldGoNext")

            // Redo mode works on the last clicked unit: it marks the lesson done and points
            // normalLessonId at the next lesson.
            if (isRedo) {
                // On the unit's last lesson the next-lesson lookup throws, so the save and refresh
                // are skipped, while finally still logs the step.
                try {
                    levelResponseModel.units[localCachePos.lastClickUnitIndex].lessons[currentLessonIndex].isFinished =
                        true
                    localCachePos.normalLessonId =
                        levelResponseModel.units[localCachePos.lastClickUnitIndex].lessons[currentLessonIndex + 1].id
                    PcLessonPosCache.saveLessonPos(mLevelModel.index, localCachePos)
                    showUnitLessons(localCachePos.lastClickUnitIndex, false)
                } catch (e: Exception) {
                    // 越界时忽略，下面仍然上报
                } finally {
                    doUmsAction(
                        "updateNext",
                        mapOf(
                            "mode" to "lesson",
                            "unlockIndex" to localCachePos.unlockUnitIndex.toString(),
                            "normalLessonId" to localCachePos.normalLessonId.toString()
                        )
                    )
                }
                //该unit是否已经完成
                val unfinishedLessons = levelResponse?.units?.get(localCachePos.lastClickUnitIndex)?.lessons?.filter {
                    !it.isFinished
                } ?: emptyList()
                //该unit的所有lesson是否已经完成
                val unfinishedCurrentLesson =
                    unfinishedLessons.isEmpty() || (unfinishedLessons.size == 1 && unfinishedLessons.first().id == levelResponseModel.units[localCachePos.lastClickUnitIndex].lessons[currentLessonIndex].id)
                // The unit is finished when no lesson in it is unfinished, or the only unfinished
                // one is the current lesson. For example, unfinished [L4] with current L4 gives
                // true.
                levelResponseModel.units[localCachePos.lastClickUnitIndex].finished = unfinishedCurrentLesson
                //该level的所有unit是否已经完成
                val allUnitsFinished = levelResponseModel.units.firstOrNull {
                    !it.finished
                } == null
                //最后一节课
                val lastLesson = levelResponseModel.units[localCachePos.lastClickUnitIndex].finished
                // Returning from the level test completes the level. The position resets to unit 0
                // with the last unit unlocked, the list group hides, and the fill animation ends
                // in the level-test view and the star count-up.
                if (localCachePos.lastClickLevelTestFlag) {
                    logDebug(this, "shouldGoNext lastClickLevelTestFlag: true")
                    localCachePos.lastClickLessonId = ""
                    localCachePos.lastClickUnitIndex = 0
                    localCachePos.unlockUnitIndex = levelResponseModel.units.size - 1
                    localCachePos.status = LevelStatus.COMPLETED
                    PcLessonPosCache.saveLessonPos(mLevelModel.index, localCachePos)
                    // setExpanded(true, false) expands the app bar without animation.
                    pc_units_appbar.setExpanded(true, false)
                    fl_unit_transition_group.isVisible = false

                    val view = starAdapter?.currentView
                    view?.findViewById<UnitStarLayout>(PcIdRes.unitStarLayout)?.animateFill {
                        if (this@PCLevelUnitsFragment.view != null) {
                            // 重置tag，保证level test视图会重新展示
                            rv_unit_lesson.tag = -3
                            showLtUnitView()
                            showStarAnimWithDelay(400L)
                        }
                    }
                    starAdapter?.notifyDataSetChanged()
                } else if (allUnitsFinished) {
                    pc_units_appbar.setExpanded(true, false)
                    if (levelResponseModel.hasLevelTest) {

                        logDebug(this, "shouldGoNext animate lt")
                        localCachePos.status = LevelStatus.LEVEL_TEST
                        PcLessonPosCache.saveLessonPos(mLevelModel.index, localCachePos)
                        starAdapter?.currentView?.findViewById<UnitStarLayout>(PcIdRes.unitStarLayout)
                            ?.animateShowFinal(true) {
                                showStarAnimWithDelay(400L)
                            }
                        starAdapter?.onUnitUnlocked(localCachePos.unlockUnitIndex, true)

                    } else {

                        localCachePos.lastClickLessonId = ""
                        localCachePos.lastClickUnitIndex = 0
                        localCachePos.unlockUnitIndex = levelResponseModel.units.size - 1
                        localCachePos.status = LevelStatus.COMPLETED
                        PcLessonPosCache.saveLessonPos(mLevelModel.index, localCachePos)
                        fl_unit_transition_group.isVisible = false
                        starAdapter?.currentView?.findViewById<UnitStarLayout>(PcIdRes.unitStarLayout)
                            ?.animateFill {
                                showDefaultUnitView()
                                showStarAnimWithDelay(400L)
                            }
                    }
                    doUmsAction(
                        "updateNext",
                        mapOf(
                            "mode" to "level",
                            "unlockIndex" to localCachePos.unlockUnitIndex.toString(),
                            "normalLessonId" to localCachePos.normalLessonId.toString()
                        )
                    )
                    logDebug(this, "shouldGoNext lt")

                } else if (lastLesson) {
                    pc_units_appbar.setExpanded(true, false)
                    fl_unit_transition_group.isVisible = false
                    doUmsAction(
                        "updateNext",
                        mapOf(
                            "mode" to "unit",
                            "unlockIndex" to localCachePos.lastClickUnitIndex.toString(),
                            "normalLessonId" to localCachePos.normalLessonId.toString()
                        )
                    )

                    localCachePos.lastClickUnitIndex = localCachePos.lastClickUnitIndex + 1
                    // For example, with ten units and unit 9 clicked, 9 + 1 is clamped back to 9.
                    localCachePos.lastClickUnitIndex = min(localCachePos.lastClickUnitIndex, levelResponseModel.units.size - 1)
                    PcLessonPosCache.saveLessonPos(mLevelModel.index, localCachePos)
                    // A multiple of 5 starts a new star page. For example, going from 4 to 5 pages
                    // forward and checks that page's first star.
                    if (localCachePos.lastClickUnitIndex % 5 == 0) {
                        val viewPager = vp_unit_star
                        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                        starAdapter?.currentView?.findViewById<UnitStarLayout>(PcIdRes.unitStarLayout)
                            ?.setStarChecked(0)

                    }
                    // clearCache forces the reload even when the list tag already matches the
                    // unit.
                    showUnitLessons(localCachePos.lastClickUnitIndex, clearCache = true)
                    showStarAnimWithDelay(400L)
                    starAdapter?.setCheckedStar(localCachePos.lastClickUnitIndex)
                    logDebug(this, "shouldGoNext unit increase")

                } else {
                    // Mid-unit in redo mode, only the star count-up runs. Its callback receives
                    // the current lesson index in an IntRef, plus this fragment.
                    playStarAnim(PCLevelUnitsFragmentUpdateViewWithGoNext6(IntRef().apply { element = currentLessonIndex }, this))
                }
                // Prevents the normal-mode branches below from running after a redo step.
                return
            } else if (localCachePos.lastClickLevelTestFlag) {
                logDebug(this, "shouldGoNext lastClickLevelTestFlag: true")
                localCachePos.lastClickLessonId = ""
                localCachePos.lastClickUnitIndex = 0
                localCachePos.unlockUnitIndex = levelResponseModel.units.size - 1
                localCachePos.status = LevelStatus.COMPLETED
                PcLessonPosCache.saveLessonPos(mLevelModel.index, localCachePos)
                pc_units_appbar.setExpanded(true, false)
                fl_unit_transition_group.isVisible = false

                val view = starAdapter?.currentView
                view?.findViewById<UnitStarLayout>(PcIdRes.unitStarLayout)?.animateFill {
                    if (this@PCLevelUnitsFragment.view != null) {
                        // 重置tag，保证level test视图会重新展示
                        rv_unit_lesson.tag = -3
                        showLtUnitView()
                        showStarAnimWithDelay(400L)
                    }
                }
                starAdapter?.notifyDataSetChanged()
            }
            //是否为最后一个lesson
            else if (localCachePos.unlockUnitIndex == levelResponseModel.units.size - 1 &&
                currentLessonIndex == lastLessonIndex
            ) {
                // Reached when the unlocked unit is the last one and the current lesson index
                // equals lastLessonIndex, which comes from the last clicked unit's size.
                pc_units_appbar.setExpanded(true, false)
                if (levelResponseModel.hasLevelTest) {
                    logDebug(this, "shouldGoNext animate lt")
                    // The lesson is marked done before the LEVEL_TEST status is saved and the
                    // final star is animated.
                    levelResponseModel.units[localCachePos.unlockUnitIndex].lessons[currentLessonIndex].isFinished = true
                    localCachePos.status = LevelStatus.LEVEL_TEST
                    PcLessonPosCache.saveLessonPos(mLevelModel.index, localCachePos)
                    starAdapter?.currentView?.findViewById<UnitStarLayout>(PcIdRes.unitStarLayout)
                        ?.animateShowFinal(true) {
                            showStarAnimWithDelay(400L)
                        }
                    starAdapter?.onUnitUnlocked(localCachePos.unlockUnitIndex, true)
                } else {
                    // Without a level test the level completes directly, and the fill animation
                    // ends in the default list view.
                    levelResponseModel.units[localCachePos.unlockUnitIndex].lessons[currentLessonIndex].isFinished = true
                    localCachePos.lastClickLessonId = ""
                    localCachePos.lastClickUnitIndex = 0
                    localCachePos.unlockUnitIndex = levelResponseModel.units.size - 1
                    localCachePos.status = LevelStatus.COMPLETED
                    PcLessonPosCache.saveLessonPos(mLevelModel.index, localCachePos)
                    fl_unit_transition_group.isVisible = false
                    starAdapter?.currentView?.findViewById<UnitStarLayout>(PcIdRes.unitStarLayout)
                        ?.animateFill {
                            showDefaultUnitView()
                            showStarAnimWithDelay(400L)
                        }
                }
                doUmsAction(
                    "updateNext",
                    mapOf(
                        "mode" to "level",
                        "unlockIndex" to localCachePos.unlockUnitIndex.toString(),
                        "normalLessonId" to localCachePos.normalLessonId.toString()
                    )
                )
                logDebug(this, "shouldGoNext lt")

            } else if (currentLessonIndex == lastLessonIndex) {
                // 改动当前
                levelResponseModel.units[localCachePos.unlockUnitIndex].lessons[currentLessonIndex].isFinished = true
                // The next unit's first lesson becomes the normal lesson before the unlock index
                // is moved on.
                localCachePos.normalLessonId =
                    levelResponseModel.units[localCachePos.unlockUnitIndex + 1].lessons[0].id
                PcLessonPosCache.saveLessonPos(mLevelModel.index, localCachePos)
                pc_units_appbar.setExpanded(true, false)
                fl_unit_transition_group.isVisible = false
                doUmsAction(
                    "updateNext",
                    mapOf(
                        "mode" to "unit",
                        "unlockIndex" to localCachePos.unlockUnitIndex.toString(),
                        "normalLessonId" to localCachePos.normalLessonId.toString()
                    )
                )

                // For example, unlockUnitIndex 4 gives 5 % 5 == 0, so the next unit opens on a new
                // star page; after the fill the pager moves one page and its first star is
                // checked. Index 2 stays on the same page and uses animateNextStep.
                if ((localCachePos.unlockUnitIndex + 1) % 5 == 0) {
                    // next star and unit
                    localCachePos.unlockUnitIndex += 1
                    // Saved before the animation, so the stored position is already advanced while
                    // it plays.
                    PcLessonPosCache.saveLessonPos(mLevelModel.index, localCachePos)

                    starAdapter?.currentView?.findViewById<UnitStarLayout>(PcIdRes.unitStarLayout)
                        ?.animateFill {
                            val viewPager = vp_unit_star
                            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                            starAdapter?.currentView?.findViewById<UnitStarLayout>(PcIdRes.unitStarLayout)
                                ?.setStarChecked(0)
                            showUnitLessons(localCachePos.unlockUnitIndex)
                            showStarAnimWithDelay(400L)
                        }

                } else {
                    // next star
                    localCachePos.unlockUnitIndex += 1
                    PcLessonPosCache.saveLessonPos(mLevelModel.index, localCachePos)

                    starAdapter?.currentView?.findViewById<UnitStarLayout>(PcIdRes.unitStarLayout)
                        ?.animateNextStep {
                            showUnitLessons(localCachePos.unlockUnitIndex)
                            showStarAnimWithDelay(400L)
                        }

                }
                // The adapter is told about the newly unlocked unit, with false where the
                // last-unit branch passes true.
                starAdapter?.onUnitUnlocked(localCachePos.unlockUnitIndex, false)
                logDebug(this, "shouldGoNext unit increase")
            } else {
                playStarAnim(PCLevelUnitsFragmentUpdateViewWithGoNext11(IntRef().apply { element = currentLessonIndex }, this))
                // On an out-of-range index the save and list refresh are skipped, while finally
                // still logs the step.
                try {
                    levelResponseModel.units[localCachePos.unlockUnitIndex].lessons[currentLessonIndex].isFinished =
                        true
                    localCachePos.normalLessonId =
                        levelResponseModel.units[localCachePos.unlockUnitIndex].lessons[currentLessonIndex + 1].id
                    PcLessonPosCache.saveLessonPos(mLevelModel.index, localCachePos)
                    showUnitLessons(localCachePos.unlockUnitIndex, false)
                } catch (e: Exception) {
                    // 越界时忽略，下面仍然上报
                } finally {
                    doUmsAction(
                        "updateNext",
                        mapOf(
                            "mode" to "lesson",
                            "unlockIndex" to localCachePos.unlockUnitIndex.toString(),
                            "normalLessonId" to localCachePos.normalLessonId.toString()
                        )
                    )
                }
                logDebug(this, "shouldGoNext lesson increase")
            }
        } else {
            // Without a pending advance, only the stars collected so far are animated.
            playStarAnim(PCLevelUnitsFragmentUpdateViewWithGoNext12)
        }
    }

    /**
     * Replaces the selected unit's recommendation and redraws the bar; it is ignored while the
     * level test is shown and when no recommendations are loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMCRecommend(event: RecommendedUnitHolder) {
        if (selectedUnitIndex == -1) return
        recomResponse?.lessons?.set(selectedUnitIndex, event.model)
        refreshMasterView(selectedUnitIndex)
    }

    /**
     * Fills the master-class bar for one unit. The bar is hidden for -1, for an out-of-range
     * index, or for a unit with no master-class lessons; it is left unchanged when no
     * recommendations are loaded.
     */
    private fun refreshMasterView(unitIndex: Int) {
        if (unitIndex == -1) {
            pc_master_bottom.isInvisible = true
            return
        }
        if (recomResponse == null) return
        if (recomResponse?.lessons?.isEmpty() == true) return
        if (unitIndex < 0 || unitIndex >= (recomResponse?.lessons?.size ?: 0)) {
            pc_master_bottom.isInvisible = true
            return
        }
        // Non-null after the range check above, which confirms the list has this index.
        var unitRecomModel: MCUnitRecomModel = recomResponse?.lessons?.get(unitIndex)!!
        //单元下课程为空，则单元课小节板块不显示
        if (unitRecomModel.lessonNum == 0) {
            pc_master_bottom.isInvisible = true
            return
        }

        // An exposure is logged each time the bar is filled for a unit, numbered 1-based.
        doUmsAction("exposure_master_class", mapOf("unit" to (unitIndex + 1).toString()))

        // With both user progress and a lesson, the title falls back from the localized title to
        // the plain title. Only the UNLEARN and LEARNING statuses set the text; any other status
        // keeps the previous text.
        if (unitRecomModel.userLesson != null && unitRecomModel.lesson != null) {
            val lessonStatus = unitRecomModel.userLesson?.lessonStatus
            var content = unitRecomModel.lesson?.localizedTitle
            if (content.isNullOrEmpty()) {
                content = unitRecomModel.lesson?.title
            }
            if (lessonStatus == UserMCStatus.UNLEARN) {
                tv_master_class_title.text = AppContext.getFormatString(PcStringIds.pc_master_class_unlearn, content)
            } else if (lessonStatus == UserMCStatus.LEARNING) {
                tv_master_class_title.text = AppContext.getFormatString(PcStringIds.pc_master_class_learning, content)
            }
        } else {
            tv_master_class_title.text = AppContext.getString(PcStringIds.pc_master_class_title)
        }

        pc_master_bottom.isVisible = true

        // One colour between the level's gradient ends tints the bar background and the unit
        // label.
        val midColor = PCUIConfigModel.getMidColor(mLevelModel.uiConfig.bgStartColor, mLevelModel.uiConfig.bgEndColor)
        iv_master_class_bg.setBackgroundColor(midColor)
        tv_master_class_unit.setTextColor(midColor)

        // 第一个unit直接可学，其余需要上一个unit的最后一个lesson已完成
        val fkFinished = if (unitIndex > 0) {
            // The unit before must have its last lesson finished; an empty or missing unit counts
            // as not finished.
            levelResponse?.units?.get(unitIndex - 1)?.lessons?.lastOrNull()?.isFinished ?: false
        } else {
            // Always true here, since this branch is only reached for unit 0 or a negative index.
            unitIndex == 0
        }

        // Without interest in this level, unit 0 shows a locked bar that opens the purchase or
        // star-map flow, and every other unit removes the bar with GONE.
        if (!PremiumInterestHelper.hasPCLevelInterest(levelResponse?.levelIndex ?: 0)) {
            if (unitIndex == 0) {
                iv_master_class_lock.setImageResource(PcDrawableRes.ic_master_class_lock)
                pc_master_bottom.setThrottledClickListener {
                    openPremiumOrStarMap(this, levelResponse?.levelIndex ?: 0, EntranceType.PC_STAR_MAP)
                }
            } else {
                pc_master_bottom.visibility = View.GONE
            }
        } else if (fkFinished) {
            iv_master_class_lock.setImageResource(PcDrawableRes.ic_master_class_unlock)
            pc_master_bottom.setThrottledClickListener {
                doUmsAction("click_master_class", mapOf("unit" to (unitIndex + 1).toString()))
                val lessonId = unitRecomModel.lesson?.id
                if (!lessonId.isNullOrEmpty()) {
                    AppNavigator.getFlutterCenterPlugin().launchFlutterActivity(
                        context!!,
                        "/master_class/detail?levelId=${mLevelModel.id}&levelIndex=${mLevelModel.index}&unitId=${levelResponse?.units?.get(unitIndex)?.id}&unitIndex=${levelResponse?.units?.get(unitIndex)?.index ?: 0}&lessonId=$lessonId"
                    )
                } else {
                    AppNavigator.getFlutterCenterPlugin().launchFlutterActivity(
                        context!!,
                        "/master_class/list?levelId=${mLevelModel.id}&levelIndex=${mLevelModel.index}&unitId=${levelResponse?.units?.get(unitIndex)?.id}&unitIndex=${levelResponse?.units?.get(unitIndex)?.index ?: 0}"
                    )
                }
            }
        } else {
            iv_master_class_lock.setImageResource(PcDrawableRes.ic_master_class_lock)
            pc_master_bottom.setThrottledClickListener {
                PcLessonDisAllowDialog.newInstance(
                    AppContext.getString(PcStringIds.pc_master_class_disallow),
                    levelResponse?.levelIndex
                ).showWithOptions(childFragmentManager!!, "PcLessonDisAllowDialog", true, true)
            }
        }

    }

    /**
     * Without PC interest every unit except the first gets the lock overlay. The button rechecks
     * interest when clicked before opening the purchase flow.
     */
    private fun tryShowUnitLock(unitIndex: Int) {
        if (!PremiumInterestHelper.hasPCInterest() && unitIndex != 0) {
            logDebug("pclesson", "tryShowUnitLock visiable")
            nsv_unit_lock.isVisible = true
            tv_unit_unlock_btn.setThrottledClickListener {
                doUmsAction("click_unlock")
                if (!PremiumInterestHelper.hasPCInterest()) {
                    openPremiumOrStarMap(this, levelResponse?.levelIndex ?: 0, EntranceType.PC_STAR_MAP)
                }
            }
        } else {
            nsv_unit_lock.isVisible = false
        }
    }

    /**
     * Fetched on the network scheduler and applied on the main thread. The flag stays true until
     * one success, so a failure retries on the next resume and a success stops further fetches.
     */
    private fun loadRecommendations() {
        if (!recommendEnabled) {
            return
        }

        addDisposable(
            PCApi.getApi().getMasterClassRecommend(mLevelModel.id)
                .subscribeOn(RxSchedulers.network())
                .observeOn(RxSchedulers.main())
                .subscribeWith(object : ToastErrorObserver<MCRecomResModel>(false) {
                    override fun onSuccess(t: MCRecomResModel) {
                        super.onSuccess(t)
                        recommendEnabled = false
                        recomResponse = t
                        // Redraws the bar for whichever unit is selected when the response
                        // arrives.
                        refreshMasterView(selectedUnitIndex)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        recommendEnabled = true
                    }

                })
        )
    }

    /**
     * True while recommendations still need loading.
     */
    private var recommendEnabled = true

    companion object {
        /**
         * The response is stored on the instance, not in the arguments bundle. An instance created
         * any other way has no response, and loadLevelData finishes the host.
         */
        fun newInstance(
            bundle: Bundle?,
            levelResponseModel: PCLevelResponseModel
        ): PCLevelUnitsFragment {

            val fragment = PCLevelUnitsFragment()
            fragment.arguments = bundle
            fragment.levelResponse = levelResponseModel

            logInfo("PCLevelUnitsFragment", "onNewIntent $fragment")

            return fragment
        }
    }

    // The layout's views, looked up in the fragment's view as they are used.
    private val rv_unit_lesson: RecyclerView get() = requireView().findViewById(PcIdRes.rv_unit_lesson)
    /**
     * requireView throws IllegalStateException when no view exists, so code that may run late
     * checks view or isViewDetached before touching these.
     */
    private val pc_units_appbar: AppBarLayout get() = requireView().findViewById(PcIdRes.pc_units_appbar)
    private val fl_unit_transition_group: FrameLayout get() = requireView().findViewById(PcIdRes.fl_unit_transition_group)
    private val pc_master_bottom: View get() = requireView().findViewById(PcIdRes.pc_master_bottom)
    private val iv_level_star: ImageView get() = requireView().findViewById(PcIdRes.iv_level_star)
    private val vp_unit_star: ViewPager get() = requireView().findViewById(PcIdRes.vp_unit_star)
    private val tv_level_star_count: TextView get() = requireView().findViewById(PcIdRes.tv_level_star_count)
    private val ib_level_star: ImageView get() = requireView().findViewById(PcIdRes.ib_level_star)
    private val tv_master_class_title: TextView get() = requireView().findViewById(PcIdRes.tv_master_class_title)
    private val star_indicator: StarPagerIndicator get() = requireView().findViewById(PcIdRes.star_indicator)
    private val pc_units_root: CoordinatorLayout get() = requireView().findViewById(PcIdRes.pc_units_root)
    private val pc_units_back_iv: ImageView get() = requireView().findViewById(PcIdRes.pc_units_back_iv)
    private val iv_master_class_lock: ImageView get() = requireView().findViewById(PcIdRes.iv_master_class_lock)
    private val rl_level_header: RelativeLayout get() = requireView().findViewById(PcIdRes.rl_level_header)
    private val nsv_unit_lock: NestedScrollView get() = requireView().findViewById(PcIdRes.nsv_unit_lock)
    private val level_name_tv: TextView get() = requireView().findViewById(PcIdRes.level_name_tv)
    private val tv_unit_unlock_btn: TextView get() = requireView().findViewById(PcIdRes.tv_unit_unlock_btn)
    private val tv_master_class_unit: TextView get() = requireView().findViewById(PcIdRes.tv_master_class_unit)
    private val iv_master_class_bg: ImageView get() = requireView().findViewById(PcIdRes.iv_master_class_bg)
    private val navigation_bar: View get() = requireView().findViewById(PcIdRes.navigation_bar)
}

/*
 * Lets the user edit a speech-practice study plan (daily duration, weekly study days and a level
 * goal) and uploads it. onParseArguments builds the shared state first: the plan comes from saved
 * state or gets default weekdays, a nonzero daily-seconds preference locks the duration, and the
 * plan's weekdays are copied into weekdaySelections. onViewCreated then wires the duration,
 * frequency and level controls and the submit button. Each control writes into studyPlan or
 * weekdaySelections and calls refreshSummary, which redraws the level summary and decides whether
 * submit is enabled. Submitting sends a request model built from that state; on success it records
 * analytics, stores the goal locally, enables the study plan and finishes the host activity.
 */
package com.liulishuo.lingochamp.sp.fragment

import app.analytics.SensorsTracker
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import binding.SpeechPracticeBinding
import com.liulishuo.brick.util.TypefaceCache
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.SpPlanResponseModel
import com.liulishuo.center.model.SpUploadPlanRequestModel
import com.liulishuo.center.model.WeekDays
import com.liulishuo.center.utils.SettingsSync
import com.liulishuo.lingochamp.sp.api.SPApi
import com.liulishuo.model.common.BaseResponseModel
import com.liulishuo.model.pc.PSLevel
import com.liulishuo.ui.adapter.BaseRecyclerAdapter
import com.liulishuo.ui.fragment.BaseBindingFragment
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.liulishuo.ui.widget.LevelRangeListener
import com.liulishuo.ui.widget.StarLevelControl
import com.liulishuo.ui.widget.TypefaceSpan
import app.appcontext.AppContext
import app.config3.RxSchedulers
import app.util2.dpToPx
import app.util2.setThrottledClickListener
import kotlin.math.max
import app.model.WeekDayState
import navigation.AppNavigator
import resources.R
import app.config4.FlutterPreferences
import studyplan.WeekdayAdapter
import utils.DateUtil
import app.util2.HtmlUtils

class SpPremiumPlanFragment : BaseBindingFragment<SpeechPracticeBinding>() {

    companion object {
        /**
         * The given bundle becomes the fragment's arguments as it is.
         */
        fun newInstance(bundle: Bundle?): SpPremiumPlanFragment {
            return SpPremiumPlanFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Edited in place by every control. studyDurationGoal is in seconds, and goalLevelIndex is
     * zero-based, so it is shown as goalLevelIndex + 1.
     */
    private var studyPlan: SpPlanResponseModel = SpPlanResponseModel()
    /**
     * Set only when a saved plan is restored while the daily-seconds preference is nonzero. It
     * disables the duration controls and the submit button.
     */
    private var isLocked: Boolean = false
    /**
     * One-based level read from saved state, defaulting to 1. It is compared against
     * goalLevelIndex + 1 to show the level hint.
     */
    private var currentLevel: Int = 1

    /**
     * Assigned in setupFrequencySection; the tap listener also uses it to redraw after a toggle.
     */
    private lateinit var mFrequencyAdapter: WeekdayAdapter

    /**
     * Seven Monday-first day states whose list positions match the adapter positions, because this
     * list is handed to the adapter. The tap handler indexes it directly by position.
     */
    private val weekdaySelections = arrayListOf(
        WeekDayState(WeekDays.MON, false),
        WeekDayState(WeekDays.TUE, false),
        WeekDayState(WeekDays.WED, false),
        WeekDayState(WeekDays.THUR, false),
        WeekDayState(WeekDays.FRI, false),
        WeekDayState(WeekDays.SAT, false),
        WeekDayState(WeekDays.SUN, false)
    )

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SpeechPracticeBinding = SpeechPracticeBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Page identifiers for analytics.
        setPageProperties("me", "edit_study_plan")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupDurationSection runs before the other sections, and refreshSummary runs after all
        // of them so it sees the final plan. initSubmitView runs last, so its enable and disable
        // choices for the submit view win over the ones refreshSummary just made.
        setupDurationSection()
        setupFrequencySection()
        setupLevelSection()
        refreshSummary()
        initSubmitView()
    }

    override fun onParseArguments(args: Bundle?, savedState: Bundle?) {
        super.onParseArguments(args, savedState)
        // The plan is read only from saved state. It is null on first creation, which takes the
        // default branch below.
        val planBundleSafe = savedState?.getParcelable<SpPlanResponseModel>(
            "BUNDLE_STUDY_PLAN"
        )
        // A value of 0 means no lock; any other value is a duration in seconds that replaces the
        // plan's goal.
        val durationLock = FlutterPreferences.instance.getLong(
            "scholarship.daily_study_sec", 0L
        )
        if (planBundleSafe == null) {
            // A fresh plan defaults to five study days. The lock is not applied in this branch, so
            // isLocked stays false.
            studyPlan.weekdays = arrayListOf(
                WeekDays.MON, WeekDays.WED, WeekDays.THUR,
                WeekDays.FRI, WeekDays.SAT
            )
        } else {
            studyPlan = planBundleSafe
            if (durationLock != 0L) {
                // planBundleSafe is the same object that was just assigned to studyPlan, so this
                // changes the active plan.
                planBundleSafe.studyDurationGoal = durationLock.toInt()
                isLocked = true
            }
        }
        if (savedState != null) {
            // getInt returns 0 when the key is absent.
            currentLevel = savedState.getInt(
                "BUNDLE_CURRENT_LEVEL"
            )
        }
        // Marks each matching day by enum name; repeated days just set the same flag again. Days
        // absent from the plan stay false.
        studyPlan.weekdays?.let { assigned ->
            assigned.forEach { day ->
                weekdaySelections.findLast {
                    it.weekDay.name == day.name
                }?.let { it.enabled = true }
            }
        }
    }

    private fun getStarLevelView(): StarLevelControl? {
        // Both level getters return the same widget, chosen by the user's language: spLevelChooser
        // for English users and psLevelChooser otherwise.
        return if (UserHelper.getUser().isEnglish())
            binding?.levelChooserBinding?.spLevelChooser
        else binding?.levelChooserBinding?.psLevelChooser
    }

    private fun getStarLevelLayout(): View? {
        return if (UserHelper.getUser().isEnglish())
            binding?.levelChooserBinding?.spLevelChooser
        else binding?.levelChooserBinding?.psLevelChooser
    }

    private fun setupFrequencySection() {
        // A default plan makes the frequency header read-only: the title and the day count are
        // hidden and the label is disabled.
        binding?.headerBinding?.firstLabel?.isEnabled = !studyPlan.isDefault
        binding?.headerBinding?.titleView?.visibility = if (
            studyPlan.isDefault
        ) {
            View.GONE
        } else View.VISIBLE
        binding?.headerBinding?.titleView?.isSelected = !studyPlan.isDefault
        binding?.headerBinding?.secondLabel?.visibility = if (
            studyPlan.isDefault
        ) {
            View.GONE
        } else View.VISIBLE
        // Shows how many days are enabled, for example 5 for the default set.
        binding?.headerBinding?.secondLabel?.text = AppContext.formatString(
            R.string.sp_plan_frequency_days,
            weekdaySelections.count { it.enabled }.toString()
        )
        // Four columns lay the seven days out as a row of four and a row of three.
        binding?.headerBinding?.recyclerView?.layoutManager = StaggeredGridLayoutManager(4, RecyclerView.VERTICAL)
        mFrequencyAdapter = WeekdayAdapter(mContext)
        mFrequencyAdapter.frequencyEnabled = !studyPlan.isDefault
        mFrequencyAdapter.addItems(weekdaySelections)
        binding?.headerBinding?.recyclerView?.adapter = mFrequencyAdapter
        binding?.headerBinding?.recyclerView?.addItemDecoration(SpacingItemDecoration())
        mFrequencyAdapter.clickListener = (object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(
                position: Int,
                view: View?
            ) {
                // Taps are ignored for default plans; the adapter is also told through
                // frequencyEnabled.
                if (studyPlan.isDefault) {
                    return
                }
                // Flips the tapped day in place, then refreshes the count label, the summary and
                // every chip.
                weekdaySelections[position].let {
                    it.enabled = !it.enabled
                }
                binding?.headerBinding?.secondLabel?.text = AppContext.formatString(
                    R.string.sp_plan_frequency_days,
                    weekdaySelections.count { it.enabled }.toString()
                )
                refreshSummary()
                mFrequencyAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun setupDurationSection() {
        binding?.controlsBinding?.sixthLabel?.isEnabled = !studyPlan.isDefault && !isLocked
        binding?.controlsBinding?.sixthLabel?.isSelected = !studyPlan.isDefault && !isLocked
        binding?.controlsBinding?.titleView?.isEnabled = !studyPlan.isDefault && !isLocked
        // The bar runs 0..60, with snap points at 0, 20, 40 and 60 that match the four presets.
        binding?.controlsBinding?.seekBar?.max = 60
        if (!isLocked) {
            // Only the release is handled: when dragging stops, the raw progress is snapped to a
            // preset.
            binding?.controlsBinding?.seekBar?.setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        applyGoalMinutes(seekBar.progress)
                        refreshSummary()
                    }
                }
            )
        }
        // Each preset label shows one value but passes a progress-scale number into
        // applyGoalMinutes. For example, 10 falls in 0..10 and gives 5 minutes, 20 gives 10, 40
        // gives 15 and 60 gives 20.
        binding?.controlsBinding?.secondLabel?.apply {
            text = AppContext.formatString(R.string.sp_plan_minutes, "5")
            if (!isLocked) {
                setOnClickListener {
                    applyGoalMinutes(10)
                    refreshSummary()
                }
            }
        }
        binding?.controlsBinding?.thirdLabel?.apply {
            text = AppContext.formatString(R.string.sp_plan_minutes, "10")
            if (!isLocked) {
                setOnClickListener {
                    applyGoalMinutes(20)
                    refreshSummary()
                }
            }
        }
        binding?.controlsBinding?.fourthLabel?.apply {
            text = AppContext.formatString(R.string.sp_plan_minutes, "15")
            if (!isLocked) {
                setOnClickListener {
                    applyGoalMinutes(40)
                    refreshSummary()
                }
            }
        }
        binding?.controlsBinding?.fifthLabel?.apply {
            text = AppContext.formatString(R.string.sp_plan_minutes, "20")
            if (!isLocked) {
                setOnClickListener {
                    applyGoalMinutes(60)
                    refreshSummary()
                }
            }
        }
        // Integer division turns seconds into minutes: 900 becomes 15, which moves the bar to 40.
        // A non-preset value such as 420 leaves the bar unchanged, but it is still written back as
        // 7 minutes, and no preset label matches it.
        val minutes = studyPlan.studyDurationGoal / 60
        syncSeekBarProgress(minutes)
        updateDurationGoal(minutes)
    }

    private fun setupLevelSection() {
        // Marks the user's current level on the star control.
        getStarLevelView()?.setStarPositionLevel(currentLevel)
        getStarLevelLayout()?.visibility = View.VISIBLE
        // The duration label and the seek bar share the duration rule (disabled when default or
        // locked), while the level widgets follow only the default flag.
        binding?.controlsBinding?.firstLabel?.isEnabled = !studyPlan.isDefault && !isLocked
        binding?.levelChooserBinding?.firstLabel?.isEnabled = !studyPlan.isDefault
        getStarLevelLayout()?.isEnabled = !studyPlan.isDefault
        binding?.controlsBinding?.seekBar?.isEnabled = !studyPlan.isDefault && !isLocked
        // A disabled-looking progress drawable is used whenever the bar cannot be dragged.
        binding?.controlsBinding?.seekBar?.progressDrawable = ContextCompat.getDrawable(
            mContext, if (studyPlan.isDefault || isLocked) {
                R.drawable.sp_seekbar_progress_disabled
            } else R.drawable.sp_seekbar_progress_enabled
        )
        if (studyPlan.isDefault) {
            // A default plan shows no selected range.
            getStarLevelView()?.setSelectedLevelRange(0, 0, 0)
        } else {
            if (UserHelper.getUser().isEnglish()) {
                // English levels are zero-based indices shifted to one-based. Non-English levels
                // use PSLevel ordinals, clamped so that ordinal 0 shows as 1.
                getStarLevelView()?.setSelectedLevelRange(
                    studyPlan.originalLevelIndex + 1,
                    studyPlan.goalLevelIndex + 1, 1
                )
            } else {
                getStarLevelView()?.setSelectedLevelRange(
                    max(studyPlan.originalPsLevel.ordinal, 1),
                    max(studyPlan.goalPsLevel.ordinal, 1), 0
                )
            }
        }
        getStarLevelView()?.setOnLevelRangeChangedListener(object : LevelRangeListener {
            override fun onLevelRangeChanged(start: Int, end: Int) {
                // Only the range end is kept, converted back to zero-based: an end of 3 stores
                // goalLevelIndex 2. The start is ignored.
                studyPlan.goalLevelIndex = end - 1
                refreshSummary()
            }
        })
    }

    private fun initSubmitView() {
        // studyPlanAllowChangeAt is in epoch seconds, so the current time is divided by 1000
        // before comparing. If it is already past, submit is enabled.
        if (studyPlan.studyPlanAllowChangeAt < System.currentTimeMillis() / 1000) {
            binding?.subtitleView?.isEnabled = true
            binding?.subtitleView?.setThrottledClickListener {
                uploadPlan()
            }
            binding?.titleView?.text = AppContext.getString(R.string.sp_plan_submit_tip)
        } else {
            binding?.subtitleView?.isEnabled = false
            // Otherwise the countdown shows the whole days from now until the allowed time, with
            // that time converted to milliseconds.
            val interval = DateUtil.daysBetween(
                System.currentTimeMillis(), studyPlan.studyPlanAllowChangeAt * 1000L
            )
            binding?.titleView?.text = AppContext.formatString(R.string.sp_plan_change_countdown, interval.toString())
        }
        // These overrides run after the time check, so a default or locked plan always disables
        // submit. A lock also replaces the countdown or tip text.
        if (studyPlan.isDefault) {
            binding?.subtitleView?.isEnabled = false
        }
        if (isLocked) {
            binding?.subtitleView?.isEnabled = false
            binding?.titleView?.text = AppContext.getString(R.string.sp_plan_duration_locked_tip)
        }
    }

    private fun getLevelLabel(level: Int): String {
        // Levels outside 1..4, such as 0 or 5, fall back to the level-1 name.
        return when (level) {
            1 -> getString(R.string.sp_level_name_1)
            2 -> getString(R.string.sp_level_name_2)
            3 -> getString(R.string.sp_level_name_3)
            4 -> getString(R.string.sp_level_name_4)
            else -> getString(R.string.sp_level_name_1)
        }
    }

    // Snaps a seek bar progress (0..60) to one of the 5/10/15/20 minute options.
    private fun applyGoalMinutes(minutes: Int) {
        // Moves the thumb to the snap point and stores the matching minutes. Values outside 0..60
        // match no branch and change nothing.
        when (minutes) {
            in 0..10 -> {
                binding?.controlsBinding?.seekBar?.progress = 0
                updateDurationGoal(5)
            }
            in 11..29 -> {
                binding?.controlsBinding?.seekBar?.progress = 20
                updateDurationGoal(10)
            }
            in 30..49 -> {
                binding?.controlsBinding?.seekBar?.progress = 40
                updateDurationGoal(15)
            }
            in 50..60 -> {
                binding?.controlsBinding?.seekBar?.progress = 60
                updateDurationGoal(20)
            }
        }
    }

    private fun syncSeekBarProgress(minutes: Int) {
        val progressView = binding?.controlsBinding?.seekBar
        // A default plan always shows an empty bar, whatever the minutes are. Minutes other than
        // 5, 10, 15 or 20 leave the progress as it is.
        if (studyPlan.isDefault) {
            progressView?.progress = 0
            return
        }
        when (minutes) {
            5 -> progressView?.progress = 0
            10 -> progressView?.progress = 20
            15 -> progressView?.progress = 40
            20 -> progressView?.progress = 60
        }
    }

    private fun updateDurationGoal(minutes: Int) {
        // Stored in seconds: 15 minutes becomes 900.
        studyPlan.studyDurationGoal = minutes * 60
        val label = AppContext.formatString(R.string.sp_plan_minutes, minutes.toString())
        binding?.controlsBinding?.sixthLabel?.text = label
        // A preset counts as selected only when its text exactly equals the formatted label, so it
        // relies on both going through the same format string. When locked, only the summary label
        // text changes.
        if (!isLocked) {
            binding?.controlsBinding?.sixthLabel?.isEnabled = !studyPlan.isDefault
            binding?.controlsBinding?.secondLabel?.apply {
                isSelected = text.toString() == label
                isEnabled = !studyPlan.isDefault
            }
            binding?.controlsBinding?.thirdLabel?.apply {
                isSelected = text.toString() == label
                isEnabled = !studyPlan.isDefault
            }
            binding?.controlsBinding?.fourthLabel?.apply {
                isSelected = text.toString() == label
                isEnabled = !studyPlan.isDefault
            }
            binding?.controlsBinding?.fifthLabel?.apply {
                isSelected = text.toString() == label
                isEnabled = !studyPlan.isDefault
            }
        }
    }

    private fun refreshSummary() {
        // At least one study day is needed to enable submit (unless locked) and to show the level
        // summary.
        val hasFrequency = weekdaySelections.any { it.enabled }
        if (!isLocked) {
            binding?.subtitleView?.isEnabled = hasFrequency
        }
        if (hasFrequency) {
            // The hint shows only when the goal is above the current level; INVISIBLE keeps its
            // space in the layout.
            binding?.levelChooserBinding?.secondLabel?.visibility = if (
                currentLevel < (studyPlan.goalLevelIndex + 1) &&
                !studyPlan.isDefault
            ) {
                View.VISIBLE
            } else View.INVISIBLE
            // English users see numeric levels. The other branch ends up using level names from
            // getLevelLabel, for both the current level and the goal.
            val summary = HtmlUtils.fromHtml(
                if (UserHelper.getUser().isEnglish()) {
                    AppContext.formatString(
                        R.string.sp_plan_level_summary_en,
                        currentLevel.toString(),
                        (studyPlan.goalLevelIndex + 1).toString()
                    )
                } else {
                    AppContext.formatString(
                        R.string.sp_plan_level_summary,
                        if (UserHelper.getUser().isEnglish()) {
                            currentLevel.toString()
                        } else {
                            getLevelLabel(currentLevel)
                        },
                        if (UserHelper.getUser().isEnglish()) {
                            (studyPlan.goalLevelIndex + 1).toString()
                        } else {
                            getLevelLabel(studyPlan.goalLevelIndex + 1)
                        },
                    )
                }
            ) as Spannable
            val spans = summary.getSpans(
                0, summary.length, ForegroundColorSpan::class.java
            )
            val gilroyBold = TypefaceCache.loadTypeface(
                AppContext.getString(R.string.font_gilroy_bold), mContext
            )
            // Each colored range from the HTML gets a bold typeface span over the same range with
            // the same flags, so the highlighted parts render colored and bold.
            spans.forEach {
                summary.setSpan(
                    TypefaceSpan(gilroyBold), summary.getSpanStart(it),
                    summary.getSpanEnd(it), summary.getSpanFlags(it)
                )
            }
            binding?.levelChooserBinding?.secondLabel?.text = summary
        } else {
            binding?.levelChooserBinding?.secondLabel?.visibility = View.INVISIBLE
        }
        // A future allow-change time disables submit here, regardless of the day selection above.
        if (
            studyPlan.studyPlanAllowChangeAt > System.currentTimeMillis() / 1000
        ) {
            binding?.subtitleView?.isEnabled = false
        }
    }

    private fun uploadPlan() {
        // Collects the enabled days in Monday-first order.
        val weekdays = ArrayList<WeekDays>()
        weekdaySelections.forEach {
            if (it.enabled) {
                weekdays.add(it.weekDay)
            }
        }
        val uploadModel = SpUploadPlanRequestModel()
        // English users send goalLevelIndex; others send goalPsLevel built from the one-based
        // level. Duration and weekdays are sent for both.
        if (UserHelper.getUser().isEnglish()) {
            uploadModel.goalLevelIndex = studyPlan.goalLevelIndex
        }
        uploadModel.studyDurationGoal = studyPlan.studyDurationGoal
        uploadModel.weekdays = weekdays.toList()
        if (!UserHelper.getUser().isEnglish()) {
            uploadModel.goalPsLevel = PSLevel.valueOf(studyPlan.goalLevelIndex + 1)
        }
        // The request is tied to the fragment's disposables, and failures go to
        // ToastErrorObserver. Nothing below runs unless the upload succeeds.
        addDisposable(
            SPApi.api.uploadPlan(uploadModel)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(object : ToastErrorObserver<BaseResponseModel>() {
                    override fun onSuccess(t: BaseResponseModel) {
                        super.onSuccess(t)
                        // Analytics report the daily goal in minutes, the number of days and the
                        // one-based level goal.
                        doUmsAction("click_submit", mapOf(
                            "pg_status" to "1",
                            "dailygoal" to (uploadModel.studyDurationGoal / 60).toString(),
                            "frequency" to uploadModel.weekdays.size.toString(),
                            "levelgoal" to (studyPlan.goalLevelIndex + 1).toString()
                        ))
                        SensorsTracker.instance.trackWithPairs(
                            "ButtonClick",
                            "category" to "Setting",
                            "page_name" to "PlanSetting",
                            "button_name" to "SavePlan",
                            "level_goal" to uploadModel.goalPsLevel.name.lowercase(),
                            "study_goal" to (uploadModel.studyDurationGoal / 60).toString() + "min",
                            "study_frequency" to uploadModel.weekdays.size,
                            "weekly_study_days" to uploadModel.weekdays.map{it.name.lowercase()}
                        )
                        // After a successful upload the duration in seconds is stored locally and
                        // marked as fetched, the study plan feature is enabled, and the host
                        // activity closes.
                        SettingsSync.setDailyGoal(uploadModel.studyDurationGoal)
                        SettingsSync.setFetchedDurationGoal(true)
                        AppNavigator.getStudyPlanPlugin().enableStudyPlan(true)
                        mContext.finish()
                    }
                })
        )
    }

    /**
     * Adds 6dp on each side of every day chip, giving 12dp between neighbours and 6dp at the
     * edges.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = 6.dpToPx
            outRect.right = 6.dpToPx
        }
    }
}

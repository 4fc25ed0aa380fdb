/*
 * Shows one course's lessons in a list and lets the user enroll, start or continue them.
 * loadCourse zips two background loads, the parsed course detail (cached or fetched) and the
 * user's progress (local database or network), into a CourseState. updateLessons turns that state
 * into adapter items, the header count and uiStatus, which drives the begin-study button. A tap on
 * a lesson or on that button goes through one click listener: a top-select entitlement check,
 * enrollment via addCourse when needed, then openLesson. EventBus events, registered in onLazyInit
 * and unregistered in onDestroyView, reload progress or reset a lesson and click it again.
 */
package com.liulishuo.lingochamp.learn.fragment

import account.LcAccount
import app.analytics.LcEventTracker
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.center.report.MoreSource
import com.liulishuo.center.utils.LessonCountHelper
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.center.utils.UserSpCache
import com.liulishuo.lingochamp.EpisodeType
import com.liulishuo.lingochamp.learn.activity.LessonEpisodeActivity
import com.liulishuo.lingochamp.learn.api.LearnApi
import com.liulishuo.lingochamp.learn.db.LearnDatabase
import com.liulishuo.lingochamp.learn.dialog.LessonFirstEnterGuideDialog
import com.liulishuo.lingochamp.learn.dialog.MelmeTiaMoreActionDialog
import com.liulishuo.lingochamp.learn.model.course.AddCourseRequestModel
import com.liulishuo.lingochamp.learn.model.course.CourseDetailModel
import com.liulishuo.lingochamp.learn.model.course.CourseStatusModel
import com.liulishuo.lingochamp.learn.model.course.LessonFinishModel
import com.liulishuo.lingochamp.learn.model.course.LessonModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserCourseDetailModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserUnitModel
import com.liulishuo.model.course.CourseModel
import com.liulishuo.model.course.CourseStatus
import com.liulishuo.model.usercourse.UserCourseModel
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.sdk.helper.RetrofitErrorHelper
import com.liulishuo.ui.adapter.BaseRecyclerAdapter
import com.liulishuo.ui.fragment.BaseFragment
import com.liulishuo.ui.subscriber.ProgressDialogTransformer
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.liulishuo.ui.utils.DrawUtils
import com.liulishuo.ui.utils.tryShow
import com.liulishuo.ui.widget.SkeletonLoader
import events.CourseRefreshEvent
import events.LearnRefreshEvent
import app.content.LessonIdHolder
import events.LessonResultEvent
import app.model.ValueHolder
import io.reactivex.Single
import learn.R
import learn.logDebug
import learn.logException
import learn.adapter.LessonAdapter
import network.ApiFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.course.data.CourseDetailParser
import app.config3.RxSchedulers
import ums.UmsParam2
import app.util2.dpToPx
import app.util2.setThrottledClickListener
import java.util.Locale
import kotlin.math.min

class CourseFragment : BaseFragment() {

    /**
     * Used only by addCourse, whose calls are composed into an Rx chain.
     */
    private val rxLearnApi =
        ApiFactory.getApiClient().create(LearnApi::class.java, ApiExecutionType.RxJava2)

    /**
     * Its calls are made blocking inside Single.create bodies, which the callers subscribe on the
     * io scheduler, so they never run on the main thread.
     */
    private val commonLearnApi =
        ApiFactory.getApiClient().create(LearnApi::class.java, ApiExecutionType.CommonType)

    /**
     * Set in onParseArguments; if the "course" argument is missing it falls back to an empty
     * CourseModel while the activity finishes.
     */
    private lateinit var course: CourseModel

    /**
     * Detail from the last successful full load, kept so CourseRefreshEvent can rebuild a
     * CourseState without fetching the detail again.
     */
    private var courseDetail: CourseDetailModel? = null

    /**
     * Written on the io thread by createCourseDetailObservable, first from the database and then
     * from the network when that fetch succeeds; updateLessons reads its status to choose the
     * offline layout.
     */
    private var remoteCourse: CourseModel? = null

    /**
     * Copied onto each opened lesson and sent as "situational" versus "speaking" in tracked
     * events.
     */
    private var isTopSelect: Boolean = false

    /**
     * Chooses between the custom-course and the other endpoint in every API call, and sets the
     * adapter's headerVisible flag.
     */
    private var isTobCustomCourse: Boolean = false

    private lateinit var rvCourse: RecyclerView

    private var adapter: LessonAdapter? = null

    /**
     * Written only when createUserCourseObservable goes to the network, so after a purely local
     * load it keeps its earlier value, possibly null.
     */
    private var courseStatus: CourseStatusModel? = null

    /**
     * UNKNOWN while a load runs, then set from CourseState in updateLessons, or to NOT_STUDY by
     * addCourse after a successful enrollment; it picks the button text and whether a tap must
     * enroll first.
     */
    private var uiStatus = CourseUIStatus.UNKNOWN

    private lateinit var btnBeginStudy: TextView

    private var skeleton: SkeletonLoader? = null

    private lateinit var layoutBeginStudy: View

    override val layoutRes get() = R.layout.fragment_course

    /**
     * A missing "course" argument makes the !! throw; the catch logs it, installs a placeholder
     * course and finishes the host activity.
     */
    override fun onParseArguments(savedState: Bundle?, arguments: Bundle?) {
        super.onParseArguments(savedState, arguments)
        try {
            course = arguments?.getParcelable<CourseModel>("course")!!
            isTopSelect = arguments!!.getBoolean("is_top_select", false)
            isTobCustomCourse = arguments!!.getBoolean("is_tob_custom_course", false)

            val category = arguments!!.getString("category")
            val level = arguments!!.getString("level")
        } catch (e: Exception) {
            logException(e, "course must not null")
            course = CourseModel()
            activity2.finish()
        }
        LearnDatabase.getInstance()
    }

    /**
     * The adapter, button and layout are set up before loadCourse, because its observer's onStart
     * already calls refreshBeginStudyButton, which needs layoutBeginStudy.
     */
    override fun onLazyInit() {
        super.onLazyInit()
        setPageProperties("learn", "speaklesson_list")
        logDebug(" ModalObserver initView")
        initNavigation(
            null,
            null,
            View.OnClickListener {
                doUmsAction("click_more_button", UmsParam2("course_id", course.id))
                // The REVOKED comparison and the custom-course flag are passed on so the dialog
                // can vary its actions per course.
                MelmeTiaMoreActionDialog(
                    activity2,
                    cloneUmsActionContext().also {
                        it["course_title"] = course.title ?: ""
                        it["lesson_id"] = course.id
                    },
                    course.id,
                    course.status == CourseStatus.REVOKED,
                    MoreSource.LEARN_COURSE_DETAIL,
                    isTobCustomCourse
                ).tryShow(activity2)
            },
            R.drawable.nav_icon_more
        )

        rvCourse = findView(R.id.rv_course_list) as RecyclerView
        adapter = LessonAdapter(this).also {
            it.courseModel = this.course
            it.headerVisible = isTobCustomCourse
            it.clickListener = BaseRecyclerAdapter.OnItemClickListener { position, view ->
                logDebug("onItemClick position:$position")
                // Position 0 never opens a lesson; lesson positions start at 1, matching the +1
                // used by the begin-study button and by scrollToLesson.
                if (position <= 0) {
                    return@OnItemClickListener
                }
                if (it.headerVisible) {
                } else {
                    // With the header hidden, only positions up to headerCount are accepted.
                    // Example: two finished challenge episodes give headerCount 3 in
                    // updateLessons, so positions 1 to 3 open and 4 onward are ignored.
                    if (position > it.headerCount) {
                        return@OnItemClickListener
                    }
                }
                // A top-select course without the single-course interest shows a notice and stops
                // before any enrollment, lesson opening or tracking.
                if (course.isTopSelectCourse() &&
                    !PremiumInterestHelper.hasSingleCourseInterest(course.id)
                ) {
                    AlertDialog.Builder(activity2).setMessage(R.string.learning_top_select_course_not_own_hit)
                        .setPositiveButton(
                            R.string.btn_yes,
                            null
                        ).show()
                    return@OnItemClickListener
                }

                // Deferred so it can run either at once or only after enrollment succeeds.
                val performClickNext: () -> Unit = {
                    openLesson(it.getLesson(position))
                }
                // Enrolls first when the UI says not added or the server status says it is outside
                // the learn list; the callback runs only on a true result, so a failed enrollment
                // opens nothing.
                if (uiStatus == CourseUIStatus.NOT_ADD || courseStatus?.inLearnList == false) {
                    addCourse {
                        courseStatus?.inLearnList = true
                        refreshBeginStudyButton()
                        performClickNext()
                    }
                } else {
                    performClickNext()
                }

                // The begin-study button forwards its click with a null view, so click_lesson is
                // tracked only for real taps in the list.
                if (view != null) {
                    doUmsAction(
                        "click_lesson", *arrayOf(
                            UmsParam2("course_id", course.id),
                            UmsParam2("lesson_id", it.getLesson(position)?.id)
                        )
                    )
                }
            }
        }

        rvCourse.adapter = adapter
        rvCourse.addItemDecoration(ItemSpacingDecoration())

        btnBeginStudy = findView(R.id.btn_begin_study) as TextView
        layoutBeginStudy = findView(R.id.layout_begin_study)
        btnBeginStudy.setOnClickListener {
            // Once every lesson is finished the button only closes the activity.
            if (uiStatus != CourseUIStatus.FINISH_STUDY) {
                adapter?.let {
                    // First unfinished lesson, shifted by one for the header item
                    val position: Int = if (it.headerVisible) {
                        // If every lesson is finished, indexOfFirst gives -1, so the position
                        // becomes 0 and the click listener ignores it. Example: lessons [done,
                        // done, open] give 2 + 1 = 3.
                        it.itemList.indexOfFirst { !it.isFinish } + 1
                    } else {
                        // Clamped to the last adapter position. Example: headerCount 3 with 5
                        // items gives 3; with 2 items it gives 1.
                        min(it.headerCount, it.itemCount - 1)
                    }

                    // A null lesson only skips tracking; the click is still forwarded below.
                    val lesson = it.getLesson(position)
                    if (lesson != null) {
                        // UNKNOWN also falls to "complete"; FINISH_STUDY cannot reach here because
                        // of the check above.
                        val actionType: String = when (uiStatus) {
                            CourseUIStatus.NOT_ADD -> "start"
                            CourseUIStatus.NOT_STUDY -> "start"
                            CourseUIStatus.CONTINUE_STUDY -> "continue"
                            else -> "complete"
                        }
                        doUmsAction(
                            "click_study", *arrayOf(
                                UmsParam2("type", actionType),
                                UmsParam2("course_id", course.id),
                                UmsParam2("lesson_id", lesson.id)
                            )
                        )
                        LcEventTracker.trackEvent(
                            "StartLesson", mapOf(
                                "topic_name" to course?.topicName?.lowercase(Locale.ROOT),
                                "level_id" to LessonCountHelper.levelIdToCode(course?.levelId ?: ""),
                                "lesson_id" to lesson.id,
                                "lesson_type" to if (isTopSelect) "situational" else "speaking",
                            )
                        )
                    }
                    // Reuses the list click path, so the top-select check, enrollment and the
                    // lesson opening behave exactly as for a tap.
                    it.clickListener?.onItemClick(position, null)
                }
            } else {
                activity2.finish()
            }
        }
        // The load runs asynchronously, so the skeleton created below is shown before any result
        // arrives on the main thread.
        loadCourse()
        EventBus.getDefault().register(this)
        // 初始化骨架屏
        initSkeleton()
        LcEventTracker.trackEvent(
            "LessonPreviewShow", mapOf(
                "topic_name" to course.topicName?.lowercase(Locale.ROOT),
                "level_id" to LessonCountHelper.levelIdToCode(course.levelId ?: ""),
                "lesson_id" to course.id,
                "lesson_type" to if (isTopSelect) "situational" else "speaking",
            )
        )
    }

    /**
     * Runs the callback and posts LearnRefreshEvent only when the server reports success; a false
     * result does neither, and errors go to ToastErrorObserver.
     */
    private class EnrollSubscriber(private val callback: () -> Unit) :
        ToastErrorObserver<Boolean>() {

        override fun onSuccess(enrolled: Boolean) {
            super.onSuccess(enrolled)
            if (!enrolled) return
            callback.invoke()
            EventBus.getDefault().post(LearnRefreshEvent())
        }
    }

    /**
     * Both branches differ only in the endpoint. The map step is upstream of observeOn, so the
     * database upsert and the uiStatus write happen on the io scheduler, before EnrollSubscriber
     * runs on the main thread.
     */
    private fun addCourse(callback: () -> Unit) {
        val mZipInput = if (isTobCustomCourse)
            rxLearnApi.addCustomCourse(AddCourseRequestModel(course.id)).map {
                // A failed enrollment skips the local write and leaves uiStatus unchanged.
                if (it.success != true) return@map it.success
                // Caches the course as a user course stamped with the current time, so later local
                // queries see it as added.
                val userCourseModel = UserCourseModel(
                    course,
                    0,
                    course.id, System.currentTimeMillis()
                )
                LearnDatabase.getInstance().userCourseDao().upsertCourse(userCourseModel)
                uiStatus = CourseUIStatus.NOT_STUDY
                return@map it.success
            } else
            rxLearnApi.addMelmeTia(AddCourseRequestModel(course.id)).map {
                if (it.success != true) return@map it.success
                val userCourseModel = UserCourseModel(
                    course,
                    0,
                    course.id, System.currentTimeMillis()
                )
                LearnDatabase.getInstance().userCourseDao().upsertCourse(userCourseModel)
                uiStatus = CourseUIStatus.NOT_STUDY
                return@map it.success
            }

        addDisposable(
            mZipInput.subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .compose(ProgressDialogTransformer(context))
                .subscribeWith(EnrollSubscriber(callback))
        )
    }

    /**
     * Emits the parsed detail from the Base64 pbString of the freshest course row. The cached row
     * is read first; a successful response replaces it and is upserted. A network exception is
     * kept only when no cached pbString exists. Example: offline with a cached pbString emits the
     * cached detail; offline without one emits the network exception; an unsuccessful response
     * without a cache emits a bare Exception because throwable stays null.
     */
    private fun createCourseDetailObservable(): Single<CourseDetailModel> {
        return Single.create {
            val courseDao = LearnDatabase.getInstance().courseDao()
            remoteCourse = courseDao.query(course.id)

            var throwable: Exception? = null
            try {
                val response = if (isTobCustomCourse)
                    commonLearnApi.fetchCustomCourseDetail(course.id)
                        .execute() else
                    commonLearnApi.fetchMelmeTiaDetail(course.id).execute()
                if (response.isSuccessful) {
                    val responseModel = response.body()
                    remoteCourse = responseModel?.course?.apply {
                        pbString = responseModel.pbString
                    }
                    LearnDatabase.getInstance().courseDao()
                        .upsert(remoteCourse)
                }
            } catch (e: Exception) {
                if (remoteCourse?.pbString.isNullOrEmpty()) {
                    throwable = e
                }
            }

            val decoder = remoteCourse?.pbString?.let {
                Base64.decode(it, Base64.DEFAULT)
            }

            when {
                decoder != null -> it.onSuccess(
                    CourseDetailParser.parseCourseDetail(decoder)
                )
                else -> it.tryOnError(throwable ?: Exception())
            }
        }
    }

    /**
     * Uses local rows only when a user-course row exists, its needSync is nonzero and unit rows
     * exist; otherwise it asks the server. Owned courses fetch the user course, saving it locally
     * only if it is in the learn list; unowned courses or a null status give null. The ValueHolder
     * wrapper is needed because an RxJava 2 Single cannot emit null.
     */
    private fun createUserCourseObservable(): Single<ValueHolder<UserCourseDetailModel?>> {
        return Single.create {
            val userCourseModel =
                LearnDatabase.getInstance().userCourseDao().query(course.id)

            val userUnitModelList: List<UserUnitModel> =
                LearnDatabase.getInstance().userUnitDao().findByCourseId(course.id)

            val userCourse = if (userCourseModel == null || userCourseModel.needSync == 0 || userUnitModelList.isEmpty()) {
                courseStatus =
                    if (isTobCustomCourse)
                        commonLearnApi.fetchCustomCourseStatus(course.id) else
                        commonLearnApi.fetchMelmeTiaStatus(course.id)

                courseStatus?.let { courseStatus ->
                    when {
                        courseStatus.owned -> {
                            val userCourseDetailResponseModel =
                                if (isTobCustomCourse)
                                    commonLearnApi.fetchCustomUserCourse(course.id) else
                                    commonLearnApi.fetchSpeakUserCourse(course.id)

                            val userCourseDetail = userCourseDetailResponseModel.course

                            if (courseStatus.inLearnList) {
                                LearnDatabase.getInstance().userCourseDao()
                                    .saveCourseDetailWithUnits(
                                        course,
                                        userCourseDetailResponseModel.course,
                                        course.id
                                    )
                            }

                            userCourseDetail
                        }
                        else -> null
                    }
                }
            } else {
                LearnDatabase.getInstance().userCourseDao().buildCourseDetail(
                    course.id,
                    userUnitModelList
                )
            }

            it.onSuccess(ValueHolder(userCourse))
        }
    }

    enum class CourseUIStatus {
        UNKNOWN, NOT_ADD, NOT_STUDY, CONTINUE_STUDY, FINISH_STUDY
    }

    /**
     * Inner so the getter can read the fragment's course.totalLessonsCount.
     */
    inner class CourseState(
        var courseDetail: CourseDetailModel? = null,
        var userCourseDetail: UserCourseDetailModel? = null
    ) {
        /**
         * A null user detail means NOT_ADD. Equality with the total is checked first, so a course
         * with 0 total lessons and 0 finished reads FINISH_STUDY rather than NOT_STUDY. Example: 3
         * of 10 finished gives CONTINUE_STUDY.
         */
        val courseUiStatus: CourseUIStatus
            get() {
                return userCourseDetail?.let {
                    when {
                        it.getFinishedLessonsCount() == course.totalLessonsCount -> {
                            CourseUIStatus.FINISH_STUDY
                        }
                        it.getFinishedLessonsCount() == 0 -> {
                            CourseUIStatus.NOT_STUDY
                        }
                        else -> {
                            CourseUIStatus.CONTINUE_STUDY
                        }
                    }
                } ?: CourseUIStatus.NOT_ADD
            }
    }

    private fun showOfflineLayout() {
        requireView().findViewById<FrameLayout>(R.id.fl_offline_layout).visibility = View.VISIBLE
    }

    /**
     * Hidden again in the load's onSuccess and in onDestroyView.
     */
    private fun initSkeleton() {
        skeleton = SkeletonLoader.Builder().setContainer(
            requireView().findViewById<FrameLayout>(R.id.fl_skeleton_root)
        ).setImageResId(R.drawable.img_skeleton_course_detail).build().apply {
            show()
        }
    }

    /**
     * Both sources are subscribed on io, and the zip function also runs before observeOn, so its
     * database write stays off the main thread.
     */
    private fun loadCourse() {
        logDebug(" ModalObserver load course")

        addDisposable(Single.zip(
            createCourseDetailObservable(),
            createUserCourseObservable(),
            { _courseDetail, _userCourseDetailValueHolder ->
                CourseState().apply {
                    courseDetail = _courseDetail

                    userCourseDetail = _userCourseDetailValueHolder.value
                    // A user course without units gets a stored unit row for the course's first
                    // unit, or an empty id when the detail has no units.
                    if (userCourseDetail != null && userCourseDetail?.units.isNullOrEmpty()) {
                        val firstUnitId = courseDetail?.units?.getOrNull(0)?.id ?: ""
                        val userUnitModel = UserUnitModel(firstUnitId, false, ArrayList(), course.id)
                        LearnDatabase.getInstance().userUnitDao().save(userUnitModel)
                    }
                }
            })
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribeWith(object : ToastErrorObserver<CourseState>() {
                // The detail is kept in the field so later CourseRefreshEvent updates can reuse
                // it.
                override fun onSuccess(t: CourseState) {
                    // hide skeleton
                    skeleton?.hide()
                    courseDetail = t.courseDetail
                    updateLessons(t)
                }

                // Shows the reload layout with the network error text; its button hides the layout
                // and calls loadCourse again, which resets the button state through onStart.
                override fun onError(e: Throwable) {
                    val llReloadLayout = this@CourseFragment.view?.findViewById<View>(R.id.ll_reload_layout)
                    llReloadLayout?.findViewById<TextView>(R.id.tv_error_content)?.text =
                        RetrofitErrorHelper.toNetworkErrorModel(e).error
                    this@CourseFragment.view?.findViewById<View>(R.id.ll_reload_layout)
                        ?.findViewById<TextView>(R.id.tv_reload_button)?.setThrottledClickListener {
                            this@CourseFragment.view?.findViewById<View>(R.id.ll_reload_layout)?.visibility = View.INVISIBLE
                            loadCourse()
                        }
                    this@CourseFragment.view?.findViewById<View>(R.id.ll_reload_layout)?.visibility = View.VISIBLE
                }

                // Runs on subscription in the calling thread, hiding the button area while the
                // load is in flight.
                override fun onStart() {
                    super.onStart()
                    uiStatus = CourseUIStatus.UNKNOWN
                    refreshBeginStudyButton()
                }
            })
        )
    }

    private fun refreshBeginStudyButton() {
        // Made visible first, so only UNKNOWN ends up hidden; INVISIBLE keeps its space in the
        // layout.
        layoutBeginStudy.visibility = View.VISIBLE
        when (uiStatus) {
            CourseUIStatus.NOT_ADD,
            CourseUIStatus.NOT_STUDY -> {
                btnBeginStudy.setText(R.string.learning_lesson_unit_begin_study)
            }
            CourseUIStatus.CONTINUE_STUDY -> {
                btnBeginStudy.setText(R.string.learning_lesson_unit_continue_study)
            }
            CourseUIStatus.FINISH_STUDY -> {
                // Only this branch changes the colors.
                btnBeginStudy.setText(R.string.learning_course_detail_state_finished)
                btnBeginStudy.setBackgroundColor(DrawUtils.getColor(R.color.grey_f5f5f5))
                btnBeginStudy.setTextColor(DrawUtils.getColor(R.color.grey_5e5e5e))
            }
            CourseUIStatus.UNKNOWN -> {
                layoutBeginStudy.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The guide flag is written before the dialog shows, so the guide appears once per stored flag
     * even if it is dismissed; after that the lesson opens directly. A null lesson is passed
     * through unchanged.
     */
    private fun openLesson(lesson: LessonModel?) {

        lesson?.let { it.isTopSelect = this.isTopSelect }
        if (!UserSpCache.getBoolean("guide.bool.showed_lesson_first_enter_guide")) {
            UserSpCache.putBoolean("guide.bool.showed_lesson_first_enter_guide", true)
            LessonFirstEnterGuideDialog.newInstance(lesson, isTobCustomCourse)
                .showWithOptions(
                    childFragmentManager,
                    "first_enter_dialog",
                    true,
                    true
                )
        } else {
            LessonEpisodeActivity.startEpisode(activity2, lesson, isTobCustomCourse = isTobCustomCourse)
        }
    }

    /**
     * Course rows that are missing or not PUBLISHED show the offline layout and return before the
     * adapter and button change, leaving uiStatus as it was. Only the first unit's lessons are
     * listed. headCount starts at 1 and gains one per challenge episode found in the user detail.
     * Example: two such episodes give 3, which limits clicks when the header is hidden.
     */
    fun updateLessons(
        t: CourseState,
        needUpdateAdapterItems: Boolean = true
    ) {
        if (remoteCourse?.status != CourseStatus.PUBLISHED) {
            showOfflineLayout()
            return
        }

        val lessons = t.courseDetail?.units?.getOrNull(0)?.lessons
        var headCount = 1

        val lessonFinishList = mutableListOf<LessonFinishModel>()
        lessons?.forEach { lesson ->
            lesson.episodes?.forEach { episode ->
                if (episode.type == EpisodeType.Enum.CHALLENGE) {
                    t.userCourseDetail?.findEpisode(episode.id)?.let { finishModel ->
                        headCount += 1
                        // The score falls back to 0 when the challenge or its activity is missing.
                        lesson.score = finishModel.challenge?.activity?.score ?: 0
                    }
                }
            }
            lesson.isFinish = t.userCourseDetail?.isLessonFinish(lesson.id) ?: false
            lessonFinishList.add(LessonFinishModel(lesson.id, lesson.isFinish))
        }

        // Every lesson shares the same list, which holds the finish state of all lessons in this
        // unit.
        lessons?.forEach { lesson ->
            lesson.lessonFinishList = lessonFinishList
        }
        adapter?.apply {
            headerCount = headCount
            // With false the adapter keeps its current items and only the header count changes
            // before the redraw.
            if (needUpdateAdapterItems) {
                clear()
                addItems(lessons)
            }
            notifyDataSetChanged()
        }
        uiStatus = t.courseUiStatus
        refreshBeginStudyButton()
    }

    /**
     * Unregistering here pairs with the registration in onLazyInit, so no events reach a fragment
     * without views.
     */
    override fun onDestroyView() {
        skeleton?.hide()
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reloads only the user's progress and rebuilds state from the saved courseDetail without
     * replacing the adapter items. LearnRefreshEvent is posted at once and does not wait for that
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CourseRefreshEvent) {
        logDebug("onMessageEvent $event")
        activity2.setResult(Activity.RESULT_OK)
        addDisposable(createUserCourseObservable()
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribeWith(object :
                ToastErrorObserver<ValueHolder<UserCourseDetailModel?>>() {
                override fun onSuccess(t: ValueHolder<UserCourseDetailModel?>) {
                    super.onSuccess(t)
                    updateLessons(CourseState(courseDetail, t.value), false)
                }
            })
        )
        EventBus.getDefault().post(LearnRefreshEvent())
    }

    /**
     * Only marks the host activity's result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LessonResultEvent) {
        logDebug("onMessageEvent $event")
        activity2.setResult(Activity.RESULT_OK)
    }

    /**
     * Stores the lesson id in account storage, then resets that lesson's local progress off the
     * main thread: the episode goes back to mode 1, index 0 and unfinished, and its practice
     * activities are deleted. After that the lesson's row is clicked to open it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LessonIdHolder) {
        logDebug("onMessageEvent $event")
        LcAccount.instance.put(
            "learn.string.sp_speak_course_retry_lesson_id",
            event.lessonId
        )
        addDisposable(Single.create<Boolean> { emitter ->
            val dao = LearnDatabase.getInstance().userEpisodeDao()
            val userEpisodeModel = dao.findByLessonId(event.lessonId)
            userEpisodeModel?.let {
                it.mode = 1
                it.currentIndex = 0
                it.isFinished = false
                dao.update(userEpisodeModel)
            }
            val activities = LearnDatabase.getInstance().userActivityDao().findByLessonId(event.lessonId)
            activities?.filter {
                it.episodeType == EpisodeType.Enum.PRACTICE.value
            }?.forEach {
                LearnDatabase.getInstance().userActivityDao().delete(it)
            }
            emitter.onSuccess(true)
        }.subscribeOn(RxSchedulers.computation())
            .observeOn(RxSchedulers.mainThread())
            .subscribeWith(object : ToastErrorObserver<Boolean>(false) {
                override fun onSuccess(t: Boolean) {
                    scrollToLesson(t)
                }

                private fun scrollToLesson(isNeedUnlockUnit: Boolean) {
                    val adapterItems = adapter?.itemList
                    adapterItems?.apply {
                        val position = indexOfFirst { it.id == event.lessonId }
                        // Adds 1 for position 0; an id not in the list gives -1 and so position 0.
                        // If that row is not laid out after 200 ms, the holder is null and nothing
                        // is clicked.
                        rvCourse.postDelayed({
                            val holder = rvCourse.findViewHolderForAdapterPosition(position + 1)
                            holder?.itemView?.performClick()
                        }, 200L)
                    }
                }
            })
        )
    }

    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Applied to every item, the header included.
            outRect.bottom = 24.dpToPx()
        }
    }

    companion object {
        /**
         * The bundle must hold the "course" parcelable read in onParseArguments; without it the
         * fragment finishes its activity.
         */
        fun newInstance(bundle: Bundle?): CourseFragment {
            val courseFragment = CourseFragment()
            courseFragment.arguments = bundle
            return courseFragment
        }
    }
}

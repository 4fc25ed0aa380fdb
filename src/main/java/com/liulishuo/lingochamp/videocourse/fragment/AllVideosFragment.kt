/*
 * Shows a horizontal row of recommended lingo videos above a paged, filterable vertical list of
 * video courses. AllVideoListViewModel supplies the paged list, refresh and load-more states, and
 * the category and difficulty options; the fragment observes them and drives the adapters, status
 * layout, empty text and refresh spinner. The recommendation row does not go through the view
 * model: reloadCourses fetches it straight from VideoCourseApi on view creation, on each resume,
 * and on each pull-to-refresh or status retry. The chosen filters are saved in LcAccount and
 * restored when the option lists arrive. Every change to a selection triggers a view-model refresh
 * and scrolls the list back to the top.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.liulishuo.center.utils.toJsonString
import com.liulishuo.lingochamp.videocourse.DialogIds
import app.resourceids.StringIds
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.VideoCourseLogger
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.activity.VideoCourseMainActivity
import com.liulishuo.lingochamp.videocourse.adapter.RecommendVideoCourseAdapter
import com.liulishuo.lingochamp.videocourse.adapter.VideoCourseListAdapter
import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi
import com.liulishuo.lingochamp.videocourse.model.DiscoverMoreType
import com.liulishuo.lingochamp.videocourse.utils.VideoScrollListener
import com.liulishuo.lingochamp.videocourse.viewmodel.AllVideoListViewModel
import com.liulishuo.lingochamp.videocourse.widget.DubbingRefreshLayout
import com.liulishuo.ui.adapter.RetryCallback
import com.liulishuo.ui.dialog.CommonFilterDialog
import com.liulishuo.ui.fragment.BaseFragmentNoLeak
import com.liulishuo.ui.paging.PagingLoadState
import com.liulishuo.ui.paging.PagingStatus
import com.liulishuo.ui.widget.CommonStatusLayout
import com.liulishuo.ui.widget.NavigationView
import com.liulishuo.ui.widget.SkeletonLoader
import account.LcAccount
import app.analytics.LcEventTracker as EventTracker
import app.appcontext.AppContext
import app.util2.dpToPx
import app.util2.setThrottledClickListener
import schedulers.MainScheduler
import ums.UmsParam
import schedulers.IoScheduler
import navigation.AppNavigator
import java.util.Locale

/**
 * Both adapters and the skeleton are nullable fields. They are created in onViewCreated or
 * showSkeleton, so callbacks that can run earlier or later reach them through safe calls.
 */
class AllVideosFragment : BaseFragmentNoLeak() {

    /**
     * Read from the arguments in onParseArguments. It selects both the page properties and the
     * courseTag that onViewCreated hands to the adapters and to the course screen.
     */
    private var fromStudyPlan = false

    private var videoAdapter: VideoCourseListAdapter? = null
    private var recommendAdapter: RecommendVideoCourseAdapter? = null

    /**
     * Built lazily by showSkeleton and cleared in onDestroyView, because it is bound to a
     * container inside one particular view hierarchy.
     */
    private var skeletonLayout: SkeletonLoader? = null

    override val layoutRes: Int get() = VideoCourseLayouts.allVideos

    override fun onParseArguments(savedInstanceState: Bundle?, args: Bundle?) {
        super.onParseArguments(savedInstanceState, args)

        // Missing arguments or a missing key both count as false, which gives the "home" page
        // properties.
        fromStudyPlan = args?.getBoolean("EXTRA_IS_FROM_STUDY_PLAN", false) ?: false
        if (fromStudyPlan) {
            setPageProperties("learn", "all_lingovideo")
        } else {
            setPageProperties("home", "lingovideo_all")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The right navigation icon logs a history click, then opens the user profile with
        // "video_course" as its source.
        initNavigation(
            titleRes = StringIds.lesson_study_history,
            rightListener = {
                EventTracker.instance.trackEvent(
                    "LessonStudyHistoryClick",
                    mapOf(
                        "lesson_type" to "dubbing",
                        "requirement_id" to 115,
                        "track_sign" to "aEnglishCourse.b127.click.LessonStudyHistoryClick"
                    )
                )
                AppNavigator.getMinePlugin().openUserProfile(context, "video_course")
            },
            rightIcon = DialogIds.item_filtered_view
        )
        // This tag goes to both adapters and to every VideoCourseMainActivity.start call. It
        // depends on fromStudyPlan having been parsed from the arguments first.
        val courseTag = if (fromStudyPlan) {
            "learn_video_library"
        } else {
            "library"
        }

        // The result is applied through recommendAdapter?.run, so recommendations only reach the
        // row if the adapter exists by the time they are delivered.
        reloadCourses()
        recommendAdapter = RecommendVideoCourseAdapter(getBaseActivity()).apply {
            setCourseClickListener {
                // A null course from the adapter is ignored, so there is no navigation and no
                // tracking.
                it ?: return@setCourseClickListener
                // A course whose link has no linkValue is opened, and reported to UMS, with an
                // empty-string id.
                VideoCourseMainActivity.start(
                    context,
                    it.link.linkValue ?: "",
                    courseTag,
                    it.topicName,
                    it.levelId
                )
                VideoCourseLogger.verbose("VideoCourse", "link: " + it.link.uri + "  " + it.link.linkValue)
                doUmsAction("click_course", UmsParam("course_id", it.link.linkValue ?: ""))
                // The topic is lowercased and the level goes through difficultyToLevelId. For
                // example, "Advanced" is not among the keys and so is tracked as "all", while
                // "advanced" becomes "4".
                EventTracker.instance.trackEvent(
                    "LessonCoverClick",
                    mapOf(
                        "topic_name" to it.topicName.lowercase(Locale.ROOT),
                        "level_id" to difficultyToLevelId(it.levelId),
                        "lesson_id" to it.link.linkValue,
                        "lesson_type" to "dubbing",
                        "requirement_id" to 115,
                        "track_sign" to "aEnglishCourse.b127.click.LessonCoverClick"
                    )
                )
            }
        }

        requireView().findViewById<RecyclerView>(ViewIds.recycler_view_recommend).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view_recommend).adapter =
            recommendAdapter

        // Scoped to this fragment, so the same view model is returned when the view is recreated.
        val videoViewModel = ViewModelProviders.of(this)
            .get(AllVideoListViewModel::class.java)
        // The adapter's load-more footer retry calls viewModel.retry(). The status layout retry
        // further down calls refresh() instead.
        val retryCallback = VideoListRetryCallback(videoViewModel)
        videoAdapter = VideoCourseListAdapter(retryCallback, courseTag).apply {
            setItemClickHandler {
                VideoCourseMainActivity.start(
                    context,
                    it.id,
                    courseTag,
                    it.category.topicName.lowercase(Locale.ROOT),
                    it.level.id
                )
                doUmsAction("click_course", UmsParam("course_id", it.id))
            }
        }

        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).adapter = videoAdapter

        // One listener is registered both for scroll events and for recycled views, so it sees
        // items appear and leave the screen.
        val exposureListener = VideoScrollListener()
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).addOnScrollListener(exposureListener)
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).setRecyclerListener(exposureListener)
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
            .addItemDecoration(ItemSpacingDecoration())

        // Pull-to-refresh is only allowed while the list is scrolled to its top
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // With no children the top defaults to 0, so an empty list still allows
                    // pull-to-refresh.
                    val firstVisibleView = if (recyclerView.childCount > 0) {
                        recyclerView.getChildAt(0)
                    } else {
                        null
                    }
                    // For example, a first child scrolled partly off-screen has a top of -40 and
                    // disables refresh. The app bar listener also writes isEnabled, so whichever
                    // event fires last wins.
                    val top = firstVisibleView?.top ?: 0

                    requireView().findViewById<DubbingRefreshLayout>(ViewIds.refresh_layout)
                        .isEnabled = top >= 0
                }
            })

        // After each new paged list, a synthetic zero-distance scroll is sent 500 ms later so that
        // items already visible get reported. It is skipped if the fragment is no longer resumed
        // by then.
        videoViewModel.pagedList.observe(viewLifecycleOwner, {
            videoAdapter?.submitList(it)
            requireView().findViewById<RecyclerView>(ViewIds.recycler_view).postDelayed({
                if (isResumed) {
                    exposureListener.onScrolled(
                        requireView().findViewById<RecyclerView>(ViewIds.recycler_view),
                        0,
                        0
                    )
                }
            }, 500L)
        })

        // The empty text is hidden and the list shown before each status is applied, so only
        // SUCCESS_EMPTY can bring the empty text back. Statuses not matched below keep just this
        // reset.
        videoViewModel.refreshState.observe(viewLifecycleOwner, {
            requireView().findViewById<TextView>(ViewIds.empty_text).visibility = View.GONE
            requireView().findViewById<RecyclerView>(ViewIds.recycler_view).visibility = View.VISIBLE
            when (it.status) {
                PagingStatus.SUCCESS -> {
                    skeletonLayout?.hide()
                    requireView().findViewById<CommonStatusLayout>(ViewIds.status_layout).showEmptyState(false)
                }
                PagingStatus.LOADING -> {
                    requireView().findViewById<CommonStatusLayout>(ViewIds.status_layout).showLoading(false)
                }
                PagingStatus.SUCCESS_EMPTY -> {
                    skeletonLayout?.hide()
                    // INVISIBLE rather than GONE keeps the list's layout space while the empty
                    // text is shown.
                    requireView().findViewById<RecyclerView>(ViewIds.recycler_view).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(ViewIds.empty_text).visibility = View.VISIBLE
                }
                PagingStatus.FAILED -> {
                    requireView().findViewById<CommonStatusLayout>(ViewIds.status_layout)
                        .showErrorFromThrowable(it.e)
                }
                else -> {
                }
            }
            // The refresh spinner is shown exactly while the status is LOADING, whatever started
            // the load.
            requireView().findViewById<DubbingRefreshLayout>(ViewIds.refresh_layout)
                .isRefreshing = it.status == PagingStatus.LOADING
        })

        videoViewModel.loadMoreState.observe(viewLifecycleOwner, {
            // When the view model reports that the user's course list is empty, the footer is
            // forced to success, so no loading or error footer appears.
            if (videoViewModel.userCourseEmpty?.value == true) {
                videoAdapter?.setLoadState(PagingLoadState.success())
            } else {
                videoAdapter?.setLoadState(it)
            }
        })

        // A vertical offset of 0 means the app bar is fully expanded. Any collapse disables
        // pull-to-refresh.
        requireView().findViewById<AppBarLayout>(ViewIds.collapsing_toolbar_layout)
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                requireView().findViewById<DubbingRefreshLayout>(ViewIds.refresh_layout)
                    .isEnabled = verticalOffset == 0
            })

        // A pull-to-refresh reloads the paged list and refetches the recommendation row.
        requireView().findViewById<DubbingRefreshLayout>(ViewIds.refresh_layout)
            .setOnRefreshListener {
                videoViewModel.refresh()
                reloadCourses()
            }
        requireView().findViewById<CommonStatusLayout>(ViewIds.status_layout)
            .retryCallback = {
                videoViewModel.refresh()
                reloadCourses()
            }

        // The skeleton stays up until refreshState reports SUCCESS or SUCCESS_EMPTY, the only
        // branches that hide it.
        if (videoAdapter?.itemCount == 0) {
            showSkeleton()
        }

        initCategoryFilter(view, videoViewModel)
        initDifficultFilter(view, videoViewModel)

        EventTracker.instance.trackEvent(
            "LessonListShow",
            mapOf(
                "lesson_type" to "dubbing",
                "requirement_id" to 115,
                "track_sign" to "aEnglishCourse.b127.pageview.LessonListShow"
            )
        )
    }

    /**
     * Wires three things: restoring the saved category, reacting to selection changes, and the
     * picker dialog. The selection lives in viewModel.selectedCategories, and each change
     * refreshes the list.
     */
    private fun initCategoryFilter(
        view: View,
        viewModel: AllVideoListViewModel
    ) {
        // The filter label is hidden while the category list is null or empty.
        viewModel.getCategories().observe(viewLifecycleOwner) { list ->
            requireView().findViewById<TextView>(ViewIds.tv_category_filter).visibility =
                if (list.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // Restore the category saved from the last filter choice
            list.forEach {
                // The saved id is compared with every category. A match is posted as the selection
                // and becomes the adapter's course tag, with an empty id tagged as "all". Because
                // postValue is used, the selection observer runs later on the main thread.
                if (it.id == LcAccount.instance.getString("discover.string.all_video_course_filter_category_title")) {
                    viewModel.selectedCategories.postValue(listOf(it))
                    videoAdapter?.setCourseTag(it.id.ifEmpty { "all" })
                }
            }
        }
        // Every emission refreshes the list, including one that repeats the current category. The
        // label shows the first selected category's localized name.
        viewModel.selectedCategories.observe(viewLifecycleOwner) { list ->
            viewModel.refresh()
            requireView().findViewById<TextView>(ViewIds.tv_category_filter).text = list.firstOrNull()?.localizedId
            requireView().findViewById<RecyclerView>(ViewIds.recycler_view).smoothScrollToPosition(0)
        }

        requireView().findViewById<TextView>(ViewIds.tv_category_filter).setThrottledClickListener {
            // With nothing selected this is "", so a category whose id is empty is the one shown
            // as checked.
            val currentCategory = viewModel.selectedCategories.value?.firstOrNull()?.id ?: ""
            val list = viewModel.getCategories().value?.map { category ->
                CommonFilterDialog.FilterItem(
                    category.localizedId,
                    category.id == currentCategory
                ) {
                    // The choice is saved before it is posted, so the next time the categories
                    // load it is restored by the observer above.
                    LcAccount.instance.put(
                        "discover.string.all_video_course_filter_category_title",
                        category.id
                    )

                    viewModel.selectedCategories.postValue(
                        listOf(
                            category
                        )
                    )
                    // The single category id is sent as a one-element JSON array.
                    doUmsAction("filter_categories", UmsParam("categories", listOf(category.id).toJsonString()))
                    EventTracker.instance.trackEvent(
                        "ChangeTopic",
                        mapOf(
                            "topic_name" to if (category.id.isEmpty()) {
                                "all"
                            } else {
                                // An empty category id is tracked as "all". Any other id is
                                // tracked lowercased.
                                category.id.lowercase(Locale.ROOT)
                            },
                            "requirement_id" to 115,
                            "track_sign" to "aEnglishCourse.b127.click.ChangeTopic"
                        )
                    )
                }
            } ?: emptyList()

            // No dialog opens while the categories are not loaded or are empty.
            if (list.isEmpty()) {
                return@setThrottledClickListener
            }

            // The dialog height is the fragment view's height minus the navigation bar's height.
            // For example, 1800 px minus 150 px gives 1650 px.
            object : CommonFilterDialog(
                getBaseActivity(),
                view.height - requireView().findViewById<NavigationView>(ViewIds.navigation_view).height
            ) {
                override fun getDialogTitle(): String {
                    return AppContext.getString(StringIds.category)
                }

                override fun getFilterList(): List<FilterItem> {
                    return list
                }
            }.show()
        }
    }

    /**
     * Mirrors initCategoryFilter for difficulty levels, using selectedLevels and a different saved
     * key. The adapter gets a page tag run through difficultyToLevelId, not a course tag.
     */
    private fun initDifficultFilter(
        view: View,
        viewModel: AllVideoListViewModel
    ) {
        viewModel.getDifficultLevels().observe(viewLifecycleOwner) { list ->
            requireView().findViewById<TextView>(ViewIds.tv_difficult_filter).visibility =
                if (list.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // Restore the difficulty saved from the last filter choice
            list.forEach {
                if (it.id == LcAccount.instance.getString("discover.string.all_video_course_filter_difficult_key")) {
                    viewModel.selectedLevels.postValue(listOf(it))
                    // For example, a saved "intermediate" sets the page tag "3". An empty id
                    // becomes "all", which also falls to "all" in difficultyToLevelId.
                    videoAdapter?.setPageTag(it.id.ifEmpty { "all" }.let(::difficultyToLevelId))
                }
            }
        }
        viewModel.selectedLevels.observe(viewLifecycleOwner) { list ->
            viewModel.refresh()
            requireView().findViewById<TextView>(ViewIds.tv_difficult_filter).text = list.firstOrNull()?.localizedId
            requireView().findViewById<RecyclerView>(ViewIds.recycler_view).smoothScrollToPosition(0)
        }
        requireView().findViewById<TextView>(ViewIds.tv_difficult_filter).setThrottledClickListener {
            // An empty string when nothing is selected, so only a level with an empty id would be
            // shown as checked.
            val currentLevel = viewModel.selectedLevels.value?.firstOrNull()?.id ?: ""
            val list = viewModel.getDifficultLevels().value?.map { level ->
                CommonFilterDialog.FilterItem(
                    level.localizedId,
                    level.id == currentLevel
                ) {
                    // Saved first, so that the next load of the levels restores this choice.
                    LcAccount.instance.put(
                        "discover.string.all_video_course_filter_difficult_key",
                        level.id
                    )

                    viewModel.selectedLevels.postValue(listOf(level))

                    // The single level id is sent as a one-element JSON array.
                    doUmsAction("filter_levels", UmsParam("levels", listOf(level.id).toJsonString()))
                    EventTracker.instance.trackEvent(
                        "ChangeLevel",
                        mapOf(
                            "level_id" to level.id.let(::difficultyToLevelId),
                            "requirement_id" to 115,
                            "track_sign" to "aEnglishCourse.b127.click.ChangeLevel"
                        )
                    )
                }
            } ?: emptyList()

            // No dialog opens while the levels are not loaded or are empty.
            if (list.isEmpty()) {
                return@setThrottledClickListener
            }

            object : CommonFilterDialog(
                getBaseActivity(),
                view.height - requireView().findViewById<NavigationView>(ViewIds.navigation_view).height
            ) {
                override fun getDialogTitle(): String {
                    return AppContext.getString(StringIds.difficulty)
                }

                override fun getFilterList(): List<FilterItem> {
                    return list
                }
            }.show()
        }
    }

    /**
     * The returned Disposable is not kept, so the request is not cancelled when the view goes
     * away.
     */
    @SuppressLint("CheckResult")
    private fun reloadCourses() {
        // Fetches the discover list on the IO scheduler and handles the result on the main
        // scheduler.
        VideoCourseApi.impl
            .getDiscoverMore()
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .map { recommendResponse ->
                val list = recommendResponse
                    .list
                    ?.filter { it.type == DiscoverMoreType.LINGO_VIDEO }
                    ?.mapNotNull { it.lingoVideo }
                VideoCourseLogger.info("AllVideosFragment", list.toString())
                list
            }
            .subscribe { list, throwable ->
                if (throwable != null) {
                    VideoCourseLogger.debug("AllVideosFragment", "load recommend course failed $throwable")
                } else if (list != null && list.isNotEmpty()) {
                    // view is read with safe calls because the result can arrive after the view
                    // has been destroyed.
                    view?.findViewById<TextView>(ViewIds.recommend_title)?.visibility = View.VISIBLE
                    // Clearing before adding makes each successful load replace the row rather
                    // than append to it.
                    this.recommendAdapter?.run {
                        clear()
                        addItems(list)
                        notifyDataSetChanged()
                    }
                } else {
                    VideoCourseLogger.verbose("VideoCourse", "recommendCourse is empty")
                    view?.findViewById<TextView>(ViewIds.recommend_title)?.visibility = View.GONE
                }
            }
    }

    // Maps a difficulty key to the numeric level id used in tracking and page tags
    private fun difficultyToLevelId(difficulty: String): String {
        // Any other value, including "all" and an empty string, maps to "all".
        return when (difficulty) {
            "beginner" -> "1"
            "elementary" -> "2"
            "intermediate" -> "3"
            "advanced" -> "4"
            else -> "all"
        }
    }

    private fun showSkeleton() {
        // One loader is built per view and reused on later calls.
        if (skeletonLayout == null) {
            skeletonLayout = SkeletonLoader.Builder()
                .setContainer(requireView().findViewById<FrameLayout>(ViewIds.fl_skeleton_root))
                .setImageResId(DialogIds.src_skeleton_video_course_list)
                .build()
        }

        skeletonLayout?.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the loader bound to the destroyed view, so that showSkeleton builds a new one for
        // the next view.
        skeletonLayout = null
    }

    override fun onResume() {
        super.onResume()

        // Refetches the recommendations on every resume. On the first display this runs after the
        // call in onViewCreated, so two requests are made.
        reloadCourses()
    }

    companion object {
        /**
         * The arguments are attached unchanged; EXTRA_IS_FROM_STUDY_PLAN is read from them later
         * in onParseArguments.
         */
        fun newInstance(args: Bundle?): AllVideosFragment {
            return AllVideosFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Gives every list item 24 dp of spacing on the left, right and bottom.
     */
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Resetting first leaves the top at 0, so neighbouring items are separated only by the
            // 24 dp bottom inset.
            outRect.setEmpty()

            outRect.left = dpToPx(24)
            outRect.right = dpToPx(24)
            outRect.bottom = dpToPx(24)
        }
    }

    /**
     * Connects the adapter's footer retry to viewModel.retry, which is separate from the full
     * refresh used by pull-to-refresh and the status layout.
     */
    class VideoListRetryCallback(private val viewModel: AllVideoListViewModel) : RetryCallback {
        override fun retry() {
            viewModel.retry()
        }
    }
}

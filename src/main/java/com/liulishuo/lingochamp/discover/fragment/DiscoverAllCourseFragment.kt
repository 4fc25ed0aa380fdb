/*
 * Shows a paged, filterable course list with a count of learned courses, plus an optional entrance
 * when opened with the study-plan flag. onViewCreated connects DiscoverSeeAllViewModel's paged
 * list, refresh state and load-more state to a CourseSearchAdapter, a swipe-refresh layout and a
 * status layout. Category and difficulty lists from the view model fill two filter labels. A key
 * saved in account storage restores the last choice. Picking a filter posts to the view model's
 * selected LiveData, whose observer refreshes the list and scrolls to the top. onResume reloads
 * the learned count and, when set, the PT status; a skeleton image covers the list until a load
 * succeeds.
 */
package com.liulishuo.lingochamp.discover.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import adapters.CourseSearchAdapter
import app.appcontext.AppContext
import account.LcAccount
import storage.readString
import app.analytics.LcEventTracker
import app.util2.dpToPx
import app.util2.setThrottledClickListener
import com.liulishuo.ui.utils.addDisposableToFragment
import com.liulishuo.center.utils.toJsonString
import com.liulishuo.center.viewmodel.PtStatusViewModel
import com.liulishuo.lingochamp.discover.R
import com.liulishuo.lingochamp.discover.viewmodel.DiscoverSeeAllViewModel
import com.liulishuo.model.usercourse.MelmeTiaKind
import com.liulishuo.model.usercourse.MelmeTiaLearnStatus
import com.liulishuo.model.usercourse.UserCoursePageModel
import com.liulishuo.ui.adapter.RetryCallback
import com.liulishuo.ui.dialog.CommonFilterDialog
import com.liulishuo.ui.fragment.BaseFragmentNoLeak
import com.liulishuo.ui.paging.PagingLoadState
import com.liulishuo.ui.paging.PagingStatus
import com.liulishuo.ui.widget.CommonStatusLayout
import com.liulishuo.ui.widget.NavigationView
import com.liulishuo.ui.widget.ShadowLayout
import com.liulishuo.ui.widget.SkeletonLoader
import com.liulishuo.ui.widget.refresh.LCSwipeRefreshLayout
import ums.UmsParam2
import schedulers.MainScheduler
import api.DiscoverApi
import navigation.AppNavigator
import java.util.Locale

/**
 * 全部Lingospeak课程列表页
 */
class DiscoverAllCourseFragment: BaseFragmentNoLeak() {

    companion object {
        /**
         * The bundle becomes the fragment's arguments unchanged; onParseArguments later reads
         * EXTRA_IS_FROM_STUDY_PLAN from it.
         */
        fun newInstance(bundle: Bundle?): DiscoverAllCourseFragment {
            return DiscoverAllCourseFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Read from the arguments in onParseArguments. It picks the page properties, the navigation
     * title, and whether the PT entrance is wired up.
     */
    private var fromStudyPlan: Boolean = false

    /**
     * Built lazily by showSkeleton and hidden when a refresh ends in SUCCESS or SUCCESS_EMPTY. It
     * is cleared in onDestroyView because it holds a container from the destroyed view.
     */
    private var skeleton: SkeletonLoader? = null

    /**
     * A new adapter is created on each onViewCreated. The filter callbacks push the chosen query
     * and level into it through setQuery and setFilter.
     */
    private var adapter: CourseSearchAdapter? = null

    /**
     * Assigned only on the study-plan path, so the safe call in onResume does nothing on the other
     * path.
     */
    private var ptStatusViewModel: PtStatusViewModel? = null

    override fun onParseArguments(savedInstanceState: Bundle?, args: Bundle?) {
        super.onParseArguments(savedInstanceState, args)
        // Missing arguments or a missing key both give false.
        fromStudyPlan = args?.getBoolean("EXTRA_IS_FROM_STUDY_PLAN", false) ?: false
        if (fromStudyPlan) {
            setPageProperties("learn", "all_lingospeak")
        } else {
            setPageProperties("home", "course_list")
        }
    }

    override val layoutRes get() = R.layout.discover_fragment_all_course

    /**
     * Requests page 0 with one item per page of learned normal courses; only the page model's
     * total is used, through showTotalCount. The subscription is tied to the fragment with
     * addDisposableToFragment.
     */
    private fun loadCourseCount() {
        DiscoverApi.IMPL
                .getCourses(
                        page = 0,
                        perPage = 1,
                        status = MelmeTiaLearnStatus.LEARNED,
                        kind = MelmeTiaKind.NORMAL
                )
                .observeOn(MainScheduler.mainThread())
                .subscribe { showTotalCount(it) }
                .addDisposableToFragment(this)
    }

    private fun showTotalCount(model: UserCoursePageModel) {
        // Fills the count text by formatting total into the string resource, for example a total
        // of 12 is inserted as "12".
        requireView().findViewById<TextView>(R.id.discoverSeeAllCourseTotalCountText).text = getString(
                R.string.discover_see_all_course_total_count,
                model.total.toString()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment through ViewModelProviders.of(this).
        val viewModel = ViewModelProviders.of(this).get(DiscoverSeeAllViewModel::class.java)

        // Pull-to-refresh and the status layout's retry both call refresh, which reloads the whole
        // list. Load-more failures go through the adapter's RetryCallback instead, which calls
        // retry.
        requireView().findViewById<LCSwipeRefreshLayout>(R.id.discoverSeeAllCourseRefreshLayout).setOnRefreshListener {
            viewModel.refresh()
        }
        requireView().findViewById<CommonStatusLayout>(R.id.status_layout).retryCallback = {
            viewModel.refresh()
        }

        if (fromStudyPlan) {
            initNavigation(R.string.discover_all_lingospeak_course)
            // The PT entrance is only given a click handler and a visibility observer on the
            // study-plan path.
            requireView().findViewById<View>(R.id.ll_pt_entrance).setThrottledClickListener {
                AppNavigator.getPtPlugin().openPtPage(getBaseActivity(), false, false, false, "speak_course_list")
                doUmsAction("click_pt")
            }
            ptStatusViewModel = ViewModelProviders.of(this).get(PtStatusViewModel::class.java)
            ptStatusViewModel?.ptStatusModel?.observe(viewLifecycleOwner, Observer {
                // The entrance is hidden once the PT status reports everDone.
                requireView().findViewById<View>(R.id.ll_pt_entrance).isVisible = !it.everDone
            })
        } else {
            initNavigation(R.string.discover_all_course)
        }

        val loadStateCallback = object : RetryCallback {
            override fun retry() {
                viewModel.retry()
            }
        }
        adapter = CourseSearchAdapter(this, loadStateCallback)
        requireView().findViewById<RecyclerView>(R.id.discoverSeeAllCourseRecyclerView).adapter = adapter

        // Each item gets an 8dp bottom gap. Position 0 also gets an 18dp top gap, but only while
        // the PT entrance is visible. With the entrance shown, item 0 gets top 18dp and bottom
        // 8dp, and every other item gets top 0 and bottom 8dp.
        requireView().findViewById<RecyclerView>(R.id.discoverSeeAllCourseRecyclerView).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.setEmpty()
                if (requireView().findViewById<View>(R.id.ll_pt_entrance).isVisible && parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = 18.dpToPx()
                }
                outRect.bottom = 8.dpToPx()
            }
        })
        viewModel.pagedList.observe(viewLifecycleOwner, Observer {
            adapter?.submitList(it)
        })
        viewModel.refreshState.observe(viewLifecycleOwner, Observer {
            // The spinner stays on only while the state equals PagingLoadState.loading(); any
            // other state turns it off.
            requireView().findViewById<LCSwipeRefreshLayout>(R.id.discoverSeeAllCourseRefreshLayout).isRefreshing = it == PagingLoadState.loading()
            // SUCCESS and SUCCESS_EMPTY differ only in the empty-state flag, and both hide the
            // skeleton. FAILED shows the throwable's error and leaves the skeleton as it is.
            // Statuses not listed here are ignored.
            when (it.status) {
                PagingStatus.LOADING -> {
                    requireView().findViewById<CommonStatusLayout>(R.id.status_layout).showLoading(false)
                }
                PagingStatus.SUCCESS -> {
                    requireView().findViewById<CommonStatusLayout>(R.id.status_layout).showEmptyState(false)
                    skeleton?.hide()
                }
                PagingStatus.SUCCESS_EMPTY -> {
                    requireView().findViewById<CommonStatusLayout>(R.id.status_layout).showEmptyState(true)
                    skeleton?.hide()
                }
                PagingStatus.FAILED -> {
                    requireView().findViewById<CommonStatusLayout>(R.id.status_layout).showErrorFromThrowable(it.e)
                }
                else -> {}
            }
        })
        viewModel.loadMoreState.observe(viewLifecycleOwner, Observer {
            // Load-more state goes to the adapter, which was built with the RetryCallback above.
            adapter?.setLoadState(it)
        })

        // 第一次点击进来没有缓存，在加载前展示Skeleton
        if (adapter?.itemCount == 0) {
            showSkeleton()
        }

        requireView().findViewById<ShadowLayout>(R.id.sl_bottom).setThrottledClickListener {
            // Opens the user profile with "speak_course" as the source tag.
            AppNavigator.getMinePlugin().openUserProfile(context, "speak_course")
        }

        initCategoryFilter(view, viewModel)
        initDifficultFilter(view, viewModel)

        // Sent once per view creation, not on each resume.
        LcEventTracker.trackEvent("LessonListShow", mapOf("lesson_type" to "speaking"))
    }

    override fun onResume() {
        super.onResume()
        // The count is reloaded on every resume, so it picks up courses learned while the page was
        // in the background.
        loadCourseCount()
        ptStatusViewModel?.updatePtStatus(false)
    }

    private fun initCategoryFilter(view: View, viewModel: DiscoverSeeAllViewModel) {
        // Each new category list sets the label's visibility and recomputes the divider. It then
        // restores the saved key: a category whose key matches is posted as selected, and the
        // adapter query gets the key, with an empty key sent as "all".
        viewModel.categoryList.observe(viewLifecycleOwner, Observer {
            // 判断一个tab空不显示，都为空全部不显示
            requireView().findViewById<TextView>(R.id.tv_category_filter).visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            updateFilterDividerVisibility()
            for (category in it) {
                val key = LcAccount.instance.readString("discover.string.all_speak_course_filter_category_key")
                if (category.key == key) {
                    viewModel.selectedCategory.postValue(category)
                    adapter?.setQuery(key.ifEmpty { "all" })
                }
            }
        })
        // Because selections are posted with postValue, this observer runs on a later main-thread
        // pass. It then refreshes the list, updates the label and scrolls back to the top.
        viewModel.selectedCategory.observe(viewLifecycleOwner, Observer {
            viewModel.refresh()
            requireView().findViewById<TextView>(R.id.tv_category_filter).text = it.nonNullLocalizedName
            requireView().findViewById<RecyclerView>(R.id.discoverSeeAllCourseRecyclerView).smoothScrollToPosition(0)
        })
        requireView().findViewById<TextView>(R.id.tv_category_filter).setThrottledClickListener {
            // With nothing selected, this empty key is used so that no item is marked as chosen.
            val selectedKey = viewModel.selectedCategory.value?.key ?: ""
            val list = viewModel.categoryList.value?.map {
                CommonFilterDialog.FilterItem(
                        it.nonNullLocalizedName,
                        it.key == selectedKey
                ) {
                    // The key is saved before posting so that the next category list can restore
                    // this choice.
                    LcAccount.instance.putString("discover.string.all_speak_course_filter_category_key", it.key)
                    viewModel.selectedCategory.postValue(it)
                    adapter?.setQuery(it.key.ifEmpty { "all" })
                    doUmsAction("filter_categories", UmsParam2("categories", listOf(it.key).toJsonString()))

                    LcEventTracker.trackEvent("ChangeTopic", mapOf("topic_name" to if (it.key.isNotEmpty()) it.topicName.lowercase(Locale.ROOT) else "all"))
                }
            }
            // No dialog opens while the category list is missing or empty.
            if (list.isNullOrEmpty()) {
                return@setThrottledClickListener
            }
            // The dialog height is the fragment view's height minus the navigation bar's height.
            object : CommonFilterDialog(getBaseActivity(), view.height - requireView().findViewById<NavigationView>(R.id.discoverSeeAllCourseNavigation).height) {
                override fun getDialogTitle(): String {
                    return AppContext.getString(R.string.category)
                }

                override fun getFilterList(): List<FilterItem> {
                    return list
                }
            }.show()
        }
    }

    /**
     * Maps the four difficulty names to "1" through "4" and everything else to "all". For example,
     * "intermediate" gives "3" and an unknown value gives "all".
     */
    private fun difficultyToLevelId(difficulty: String): String {
        return when (difficulty) {
            "beginner" -> "1"
            "elementary" -> "2"
            "intermediate" -> "3"
            "advanced" -> "4"
            else -> "all"
        }
    }

    private fun initDifficultFilter(view: View, viewModel: DiscoverSeeAllViewModel) {
        // Works like the category filter, but the saved value is compared with each level's id,
        // and the adapter receives the id after difficultyToLevelId maps it.
        viewModel.difficultLevels.observe(viewLifecycleOwner, Observer {
            // 判断一个tab空不显示，都为空全部不显示
            requireView().findViewById<TextView>(R.id.tv_difficult_filter).visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            updateFilterDividerVisibility()
            for (level in it) {
                val id = LcAccount.instance.readString("discover.string.all_speak_course_filter_difficult_key")
                if (level.id == id) {
                    viewModel.selectedLevel.postValue(level)
                    adapter?.setFilter(difficultyToLevelId(id))
                }
            }
        })
        // Same order as the category observer: refresh, set the label to localizedId, then scroll
        // to the top.
        viewModel.selectedLevel.observe(viewLifecycleOwner, Observer {
            viewModel.refresh()
            requireView().findViewById<TextView>(R.id.tv_difficult_filter).text = it.localizedId
            requireView().findViewById<RecyclerView>(R.id.discoverSeeAllCourseRecyclerView).smoothScrollToPosition(0)
        })
        requireView().findViewById<TextView>(R.id.tv_difficult_filter).setThrottledClickListener {
            val selectedId = viewModel.selectedLevel.value?.id ?: ""
            val list = viewModel.difficultLevels.value?.map {
                CommonFilterDialog.FilterItem(
                        it.localizedId,
                        it.id == selectedId
                ) {
                    // The id is saved before posting, as with categories, so the next level list
                    // restores it.
                    LcAccount.instance.putString("discover.string.all_speak_course_filter_difficult_key", it.id)
                    viewModel.selectedLevel.postValue(it)
                    adapter?.setFilter(difficultyToLevelId(it.id))
                    doUmsAction("filter_levels", UmsParam2("levels", listOf(it.id).toJsonString()))

                    // The tracked level_id uses the mapped value, so "advanced" is sent as "4".
                    LcEventTracker.trackEvent("ChangeLevel", mapOf("level_id" to difficultyToLevelId(it.id)))
                }
            }
            if (list.isNullOrEmpty()) {
                return@setThrottledClickListener
            }
            object : CommonFilterDialog(getBaseActivity(), view.height - requireView().findViewById<NavigationView>(R.id.discoverSeeAllCourseNavigation).height) {
                override fun getDialogTitle(): String {
                    return AppContext.getString(R.string.difficulty)
                }

                override fun getFilterList(): List<FilterItem> {
                    return list
                }
            }.show()
        }
    }

    /**
     * The divider shows only when both filter labels are visible. Each list observer calls this
     * after changing its own label, so the divider follows whichever list arrives last.
     */
    private fun updateFilterDividerVisibility() {
        if (requireView().findViewById<TextView>(R.id.tv_category_filter).visibility == View.VISIBLE
                && requireView().findViewById<TextView>(R.id.tv_difficult_filter).visibility == View.VISIBLE) {
            requireView().findViewById<View>(R.id.discoverSeeAllCourseFilterDivider).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.discoverSeeAllCourseFilterDivider).visibility = View.GONE
        }
    }

    private fun showSkeleton() {
        // The skeleton is built once per view and reused by later calls.
        if (skeleton == null) {
            skeleton = SkeletonLoader.Builder().apply {
                setContainer(requireView().findViewById<FrameLayout>(R.id.all_skleton_root))
                setImageResId(R.drawable.discover_skeleton_course_list)
            }.build()
        }
        skeleton?.show()
    }

    override fun onDestroyView() {
        // Cleared before super so the next view builds a new skeleton bound to its own
        // all_skleton_root container.
        skeleton = null
        super.onDestroyView()
    }

}

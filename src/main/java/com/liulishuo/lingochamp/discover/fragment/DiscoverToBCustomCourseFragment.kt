/*
 * Shows a paged list of custom courses with a difficulty filter, a learned-course count and a
 * skeleton placeholder. onViewCreated builds the adapter, which shows the skeleton while it is
 * empty, wires the listeners and then asks loadCourses whether the category has any courses. Only
 * when it does are the view model's paged list, paging states and difficulty levels observed. The
 * view model holds the selected level; every change of it refreshes the list and scrolls to the
 * top. The chosen level id is saved in account storage and restored when the levels arrive.
 */
package com.liulishuo.lingochamp.discover.fragment

import account.LcAccount
import adapters.CourseLabelAdapter
import app.analytics.LcEventTracker
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import api.DiscoverApi
import app.appcontext.AppContext
import com.liulishuo.center.utils.LessonCountHelper
import com.liulishuo.ui.utils.addDisposableToFragment
import com.liulishuo.center.utils.toJsonString
import com.liulishuo.lingochamp.discover.model.DifficultLevelModel
import com.liulishuo.lingochamp.discover.viewmodel.DiscoverToBCustomViewModel
import com.liulishuo.model.usercourse.MelmeTiaKind
import com.liulishuo.model.usercourse.MelmeTiaLearnStatus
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
import res.DrawableIds
import res.LayoutIds
import common.Logger
import app.resourceids.StringIds
import res.ViewIds
import navigation.AppNavigator
import schedulers.MainScheduler
import ums.UmsParam2
import app.util2.dpToPx
import app.util2.setThrottledClickListener

class DiscoverToBCustomCourseFragment : BaseFragmentNoLeak() {

    /**
     * Set in initAdapter; every use goes through ?. so calls made before it exists do nothing.
     */
    private var adapter: CourseLabelAdapter? = null
    /**
     * Built lazily by showSkeleton against a container inside the current view, and cleared in
     * onDestroyView.
     */
    private var skeletonLoader: SkeletonLoader? = null

    override val layoutRes: Int
        get() = LayoutIds.fragment_discover_tob_custom_course

    companion object {
        fun newInstance(bundle: Bundle?): DiscoverToBCustomCourseFragment {
            return DiscoverToBCustomCourseFragment().apply {
                arguments = bundle
            }
        }
    }
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it outlives the
     * fragment's views.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(DiscoverToBCustomViewModel::class.java)
    }

    override fun onParseArguments(args: Bundle?, savedInstanceState: Bundle?) {
        super.onParseArguments(args, savedInstanceState)
        setPageProperties("learn", "custom2b")
    }

    override fun onDestroyView() {
        // Dropping the loader here stops it from keeping the destroyed view's container; because
        // it is now null, showSkeleton builds a fresh one for the next view.
        skeletonLoader = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the learned count also picks up lessons finished on other
        // screens.
        loadCourseCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNavigation(StringIds.tob_custom_course_title)
        initAdapter()
        initListener()
        loadCourses(view)
        LcEventTracker.trackEvent(
            "LessonListShow",
            mapOf(
                "lesson_type" to "custom2b",
                "requirement_id" to 246,
                "track_sign" to "aEnglishCourse.b128.pageview.LessonListShow"
            ),
        )
    }

    private fun loadCourseCount() {
        // Asks for learned normal courses with the arguments 0 and 1; only the response's total is
        // read, to fill the learned-count text.
        DiscoverApi.IMPL.getUserCourses(
            0,
            1, MelmeTiaLearnStatus.LEARNED, MelmeTiaKind.NORMAL
        ).observeOn(MainScheduler.main())
            .subscribe {
                requireView().findViewById<TextView>(ViewIds.tv_learned_count).text =  getString(StringIds.learned_course_count, it.total.toString())
            }.addDisposableToFragment(this)
    }

    private fun initDifficultFilter(view: View) {
        // Registered only after loadCourses found courses, so an empty category never sets up the
        // filter.
        viewModel.difficultLevels.observe(viewLifecycleOwner, { items ->
            bindDifficultLevels(items)
        })
        viewModel.selectedLevel.observe(viewLifecycleOwner, { selectedLevel ->
            onSelectedLevelChanged(selectedLevel)
        })

        requireView().findViewById<TextView>(ViewIds.tv_difficult_filter).setThrottledClickListener {
            // With no selection the empty string matches no level id, so the dialog opens with no
            // item checked.
            val currentSelectedId = viewModel.selectedLevel.value?.id ?: ""
            val filterList = viewModel.difficultLevels.value?.map {
                // Each choice saves its id for later sessions and posts it as the selection, which
                // triggers onSelectedLevelChanged and a refresh. It also sets the adapter's label
                // to the level's code and records the change.
                CommonFilterDialog.FilterItem(
                    it.localizedId,
                    it.id == currentSelectedId,
                ) {
                    LcAccount.instance.putString("discover.string.tob_custom_course_filter_difficult_key", it.id)
                    viewModel.selectedLevel.postValue(it)
                    adapter?.setLabel(LessonCountHelper.levelIdToCode(it.id))
                    doUmsAction("filter_levels", UmsParam2("levels", listOf(it.id).toJsonString()))
                    LcEventTracker.trackEvent(
                        "ChangeLevel",
                        mapOf("level_id" to LessonCountHelper.levelIdToCode(it.id)),
                    )
                }
            } ?: emptyList<CommonFilterDialog.FilterItem>()

            // No dialog opens until the levels have loaded, or when there are none.
            if (filterList.isEmpty()) return@setThrottledClickListener

            // The dialog height is the fragment's height minus the navigation bar's, e.g. 1920 -
            // 144 = 1776 px, so it fills the area below the bar.
            object : CommonFilterDialog(getBaseActivity(), view.height - requireView().findViewById<NavigationView>(ViewIds.navigation_view).height) {
                override fun getFilterList(): List<FilterItem> {
                    return filterList
                }

                override fun getDialogTitle(): String {
                    return AppContext.getString(StringIds.difficulty)
                }
            }.show()
        }
    }

    private fun bindDifficultLevels(items: List<DifficultLevelModel>) {
        // The filter is hidden when there are no levels to choose from.
        requireView().findViewById<TextView>(ViewIds.tv_difficult_filter).visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
        items.forEach {
            // Restores the saved choice: the level whose id matches the stored key is posted as
            // the selection. postValue delivers it later, and that refreshes the list for that
            // level.
            val lastSelectedId = LcAccount.instance.getString2("discover.string.tob_custom_course_filter_difficult_key")
            if (it.id == lastSelectedId) {
                viewModel.selectedLevel.postValue(it)
                adapter?.setLabel(LessonCountHelper.levelIdToCode(it.id))
            }
        }
    }

    private fun onSelectedLevelChanged(it: DifficultLevelModel) {
        // A new level needs a fresh first page, and scrolling to position 0 makes the new results
        // start at the top.
        viewModel.refresh()
        requireView().findViewById<TextView>(ViewIds.tv_difficult_filter).text = it.localizedId
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).smoothScrollToPosition(0)
    }

    private fun initListener() {
        // Pull-to-refresh and the status layout's retry both reload the list from its first page.
        requireView().findViewById<LCSwipeRefreshLayout>(ViewIds.refresh_layout).setOnRefreshListener {
            viewModel.refresh()
        }
        requireView().findViewById<CommonStatusLayout>(ViewIds.status_layout).retryCallback = {
            viewModel.refresh()
        }
        requireView().findViewById<ShadowLayout>(ViewIds.sl_bottom).setThrottledClickListener {
            // The tag passed with the request identifies this page as the source that opened the
            // profile.
            AppNavigator.getMinePlugin().openUserProfile(context, "speak_course_tob_custom")
        }
    }

    private fun observePagedList() {
        viewModel.pagedList.observe(viewLifecycleOwner, { pagedList ->
            adapter?.submitList(pagedList)
            // list_empty_status marks an empty result for the current filter, while
            // all_empty_status in loadCourses marks a category with no courses at all.
            requireView().findViewById<AppCompatTextView>(ViewIds.list_empty_status).visibility = if (pagedList.isNullOrEmpty()) View.VISIBLE else View.GONE
        })

        viewModel.refreshState.observe(viewLifecycleOwner, { refreshState ->
            onRefreshState(refreshState)
        })

        viewModel.loadMoreState.observe(viewLifecycleOwner, { state: PagingLoadState ->
            onLoadMoreState(state)
        })
    }

    private fun onRefreshState(refreshState: PagingLoadState) {
        // The spinner runs only while the state equals PagingLoadState.loading(), so every other
        // state stops it.
        requireView().findViewById<LCSwipeRefreshLayout>(ViewIds.refresh_layout).isRefreshing = refreshState == PagingLoadState.loading()

        when (refreshState.status) {
            PagingStatus.LOADING -> {
                requireView().findViewById<CommonStatusLayout>(ViewIds.status_layout).showLoading(false)
            }
            PagingStatus.SUCCESS -> {
                requireView().findViewById<CommonStatusLayout>(ViewIds.status_layout).showEmptyState(false)
                // The skeleton goes away only once a refresh returns, with items or empty; LOADING
                // and FAILED leave it as it is.
                skeletonLoader?.hide()
            }
            PagingStatus.SUCCESS_EMPTY -> {
                requireView().findViewById<CommonStatusLayout>(ViewIds.status_layout).showEmptyState(true)
                skeletonLoader?.hide()
            }
            PagingStatus.FAILED -> {
                requireView().findViewById<CommonStatusLayout>(ViewIds.status_layout)
                    .showErrorFromThrowable(refreshState.e)
            }
            else -> {
                // Unsupported state
            }
        }
    }

    private fun onLoadMoreState(refreshState: PagingLoadState) {
        // The load-more state goes to the adapter, which shows it below the items.
        adapter?.setLoadState(refreshState)
    }

    private fun initAdapter() {
        // The adapter's retry calls viewModel.retry rather than refresh, so a failed page load is
        // retried without reloading the whole list.
        adapter = CourseLabelAdapter(this, object : RetryCallback {
            override fun retry() {
                viewModel.retry()
            }
        })
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).addItemDecoration(BottomSpaceDecoration())
        // A new adapter has no items, so the skeleton covers the list until the first refresh
        // result arrives or the category turns out to be empty.
        if (adapter?.itemCount == 0) {
            showSkeleton()
        }
    }

    private fun loadCourses(view: View) {
        // The arguments 1 and 20 are passed, but only whether data is null or empty is used here;
        // the list itself comes from the view model's paging.
        DiscoverApi.IMPL.getCoursesByCategoryTobCustom(1, 20)
            .observeOn(MainScheduler.main())
            .doOnError {
                Logger.error("DiscoverToBCustomCourseFragment", "getCoursesByCategoryTobCustom error:\n ${it.message}")
            }
            .subscribe {
                val isNullOrEmpty = it.data.isNullOrEmpty()
                requireView().findViewById<AppCompatTextView>(ViewIds.all_empty_status).visibility = if (isNullOrEmpty) View.VISIBLE else View.GONE
                requireView().findViewById<TextView>(ViewIds.tv_difficult_filter).visibility = if (isNullOrEmpty) View.GONE else View.VISIBLE
                // For an empty category the page shows all_empty_status and hides the skeleton,
                // and it never observes paging or the filter.
                if (isNullOrEmpty) {
                    skeletonLoader?.hide()
                }
                if (!isNullOrEmpty) {
                    observePagedList()
                    initDifficultFilter(view)
                }
            }.addDisposableToFragment(this)
    }

    private fun showSkeleton() {
        // An existing loader is reused, so repeated calls do not stack placeholders in
        // all_skleton_root.
        if (skeletonLoader == null) {
            skeletonLoader = SkeletonLoader.Builder()
                .setContainer(requireView().findViewById<FrameLayout>(ViewIds.all_skleton_root))
                .setImageResId(DrawableIds.skeleton_course_list)
                .build()
        }
        skeletonLoader?.show()
    }

    /**
     * Adds an 8dp gap below every item of the course list.
     */
    class BottomSpaceDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Clearing the rect first leaves only the bottom offset; at density 3, 8.dpToPx()
            // gives 24 px.
            outRect.setEmpty()
            outRect.bottom = 8.dpToPx()
        }
    }

}

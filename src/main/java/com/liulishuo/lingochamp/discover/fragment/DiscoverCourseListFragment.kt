/*
 * Shows the paged course list of one category, with pull-to-refresh, retry, a loading skeleton and
 * a label counting the user's learned top-select courses. onParseArguments reads the category; if
 * it is missing it finishes the host activity, otherwise it obtains a DiscoverCourseListViewModel
 * and stores the category in it. onViewCreated routes refresh and retry actions to that view model
 * and observes its paged list, refresh state and load-more state. The refresh state drives the
 * spinner, the status layout and the skeleton. Each onResume fetches the learned-course total
 * again.
 */
package com.liulishuo.lingochamp.discover.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import adapters.CourseAdapter
import app.analytics.LcEventTracker
import app.util2.setThrottledClickListener
import com.liulishuo.lingochamp.discover.viewmodel.DiscoverCourseListViewModel
import com.liulishuo.model.course.CategoryModel
import com.liulishuo.model.usercourse.MelmeTiaKind
import com.liulishuo.model.usercourse.MelmeTiaLearnStatus
import com.liulishuo.model.usercourse.UserCoursePageModel
import com.liulishuo.ui.adapter.RetryCallback
import com.liulishuo.ui.fragment.BaseFragmentNoLeak
import com.liulishuo.ui.paging.PagingLoadState
import com.liulishuo.ui.paging.PagingStatus
import com.liulishuo.ui.utils.addDisposableToFragment
import com.liulishuo.ui.widget.CommonStatusLayout
import com.liulishuo.ui.widget.ShadowLayout
import com.liulishuo.ui.widget.SkeletonLoader
import com.liulishuo.ui.widget.refresh.LCSwipeRefreshLayout
import schedulers.MainScheduler
import res.DrawableIds
import res.LayoutIds
import app.resourceids.StringIds
import res.ViewIds
import api.DiscoverApi
import navigation.AppNavigator

class DiscoverCourseListFragment : BaseFragmentNoLeak() {

    /**
     * Assigned only when a category was found, so without one every later viewModel?. call is
     * skipped.
     */
    private var viewModel: DiscoverCourseListViewModel? = null

    // skeleton
    private var skeleton: SkeletonLoader? = null

    override fun onDestroyView() {
        // Cleared because the loader holds a container from the destroyed view; showSkeleton then
        // builds a new one against the next view.
        skeleton = null
        super.onDestroyView()
    }

    companion object {

        fun newInstance(data: Bundle?): DiscoverCourseListFragment {
            val fragment = DiscoverCourseListFragment()
            fragment.arguments = data
            return fragment
        }
    }

    override val layoutRes: Int get() {
        return LayoutIds.fragment_discover_course_list
    }

    override fun onParseArguments(savedInstanceState: Bundle?, intentArguments: Bundle?) {
        super.onParseArguments(savedInstanceState, intentArguments)

        val category = intentArguments
            ?.getParcelable<CategoryModel>("category")
        if (category == null) {
            getBaseActivity().finish()
            return
        } else {
            // ViewModelProviders.of(this) scopes the view model to this fragment, so the category
            // and paged data survive view recreation.
            this.viewModel =
                ViewModelProviders
                    .of(this)
                    .get(DiscoverCourseListViewModel::class.java)

            this.viewModel?.category = category
        }

        setPageProperties("discover", "course_list")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty title when there is no view model or category.
        initNavigation(viewModel?.category?.nonNullLocalizedName ?: "")

        requireView().findViewById<LCSwipeRefreshLayout>(ViewIds.refresh_layout)
            .setOnRefreshListener {
                viewModel?.refresh()
            }

        requireView().findViewById<CommonStatusLayout>(ViewIds.status_layout)
            .retryCallback = {
                viewModel?.refresh()
            }

        // May be null; it is passed to the adapter as is.
        val categoryId = viewModel?.category?.key

        val courseAdapter = CourseAdapter(this, categoryId, object : RetryCallback {
            override fun retry() {
                viewModel?.retry()
            }
        })

        requireView().findViewById<RecyclerView>(ViewIds.recycler_course_list)
            .adapter = courseAdapter

        // Observing with viewLifecycleOwner ties these observers to the view, so they stop when it
        // is destroyed and are added again on the next onViewCreated.
        viewModel?.pagedList?.observe(viewLifecycleOwner, Observer {
            courseAdapter.submitList(it)
        })

        viewModel?.refreshState?.observe(viewLifecycleOwner, Observer {
            // The spinner shows only while the refresh state equals the loading state and is
            // cleared for every other state.
            requireView().findViewById<LCSwipeRefreshLayout>(ViewIds.refresh_layout)
                .isRefreshing = it == PagingLoadState.loading()
            when (it.status) {
                PagingStatus.LOADING -> {
                    requireView().findViewById<CommonStatusLayout>(ViewIds.status_layout)
                        .showLoading(false)
                }
                // Both success branches hide the skeleton; FAILED leaves it in place and shows the
                // error, and any other status changes nothing.
                PagingStatus.SUCCESS -> {
                    requireView().findViewById<CommonStatusLayout>(ViewIds.status_layout)
                        .showEmptyState(false)
                    skeleton?.hide()
                }
                PagingStatus.SUCCESS_EMPTY -> {
                    requireView().findViewById<CommonStatusLayout>(ViewIds.status_layout)
                        .showEmptyState(true)
                    skeleton?.hide()
                }
                PagingStatus.FAILED -> {
                    requireView().findViewById<CommonStatusLayout>(ViewIds.status_layout)
                        .showErrorFromThrowable(it.e)
                }
                else -> {
                }
            }
        })

        // Throttled so rapid taps do not open the profile several times; "speak_course_top_select"
        // is passed along as the source.
        requireView().findViewById<ShadowLayout>(ViewIds.sl_bottom).setThrottledClickListener {
            AppNavigator
                .getMinePlugin()
                .openUserProfile(context, "speak_course_top_select")
        }

        viewModel?.loadMoreState?.observe(viewLifecycleOwner, Observer {
            courseAdapter.setLoadState(it)
        })

        // The adapter was just created, so this is normally empty here and the skeleton covers the
        // screen until the first refresh succeeds.
        if (courseAdapter.itemCount == 0) {
            showSkeleton()
        }

        // Sent on every view creation, so returning from the back stack counts as another show.
        LcEventTracker.trackEvent(
            "LessonListShow",
            mapOf(
                "lesson_type" to "situational"
            )
        )

    }

    override fun onResume() {
        super.onResume()
        // Fetched on every resume so the total reflects courses learned on other screens.
        subscribeCourseTotal()
    }

    private fun subscribeCourseTotal() {
        // Only the page's total is used, so a single-item page starting at 0 keeps the response
        // small.
        DiscoverApi.IMPL.getUserCourses(
            start = 0,
            size = 1,
            learnStatus = MelmeTiaLearnStatus.LEARNED,
            kind = MelmeTiaKind.TOP_SELECT
        ).observeOn(MainScheduler.mainThread()).subscribe {
            updateTotalText(it)
        }.addDisposableToFragment(this)
    }

    private fun updateTotalText(userCoursePageModel: UserCoursePageModel) {
        // The total is converted to a string before it is put into the format resource.
        requireView().findViewById<TextView>(ViewIds.tv_course_total).text =
            getString(StringIds.discover_course_total, userCoursePageModel.total.toString())
    }

    private fun showSkeleton() {
        // Built lazily and at most once per view; later calls only show the existing loader.
        if (skeleton == null) {
            val container = requireView().findViewById<FrameLayout>(ViewIds.all_skleton_root)
            skeleton = SkeletonLoader.Builder()
                .setContainer(container)
                .setImageResId(DrawableIds.skeleton_course_list)
                .build()
        }

        skeleton?.show()
    }

}

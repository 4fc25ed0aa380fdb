/*
 * Shows a paged course list in a RecyclerView, configured by the "from" and "type" arguments that
 * newInstance stores. onCreate turns the type into a MelmeTiaKind, passes kind and type to
 * LearnLingoSpeakViewModel and subscribes to EventBus so that course updates reload the list.
 * onViewCreated builds the adapter and observes the view model's LiveData against the view
 * lifecycle. The paged list feeds the adapter, the refresh state drives the status layout, the
 * skeleton and the swipe indicator, and the load-more and emptiness states drive the adapter
 * footer. Pull-to-refresh, the status-layout retry, the course-update event and the adapter's list
 * callback all call refresh.
 */
package com.liulishuo.lingochamp.learn.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.AppDrawableResources
import app.common2.AppIdResources
import res.LayoutIds
import com.liulishuo.center.viewmodel.PtStatusViewModel
import com.liulishuo.lingochamp.learn.viewmodel.LearnLingoSpeakViewModel
import com.liulishuo.model.usercourse.MelmeTiaKind
import com.liulishuo.ui.adapter.RetryCallback
import com.liulishuo.ui.fragment.BaseFragmentNoLeak
import com.liulishuo.ui.paging.PagingLoadState
import com.liulishuo.ui.paging.PagingStatus
import com.liulishuo.ui.widget.CommonStatusLayout
import com.liulishuo.ui.widget.SkeletonLoader
import com.liulishuo.ui.widget.refresh.LCSwipeRefreshLayout
import events.MyCourseUpdatedEvent
import learn.adapter.LingoSpeakLearnAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ums.UmsParam2

class LearnLingoSpeakFragment : BaseFragmentNoLeak() {
    /**
     * Assigned in onCreate, so it is set before onViewCreated starts observing it.
     */
    private var viewModel: LearnLingoSpeakViewModel? = null
    private val ptViewModel by lazy { ViewModelProviders.of(this).get(PtStatusViewModel::class.java) }
    /**
     * Built lazily by showSkeleton and cleared in onDestroyView, because its container belongs to
     * the view hierarchy that is being discarded.
     */
    private var skeleton: SkeletonLoader? = null
    /**
     * Replaced in onCreate; also read in onViewCreated to decide the adapter's edit mode.
     */
    private var courseType: String = "speak_course"

    override val layoutRes = LayoutIds.fragment_learn_lingo_speak
    override val darkStatusBarColor: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A "from" value other than "learn" or "study_record" sets no page properties.
        val from = arguments?.getString("from") ?: "learn"
        val type = arguments?.getString("type") ?: "speak_course"
        courseType = type
        // For example, "speak_course_top_select" gives TOP_SELECT, while the default
        // "speak_course" or any other value gives NORMAL.
        val courseKind = toCourseKind(type)
        if (from == "learn") {
            setPageProperties("learn", "learn_home", UmsParam2("page_type", "lingospeak"))
        } else if (from == "study_record") {
            setPageProperties("me", "study_record", UmsParam2("page_type", "lingospeak"))
        }
        // Registers in onCreate and unregisters in onDestroy, so events also arrive while the view
        // is destroyed but the fragment still exists.
        EventBus.getDefault().register(this)
        viewModel = ViewModelProviders.of(this).get(LearnLingoSpeakViewModel::class.java)
        viewModel?.kind = courseKind
        viewModel?.type = courseType
    }

    private fun toCourseKind(type: String): MelmeTiaKind {
        return when (type) {
            "speak_course_top_select" -> MelmeTiaKind.TOP_SELECT
            else -> MelmeTiaKind.NORMAL
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        skeleton = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MyCourseUpdatedEvent) {
        // Delivered on the main thread; reloads the list from the start.
        viewModel?.refresh()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the result arrives through ptStatusModel, which onViewCreated
        // observes.
        ptViewModel.updatePtStatus(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(AppIdResources.recycler_view).run {
            layoutManager = LinearLayoutManager(this@LearnLingoSpeakFragment.context)
            // The list callback reloads and logs the first element's subtitle; the template yields
            // "null" when the list is null or empty.
            val adapter = LingoSpeakLearnAdapter(retryCallback = object : RetryCallback {
                override fun retry() {
                    viewModel?.retry()
                }
            }, fragment = this@LearnLingoSpeakFragment, listCallback = {
                viewModel?.refresh()
                doUmsAction("switch_study_status", UmsParam2("status", "${it?.firstOrNull()?.subtitle}"))
            }).apply {
                // Edit mode is on only for the "speak_course_tob_custom" type.
                inEditMode = courseType == "speak_course_tob_custom"
            }
            this.adapter = adapter
            ptViewModel.ptStatusModel.observe(viewLifecycleOwner) {
                // Redraw the item of type 103 with the new PT status
                adapter.currentList?.let { list ->
                    adapter.notifyItemChanged(list.indexOfFirst { item -> item.type == 103 })
                }
            }
            viewModel?.pagedList?.observe(viewLifecycleOwner) {
                adapter.submitList(it)
            }
            viewModel?.refreshState?.observe(viewLifecycleOwner) {
                requireView().findViewById<CommonStatusLayout>(AppIdResources.status_layout).run {
                    when (it.status) {
                        PagingStatus.LOADING -> {
                            showLoading(false)
                            // Shows the skeleton only when there is nothing to display, so a
                            // reload over existing items keeps the list visible while the swipe
                            // indicator spins.
                            if (adapter.itemCount == 0) {
                                showSkeleton()
                            }
                        }
                        PagingStatus.SUCCESS, PagingStatus.SUCCESS_EMPTY -> {
                            // Null-safe, because the skeleton exists only if showSkeleton ran for
                            // this view.
                            skeleton?.hide()
                            showEmptyState(false)
                        }
                        PagingStatus.FAILED -> {
                            // On failure the error is shown, and an empty list is still covered by
                            // the skeleton.
                            this.showErrorFromThrowable(it.e)
                            if (adapter.itemCount == 0) {
                                showSkeleton()
                            }
                        }
                        else -> {
                        }
                    }
                }
                requireView().findViewById<LCSwipeRefreshLayout>(AppIdResources.layout_refresh).run {
                    // Keeps the indicator spinning exactly while the state is LOADING, including
                    // refreshes started by the event or by retry.
                    isRefreshing = it.status == PagingStatus.LOADING
                }
            }
            viewModel?.loadMoreState?.observe(viewLifecycleOwner) {
                // While the user has no courses, the footer is forced to success, so it shows
                // neither loading nor error.
                if (viewModel?.userCourseEmpty?.value == true){
                    adapter.setLoadState(PagingLoadState.success())
                }else{
                    adapter.setLoadState(it)
                }

            }
            // The loading footer is disabled while the user has no courses.
            viewModel?.userCourseEmpty?.observe(viewLifecycleOwner) { isEmpty ->
                adapter.setLoadingEnabled(!isEmpty)
            }

        }
        requireView().findViewById<LCSwipeRefreshLayout>(AppIdResources.layout_refresh).run {
            setOnRefreshListener {
                viewModel?.refresh()
            }
        }
        requireView().findViewById<CommonStatusLayout>(AppIdResources.status_layout).run {
            retryCallback = {
                viewModel?.refresh()
            }
        }
    }

    private fun showSkeleton() {
        // Built once per view and reused on later loads; onDestroyView resets it so the next view
        // gets a new one.
        if (skeleton == null) {
            skeleton = SkeletonLoader.Builder()
                .setContainer(requireView().findViewById<FrameLayout>(AppIdResources.fl_skeleton_root))
                .setImageResId(AppDrawableResources.bg_my_course_skeleton)
                .build()
        }
        skeleton?.show()
    }

    companion object {
        /**
         * The stored values are read back in onCreate, where missing ones fall back to "learn" and
         * "speak_course".
         */
        fun newInstance(from: String, type: String): LearnLingoSpeakFragment {
            val fragment = LearnLingoSpeakFragment()
            val args = Bundle()
            args.putString("from", from)
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}

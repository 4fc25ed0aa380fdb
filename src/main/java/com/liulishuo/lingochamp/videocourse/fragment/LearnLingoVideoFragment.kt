/*
 * Shows a paged list of lingo videos for one learning status, either in progress or finished, and
 * keeps the list's status, refresh and skeleton views in step with the ViewModel's paging state.
 * newInstance stores the source and type arguments. onCreate reads them, sets page properties,
 * registers for course-deleted events and gives the ViewModel its learnStatus. onViewCreated
 * builds the adapter and exposure scroll listener, hooks the parent app bar's offset changes, and
 * observes the LiveData streams that feed the adapter and status layouts. onDestroyView detaches
 * the app bar listener and drops the skeleton so a recreated view starts fresh.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.liulishuo.center.viewmodel.PtStatusViewModel
import com.liulishuo.lingochamp.videocourse.DialogIds
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.adapter.LearnLingoVideoAdapter
import com.liulishuo.lingochamp.videocourse.model.LearnStatus
import com.liulishuo.lingochamp.videocourse.utils.VideoScrollListener
import com.liulishuo.lingochamp.videocourse.viewmodel.LearnLingoVideoViewModel
import com.liulishuo.ui.adapter.RetryCallback
import com.liulishuo.ui.fragment.BaseFragmentNoLeak
import com.liulishuo.ui.paging.PagingLoadState
import com.liulishuo.ui.paging.PagingStatus
import com.liulishuo.ui.widget.CommonStatusLayout
import com.liulishuo.ui.widget.SkeletonLoader
import com.liulishuo.ui.widget.refresh.LCSwipeRefreshLayout
import ums.UmsParam2
import app.content.CourseDeletedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LearnLingoVideoFragment : BaseFragmentNoLeak() {

    override val layoutRes: Int get() = VideoCourseLayouts.fragmentLearnLingoVideo

    private val ptStatusViewModel: PtStatusViewModel by lazy {
        ViewModelProviders.of(this).get(PtStatusViewModel::class.java)
    }

    private var viewModel: LearnLingoVideoViewModel? = null

    private var parentAppBar: AppBarLayout? = null

    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Set in onCreate and read in onViewCreated, so the view must never be built before onCreate
     * has run.
     */
    private lateinit var type: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val from = arguments?.getString("from_source") ?: "learn"
        // Both arguments fall back to defaults when absent; any type other than "in_progress" is
        // treated as finished below.
        type = arguments?.getString("extra_type") ?: "in_progress"

        // Only the two listed sources set page properties; any other source leaves them unset.
        when {
            from == "learn" -> setPageProperties(
                "learn",
                "learn_home",
                UmsParam2("page_type", "lingovideo")
            )
            from == "study_record" -> setPageProperties(
                "me",
                "study_record",
                UmsParam2("page_type", "lingovideo")
            )
        }

        // Registered for the whole fragment lifetime and paired with the unregister in onDestroy,
        // so deletions still trigger a refresh while the view is gone.
        EventBus.getDefault().register(this)
        viewModel = ViewModelProviders.of(this).get(LearnLingoVideoViewModel::class.java)
        viewModel?.learnStatus =
            if (type == "in_progress") LearnStatus.IN_PROGRESS else LearnStatus.FINISHED
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The parent's app bar can outlive this view, and its listener calls requireView(), which
        // would throw after the view is destroyed if the listener stayed attached.
        offsetChangedListener?.let { parentAppBar?.removeOnOffsetChangedListener(it) }
        offsetChangedListener = null
        parentAppBar = null
        // The skeleton is bound to a container inside the old view; clearing it makes showSkeleton
        // build a new one on the next view.
        skeleton = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CourseDeletedEvent) {
        viewModel?.refresh()
    }

    override val darkStatusBarColor: Int? get() = null

    companion object {
        fun newInstance(from: String, type: String): LearnLingoVideoFragment {
            return LearnLingoVideoFragment().apply {
                arguments = Bundle().apply {
                    putString("from_source", from)
                    putString("extra_type", type)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ptStatusViewModel.updatePtStatus(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val videoList = view.findViewById<RecyclerView>(ViewIds.recyclerView)
        videoList.layoutManager = LinearLayoutManager(context)
        val lingoVideoAdapter = LearnLingoVideoAdapter(
            object : RetryCallback {
                override fun retry() {
                    viewModel?.retry()
                }
            },
            this
        ) {
            viewModel?.refresh()
            doUmsAction("switch_study_status", UmsParam2("status", (it?.firstOrNull()?.subtitle.toString())))
        }
        lingoVideoAdapter.setCategory(type)
        videoList.adapter = lingoVideoAdapter
        val exposureListener = VideoScrollListener()
        videoList.addOnScrollListener(exposureListener)
        videoList.setRecyclerListener(exposureListener)

        parentAppBar = parentFragment?.view?.findViewById<AppBarLayout>(ViewIds.appBarLayout)?.apply {
            // App bar collapsing moves the list on screen without a RecyclerView scroll, so a
            // zero-delta onScrolled is fired by hand to recount the visible items.
            val listener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                exposureListener.onScrolled(
                    requireView().findViewById<RecyclerView>(ViewIds.recyclerView),
                    0, 0
                )
            }
            offsetChangedListener = listener
            addOnOffsetChangedListener(listener)
        }


        // 订阅pt
        ptStatusViewModel.ptStatusModel.observe(viewLifecycleOwner, Observer {
            // 刷新ptCard，不刷新整个列表
            val curList = lingoVideoAdapter.currentList
            // Only the row whose type is 12 is redrawn rather than the whole list; a null current
            // list returns without changes.
            val index = curList?.indexOfFirst { it.type == 12 } ?: return@Observer
            lingoVideoAdapter.notifyItemChanged(index)
        })

        viewModel?.pagedList?.observe(viewLifecycleOwner, Observer {
            lingoVideoAdapter.submitList(it)
            // Runs 500 ms after each submit so the new rows are laid out before exposure is
            // counted; it is skipped if the fragment is no longer resumed by then.
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).postDelayed(Runnable {
                // 延迟手动触发一次曝光信息
                if (!isResumed) return@Runnable
                exposureListener.onScrolled(
                    requireView().findViewById<RecyclerView>(ViewIds.recyclerView),
                    0, 0
                )
            }, 500)
        })

        viewModel?.refreshState?.observe(viewLifecycleOwner, Observer {
            // The skeleton appears only while the adapter holds no rows, so an existing list stays
            // visible during a reload or after a failure.
            when(it.status) {
                PagingStatus.LOADING -> {
                    requireView().findViewById<CommonStatusLayout>(ViewIds.statusLayout).showLoading(false)
                    if (lingoVideoAdapter.itemCount == 0)
                        showSkeleton()
                }

                PagingStatus.SUCCESS,
                PagingStatus.SUCCESS_EMPTY -> {
                    skeleton?.hide()
                    requireView().findViewById<CommonStatusLayout>(ViewIds.statusLayout).showEmptyState(false)
                }

                PagingStatus.FAILED -> {
                    requireView().findViewById<CommonStatusLayout>(ViewIds.statusLayout).showErrorFromThrowable(it.e)
                    if (lingoVideoAdapter.itemCount == 0)
                        showSkeleton()
                }

                else -> {}
            }
            // The swipe spinner is on only during LOADING, so every other state, including
            // unlisted ones, stops it.
            requireView().findViewById<LCSwipeRefreshLayout>(ViewIds.refreshLayout)
                .isRefreshing = it.status == PagingStatus.LOADING
        })

        viewModel?.loadMoreState?.observe(viewLifecycleOwner, Observer {
            // 课程为空时的状态兼容
            if (viewModel?.userCourseEmpty?.value == true) {
                lingoVideoAdapter.setLoadState(PagingLoadState.success())
            } else {
                lingoVideoAdapter.setLoadState(it)
            }
        })

        viewModel?.userCourseEmpty?.observe(viewLifecycleOwner, Observer {
            // Paging at the list end is turned off whenever the course list is empty and back on
            // when it is not.
            lingoVideoAdapter.setLoadingEnabled(!it)
        })

        requireView().apply {
            findViewById<LCSwipeRefreshLayout>(ViewIds.refreshLayout).setOnRefreshListener {
                viewModel?.refresh()
            }
            findViewById<CommonStatusLayout>(ViewIds.statusLayout).retryCallback = {
                viewModel?.refresh()
            }
        }
    }

    /**
     * Built lazily on first use and reset to null in onDestroyView.
     */
    private var skeleton: SkeletonLoader? = null

    private fun showSkeleton() {
        // Builds the loader once per view, so repeated LOADING or FAILED states reuse it instead
        // of adding another skeleton to the container.
        if (skeleton == null) {
            val container = requireView().findViewById<FrameLayout>(ViewIds.flSkeletonRoot)
            skeleton = SkeletonLoader.Builder()
                .setContainer(container)
                .setImageResId(DialogIds.lingoVideoSkeleton)
                .build()
        }
        skeleton?.show()
    }
}

/*
 * Shows the user's video works as a paged list, filled from the LiveData streams of
 * VideoWorkListPageModel. The caller stores a response model in a static companion field before
 * the fragment is created. onParseArguments then reads that model, registers with EventBus,
 * records analytics parameters, counts local uploads on an IO thread and obtains the view model.
 * onViewCreated builds the adapter and attaches observers, so it depends on onParseArguments
 * having run first. Tapping an item opens the work or shows a dialog, depending on the course
 * state, and EventBus events refresh the list or a single row.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.center.report.MoreSource
import com.liulishuo.center.report.ReportCollectRateDialog
import app.resourceids.StringIds
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.adapter.VideoWorkAdapter
import com.liulishuo.lingochamp.videocourse.adapter.VideoWorkDateDecoration
import com.liulishuo.lingochamp.videocourse.viewmodel.VideoWorkListPageModel
import com.liulishuo.sdk.helper.RetrofitErrorHelper
import com.liulishuo.ui.adapter.BasePagedListAdapter
import com.liulishuo.ui.adapter.RetryCallback
import com.liulishuo.ui.fragment.BaseFragmentNoLeak
import com.liulishuo.ui.paging.PagingLoadState
import com.liulishuo.ui.paging.PagingStatus
import com.liulishuo.ui.utils.addDisposableToFragment
import com.liulishuo.ui.widget.CustomFontTextView
import com.liulishuo.ui.widget.refresh.LCSwipeRefreshLayout
import com.liulishuo.video_course.UserVideoWorkResponseModel
import com.liulishuo.video_course.VideoWorkInfoModel
import com.liulishuo.video_course.content.State
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.appcontext.AppContext
import config.AppConfig
import app.content.CourseIdHolder
import app.content.UploadDeletedEvent
import app.content.VideoWorkIdParam
import navigation.AppNavigator
import schedulers.IoScheduler
import toast.ToastHelper
import ums.UmsParam
import ums.UmsParam2
import app.util2.setThrottledClickListener

internal class UserVideoWorkFragment : BaseFragmentNoLeak() {

    /**
     * Lateinit and set only in onParseArguments, so reading it in initRecyclerView before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var userWorkResponse: UserVideoWorkResponseModel
    /**
     * Stays null until onParseArguments runs; every use goes through ?., so with a null model no
     * observers, refresh or retry take effect.
     */
    var listPageModel: VideoWorkListPageModel? = null
        private set

    companion object Companion {

        /**
         * Shared by all instances and never cleared after reading, so each new fragment gets the
         * last saved response until savePendingResponse is called again.
         */
        private var pendingResponse: UserVideoWorkResponseModel? = null

        /**
         * Only the source string goes into the arguments bundle; the response model travels
         * through the static field instead.
         */
        fun newInstance(model: UserVideoWorkResponseModel?, fromSource: String): UserVideoWorkFragment {
            savePendingResponse(model)

            val bundle = Bundle()
            bundle.putString("extra_from_source", fromSource)
            return UserVideoWorkFragment().apply { arguments = bundle }
        }

        fun savePendingResponse(model: UserVideoWorkResponseModel?) {
            pendingResponse = model
        }

        private fun submitPagedList(courseAdapter: VideoWorkAdapter, list: PagedList<VideoWorkInfoModel>?) {
            courseAdapter.submitList(list)
        }

        private fun setLoadMoreState(courseAdapter: VideoWorkAdapter, state: PagingLoadState) {
            courseAdapter.setLoadState(state)
        }

        /**
         * The spinner shows only while the state equals PagingLoadState.loading(); a FAILED state
         * must carry a non-null e, or the !! throws before the toast appears.
         */
        private fun handleRefreshState(fragment: UserVideoWorkFragment, state: PagingLoadState) {
            fragment.requireView().findViewById<LCSwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
                .isRefreshing = state == PagingLoadState.loading()
            if (state.status == PagingStatus.FAILED) {
                ToastHelper.show(
                    AppContext.getContext(),
                    RetrofitErrorHelper.toRestErrorModel(state.e!!).error
                )
            }
        }

        /**
         * Writes the adapter's static count only when it changes; a null emission differs from any
         * Int and then throws at the !!.
         */
        private fun applyTotalCount(integer: Int?) {
            if (VideoWorkAdapter.count != integer) {
                VideoWorkAdapter.count = integer!!
            }
        }

        /**
         * GONE rather than INVISIBLE, so the hidden empty view takes no layout space.
         */
        private fun setEmptyViewVisible(fragment: UserVideoWorkFragment, b: Boolean) {
            fragment.requireView().findViewById<LinearLayout>(ViewIds.emptyView)
                .visibility = if (b) View.VISIBLE else View.GONE
        }

        private fun refreshPagedList(fragment: UserVideoWorkFragment) {
            fragment.listPageModel?.refresh()
        }
    }

    override val layoutRes: Int get() = VideoCourseLayouts.fragmentUserVideoWork

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()

        // The rating dialog appears only when the publish count is exactly 3, not above it. The
        // flag is saved before the dialog shows, so it appears at most once even if dismissed.
        val pref = AppConfig.preferences
        if (pref.getInt("sp.int.publish_count", 0) == 3 &&
            !pref.getBoolean("sp.bool.showed_report_collect_dialog", false)
        ) {
            pref.put("sp.bool.showed_report_collect_dialog", true)
            ReportCollectRateDialog.newInstance(MoreSource.PC_RATE_REPORT)
                .showWithOptions(childFragmentManager, "reportCollectDialog", true, true)
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager =
            LinearLayoutManager(context)

        // The retry button inside the list delegates to the view model, so it does nothing while
        // listPageModel is null.
        val adapter = VideoWorkAdapter(this, object : RetryCallback {
            override fun retry() {
                listPageModel?.retry()
            }
        })
        // Seeds the static count from the handed-over response until totalVideoCount emits its own
        // value.
        VideoWorkAdapter.count = userWorkResponse.total

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
            .addItemDecoration(VideoWorkDateDecoration(adapter))
        adapter.setItemClickListener(WorkItemClickListener(adapter, this))
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter

        // The observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // and are attached again with each new view.
        listPageModel?.pagedList?.observe(viewLifecycleOwner, Observer { submitPagedList(adapter, it) })
        listPageModel?.loadMoreState?.observe(viewLifecycleOwner, Observer { setLoadMoreState(adapter, it) })
        listPageModel?.refreshState?.observe(viewLifecycleOwner, Observer { handleRefreshState(this, it) })
        listPageModel?.totalVideoCount?.observe(viewLifecycleOwner, Observer { applyTotalCount(it) })
        listPageModel?.videoWorkEmpty?.observe(viewLifecycleOwner, Observer { setEmptyViewVisible(this, it) })

        requireView().findViewById<LCSwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setOnRefreshListener {
            refreshPagedList(this)
        }

        // With no item animator, change notifications such as notifyItemChanged rebind rows
        // without the default change animation.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = null

        requireView().findViewById<CustomFontTextView>(ViewIds.tvCreateNow)
            .setThrottledClickListener {
                // The create button logs the click and closes the hosting activity rather than
                // opening anything itself.
                doUmsAction("click_create")
                activity?.finish()
            }

    }

    private class WorkItemClickListener(
        private val adapter: VideoWorkAdapter,
        private val fragment: UserVideoWorkFragment
    ) : BasePagedListAdapter.OnItemClickListener {
        override fun onItemClick(position: Int, view: View) {
            adapter.currentList?.let {
                // A PagedList with placeholders can return null for items not yet loaded, and the
                // position can lag behind the list, so both checks are needed before the !!.
                if (position < it.size && it[position] != null) {
                    fragment.handleWorkClick(it[position]!!)
                }
            }
        }
    }

    private fun handleWorkClick(workInfoModel: VideoWorkInfoModel) {
        // upload_status is always "2" for works clicked in this list.
        doUmsAction(
            "click_video_work",
            UmsParam("course_id", workInfoModel.videoCourseInfo.id),
            UmsParam("video_work_id", workInfoModel.videoWork.id),
            UmsParam("upload_status", "2")
        )

        val state = workInfoModel.videoCourseInfo.state
        // The course state is a string compared against enum names; any state besides these three
        // ignores the click.
        if (state == State.ONLINE_STATE.name) { // online
            AppNavigator.getVideoCoursePlugin().openVideoWorkInfo(
                getBaseActivity(),
                workInfoModel,
                "user_video_work",
                null,
                null,
                workInfoModel.videoCourseInfo.category?.topicName ?: "",
                workInfoModel.videoCourseInfo.level.id
            )

        } else if (state == State.REVOKE_STATE.name) {// revoked
            // The dialog is informational only: confirm just dismisses it.
            AlertDialog.Builder(context)
                .setMessage(StringIds.revokedWorkTip)
                .setPositiveButton(StringIds.confirm) { dialog, _ ->
                    dialog.dismiss()
                }.show()
        } else if (state == State.DISCARD_STATE.name) {// discarded
            AlertDialog.Builder(context)
                .setMessage(StringIds.discardedWorkTip)
                .setPositiveButton(StringIds.confirm) { dialog, _ ->
                    dialog.dismiss()
                }.show()
        }
    }

    override fun onParseArguments(savedState: Bundle?, args: Bundle?) {
        super.onParseArguments(savedState, args)
        // Registration follows the fragment's lifecycle, not the view's, so the handlers use view?
        // to cope with a missing view.
        EventBus.getDefault().register(this)
        // Falls back to an empty response when nothing was saved beforehand.
        userWorkResponse = pendingResponse ?: UserVideoWorkResponseModel()

        setPageProperties("me", "all_videowork")
        // from_source is recorded only when the argument is present.
        args?.getString("extra_from_source")?.let { addUmsParams(UmsParam2("from_source", it)) }

        reportUploadCounts()

        // Scoped to this fragment, so the same model, with its paging state, survives
        // configuration changes.
        listPageModel =
            ViewModelProviders.of(this)[VideoWorkListPageModel::class.java]
    }

    /**
     * Runs the counting on the IO scheduler; the subscription is tied to the fragment's
     * disposables, and neither errors nor the result are handled here.
     */
    private fun reportUploadCounts() {
        Completable
            .create { collectUploadCounts(this, it) }
            .subscribeOn(IoScheduler.get())
            .subscribe()
            .addDisposableToFragment(this)
    }

    // Counts local uploads by status: 1 = failed, 2 = uploading
    private fun collectUploadCounts(fragment: UserVideoWorkFragment, emitter: CompletableEmitter) {
        // groupBy gives a map from status to reports. For statuses [1, 1, 2], failed_count is "2"
        // and uploading_count is "1"; a status with no reports is sent as "0".
        AppNavigator
            .getVideoCoursePlugin()
            .getVideoReports()
            .groupBy { it.status }
            .let {
                fragment.addUmsParams(
                    UmsParam2(
                        "failed_count",
                        it[1]?.size?.toString() ?: "0"
                    )
                )
                fragment.addUmsParams(
                    UmsParam2(
                        "uploading_count",
                        it[2]?.size?.toString() ?: "0"
                    )
                )
            }
        // Completes only after both parameters have been added.
        emitter.onComplete()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteLocalVideoWork(containerEvent: UploadDeletedEvent) {
        // Rebinds only the item at position 1 instead of reloading the whole list.
        view?.findViewById<RecyclerView>(ViewIds.recyclerView)?.adapter?.notifyItemChanged(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(containerEvent: CourseIdHolder) {
        // Reloads the paged list from the start whenever this event arrives.
        listPageModel?.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(containerEvent: VideoWorkIdParam) {
        // Same full refresh as the course-id event, here triggered by a video work id.
        listPageModel?.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onParseArguments, so events stop once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }
}

/*
 * Inflates a suggestion list and binds it to a DetailSuggestViewModel scoped to the given
 * fragment. setupSuggestions needs the fragment's view lifecycle to exist, because both observers
 * are tied to viewLifecycleOwner. Each paged list the model emits goes to the adapter, sets this
 * view's visibility and, half a second later, triggers exposure reporting through the scroll
 * listener. Clicks open the course page, log a Foru action and send a UMS event. Retry requests
 * from the adapter reach the model through ModelRetryListener.
 */
package com.liulishuo.lingochamp.videocourse.widget

import app.analytics.UmsActionSink
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.center.api.UserActionApi
import com.liulishuo.center.model.ForuActionModel
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.activity.VideoCourseMainActivity
import com.liulishuo.lingochamp.videocourse.adapter.VideoCourseListAdapter
import com.liulishuo.lingochamp.videocourse.utils.VideoScrollListener
import com.liulishuo.lingochamp.videocourse.viewmodel.DetailSuggestViewModel
import com.liulishuo.ui.adapter.RetryCallback
import com.liulishuo.ui.fragment.BaseFragment
import ums.UmsParam2
import app.util2.dpToPx

class VideoCourseSuggestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(VideoCourseLayouts.suggestView, this)
    }

    fun setupSuggestions(
        fragment: BaseFragment,
        position: ForuActionModel.Position,
        userAction: UmsActionSink,
        useGridLayout: Boolean,
        visibilityChanged: ((Int) -> Unit)?
    ) {
        val suggestList = findViewById<RecyclerView>(ViewIds.suggestList)
        suggestList.layoutManager = LinearLayoutManager(context)

        // ViewModelProviders returns the same instance for the same fragment and class, so views
        // set up with one fragment share one model.
        val suggestModel = ViewModelProviders
            .of(fragment)
            .get(DetailSuggestViewModel::class.java)

        // The source tags both the adapter and the opened course page; any position other than
        // these two passes an empty string.
        val source = when (position) {
            ForuActionModel.Position.LESSON_DETAIL -> {
                "guess_you_like_detail"
            }
            ForuActionModel.Position.LEARN_DEPLOY -> {
                "guess_you_like_publish"
            }
            else -> ""
        }
        val suggestAdapter = VideoCourseListAdapter(
            ModelRetryListener(suggestModel),
            source,
            useGridLayout
        )

        // The clicked item's id is used for navigation, the Foru action log and the UMS event
        // alike.
        suggestAdapter.setItemClickHandler {
            VideoCourseMainActivity.start(context, it.id, source)
            UserActionApi.logForuAction(
                it.id,
                ForuActionModel.CourseKind.VIDEO_COURSE,
                position
            )
            userAction.doUmsAction(
                "click_you_like_course", UmsParam2("clicked_course_id", it.id)
            )
        }

        suggestList.adapter = suggestAdapter
        suggestList.addItemDecoration(SuggestSpacingDecoration())

        // One listener instance serves as both scroll listener and recycler listener, so exposure
        // tracking sees scrolls and recycled views together.
        val videoScrollListener = VideoScrollListener()
        suggestList.addOnScrollListener(videoScrollListener)

        suggestList.setRecyclerListener(videoScrollListener)
        suggestModel.pagedList.observe(fragment.viewLifecycleOwner, Observer {
            suggestAdapter.submitList(it)
            // A null list counts as empty. INVISIBLE hides
            // the view but still keeps its space in the layout.
            val contentIsNotEmpty = it?.isNotEmpty() ?: false
            val newVisibility = if (contentIsNotEmpty) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

            // The callback runs before this view's own visibility changes, so the caller learns
            // the new value first.
            visibilityChanged?.invoke(newVisibility)
            this.visibility = newVisibility
            // Report exposure of the visible items once the list has been laid out
            suggestList.postDelayed({
                // The fragment may have left the resumed state during the delay; exposure is then
                // not reported.
                if (!fragment.isResumed) {
                    return@postDelayed
                }
                // A zero-distance scroll makes the listener inspect the items already on screen
                // without the user scrolling.
                videoScrollListener.onScrolled(suggestList, 0, 0)
            }, 500)
        })

        // Load state goes straight to the adapter; retry from the adapter reaches suggestModel
        // through ModelRetryListener.
        suggestModel.loadMoreState.observe(fragment.viewLifecycleOwner, Observer {
            suggestAdapter.setLoadState(it)
        })
    }

    /**
     * Looks the list up on each access.
     */
    val recyclerView: RecyclerView
        get() {
            return findViewById<RecyclerView>(ViewIds.suggestList)
        }

    /**
     * Each item gets 24dp on the left, right and bottom; setEmpty leaves the top at zero.
     */
    class SuggestSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.setEmpty()

            outRect.left = 24.dpToPx
            outRect.right = 24.dpToPx
            outRect.bottom = 24.dpToPx
        }
    }

    /**
     * Adapts the adapter's RetryCallback to the view model's retry.
     */
    class ModelRetryListener(private val model: DetailSuggestViewModel) : RetryCallback {
        override fun retry() {
            model.retry()
        }
    }
}

/*
 * Shows a horizontal list of the other videos in a course's album. Setting videoCourseId requests
 * the list on the IO scheduler and passes it on the main thread to showAlbums. showAlbums shows
 * the view only for a non-empty list and rebuilds the adapter. Setting lifecycle registers an
 * observer that disposes pending requests on ON_DESTROY. Item taps go to onItemClick with the
 * tapped model.
 */
package com.liulishuo.lingochamp.videocourse.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.VideoCourseLogger
import com.liulishuo.lingochamp.videocourse.adapter.VideoCourseAdapter
import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi
import com.liulishuo.lingochamp.videocourse.model.VideoCourseItemModel
import com.liulishuo.lingochamp.videocourse.utils.VideoScrollListener
import com.liulishuo.ui.adapter.BaseRecyclerAdapter
import io.reactivex.disposables.CompositeDisposable
import schedulers.IoScheduler
import schedulers.MainScheduler
import app.util2.dpToPx

class VideoWorkAlbumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Collects every album request. Once disposed on ON_DESTROY, RxJava disposes any request added
     * later at once, so loads after destroy never deliver.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each non-null assignment starts a new request, even for the same id; null is stored without
     * loading.
     */
    var videoCourseId: String? = null
        set(value) {
            field = value

            if (value != null) {
                loadAlbums(value)
            }
        }

    /**
     * Each non-null assignment adds another destroy observer to the given lifecycle.
     */
    var lifecycle: Lifecycle? = null
        set(value) {
            field = value

            if (value != null) {
                value.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroy() {
                        disposables.dispose()
                    }
                })
            }
        }

    var onItemClick: ((VideoCourseItemModel) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(VideoCourseLayouts.workAlbumView, this)
    }

    private fun showAlbums(items: List<VideoCourseItemModel>) {
        // An empty list leaves visibility as it was, so the view stays as the layout set it.
        if (items.isEmpty()) {
            return
        }

        visibility = View.VISIBLE
        this.visibility = View.VISIBLE

        findViewById<RecyclerView>(ViewIds.albumList).apply {
            // Every successful load replaces the layout manager and the adapter.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val adapter = VideoCourseAdapter(context)

            adapter.itemList = items.toMutableList()
            adapter.clickListener = object : BaseRecyclerAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, view: View?) {
                    // Looks up the model in the list captured for this adapter, so positions match
                    // what was shown.
                    onItemClick?.invoke(items[position])
                }
            }

            setAdapter(adapter)

            // The check keeps repeated loads from stacking spacing.
            if (itemDecorationCount == 0) addItemDecoration(AlbumSpacingDecoration())

            val videoScrollListener = VideoScrollListener()
            // Clearing first leaves a single exposure listener after repeated loads.
            findViewById<RecyclerView>(ViewIds.albumList).clearOnScrollListeners()
            findViewById<RecyclerView>(ViewIds.albumList).addOnScrollListener(videoScrollListener)

            findViewById<RecyclerView>(ViewIds.albumList).setRecyclerListener(videoScrollListener)
        }
    }

    private fun loadAlbums(courseId: String) {
        disposables.add(VideoCourseApi.impl.getAlbumOtherVideos(courseId)
            .subscribeOn(IoScheduler.loading())
            .observeOn(MainScheduler.observing())
            .subscribe { listResponseModel, throwable ->
                if (listResponseModel != null && throwable == null) {
                    listResponseModel.videoCourses?.let {
                        this@VideoWorkAlbumView.showAlbums(it)
                        VideoCourseLogger.info("VideoWorkAlbumView", "Get albums $it")
                    }
                }
            })
    }

    /**
     * Puts a 16dp gap to the right of every item except the last.
     */
    class AlbumSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // With 3 items, positions 0 and 1 get 16dp on the right and position 2 gets none.
            val lastPosition = state.itemCount - 1
            // A view with no adapter position keeps a zero offset.
            if (position == RecyclerView.NO_POSITION) {
                return
            }

            if (position != lastPosition) {
                outRect.set(0, 0, 16.dpToPx, 0)
            }
        }
    }
}

/*
 * Hosts a video course player inside the inflated detail layout. Setting type creates the matching
 * PlayerLifecycleHost and inserts it at index 0, beneath the inflated views. When the host reports
 * ready, this view builds a VideoCourseDetailUiController from the player, itself and courseInfo.
 * readyCallback receives both, either from the ready event or at once if it is set after
 * readiness, so the two may be set in either order.
 */
package com.liulishuo.lingochamp.videocourse.widget.youtube

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.model.VideoCourseModel

class VCDetailPlayerViewCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var videoCoursePlayer: VideoCoursePlayer? = null

    private lateinit var playerCoursePlayerView: PlayerLifecycleHost

    /**
     * Setting null throws through the non-null assertion, and each assignment adds another host
     * view. courseInfo must be set before the host reports ready, or the assertion in onReady
     * throws.
     */
    var type: Type? = null
        set(value) {
            field = value
            playerCoursePlayerView = createPlayerView(context, field!!)
            addView(playerCoursePlayerView as View, 0)
            playerCoursePlayerView.readyCallback = object : PlayerLifecycleHost.ReadyCallback {
                override fun onReady(youTubePlayer: VideoCoursePlayer) {
                    videoCoursePlayer = youTubePlayer
                    uiController = VideoCourseDetailUiController(
                        videoCoursePlayer!!,
                        this@VCDetailPlayerViewCompat,
                        courseInfo!!
                    )
                    val cb = if (videoCoursePlayer != null && uiController != null) readyCallback else null
                    cb?.invoke(videoCoursePlayer!!, uiController!!)
                }
            }
        }

    var uiController: VideoCourseDetailUiController? = null
    /**
     * Setting a listener after readiness calls it immediately with the existing player and
     * controller.
     */
    var readyCallback: ((VideoCoursePlayer, VideoCourseDetailUiController) -> Unit)? =
        null
        set(value) {
            field = value
            if (videoCoursePlayer != null && uiController != null && value != null) {
                value(videoCoursePlayer!!, uiController!!)
            }
        }

    var courseInfo: VideoCourseModel? = null

    enum class Type {
        YOUTUBE,
        LINGO_VIDEO_PLAYER,
    }

    private fun createPlayerView(context: Context, player: Type): PlayerLifecycleHost {
        return when (player) {
            Type.YOUTUBE -> VideoCourseYoutubeView(context)
            Type.LINGO_VIDEO_PLAYER -> VideoCourseLingoVideoView(context)
        }
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(VideoCourseLayouts.vc_detail_player_view, this)
    }

    /**
     * Requires type to have been set first, since the host is lateinit.
     */
    fun setLifecycle(lifecycle: Lifecycle) {
        playerCoursePlayerView.setLifecycle(lifecycle)
    }

}

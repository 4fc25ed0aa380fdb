package com.liulishuo.lingochamp.videocourse.widget.youtube

import android.content.Context
import android.view.LayoutInflater
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.widget.youtube.PlayerLifecycleHost.ReadyCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import java.lang.reflect.Field

/**
 * Hosts a YouTubePlayerView with a custom player UI and wraps the library player in a
 * YoutubeCoursePlayer once it arrives. The library supplies that player later, through a callback.
 * A ready callback is answered by whichever comes second, its assignment or the player's arrival,
 * so it hears onReady once either way. Lifecycle events go straight to the YouTubePlayerView
 * rather than to the wrapped player.
 */
class VideoCourseYoutubeView(context: Context) : FrameLayout(context, null, -1), PlayerLifecycleHost {

    override var videoCoursePlayer: VideoCoursePlayer? = null

    /**
     * Null until the library supplies the player.
     */
    var platformPlayer: YouTubePlayer? = null

    override var readyCallback: ReadyCallback? = null
        set(value) {
            field = value
            // Before the player arrives this does nothing, and the player callback in init
            // delivers onReady later.
            videoCoursePlayer?.let { readyCallback?.onReady(it) }
        }

    private val youTubePlayerView: YouTubePlayerView

    init {
        val rootView = LayoutInflater.from(context).inflate(VideoCourseLayouts.youtubeView, this)
        youTubePlayerView = rootView.findViewById(ViewIds.ytpvPlayer)
        // Swaps the library's default controls for this layout.
        youTubePlayerView.inflateCustomPlayerUi(VideoCourseLayouts.youtubePlayerUi)
        configureWebViewCache()
        youTubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                platformPlayer = youTubePlayer
                videoCoursePlayer = YoutubeCoursePlayer(platformPlayer!!)
                readyCallback?.onReady(videoCoursePlayer!!)
            }
        })
    }

    /**
     * Reaches the player's inner WebView by reflection and sets its cache mode.
     */
    private fun configureWebViewCache() {
        // These private field names are looked up by reflection at construction; if either is
        // absent, getDeclaredField throws NoSuchFieldException and the view cannot be built.
        val legacyField: Field = youTubePlayerView.javaClass.getDeclaredField("legacyTubePlayerView")
        legacyField.isAccessible = true
        legacyField.get(youTubePlayerView).let {
            val playerCacheField = it.javaClass.getDeclaredField("youTubePlayer")
            playerCacheField.isAccessible = true
            val webView: WebView = playerCacheField.get(it) as WebView
            // Cached resources are used whenever present, even if expired, and the network only
            // otherwise.
            webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
    }

    override fun setLifecycle(lifecycle: Lifecycle) {
        // The YouTubePlayerView observes this lifecycle directly, which is why
        // YoutubeCoursePlayer.bindLifecycle does nothing.
        lifecycle.addObserver(this.youTubePlayerView)
    }
}

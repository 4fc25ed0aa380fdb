/*
 * Overlays a guide (image, text and a ripple animation) on a given container and plays a narration
 * audio asset. When the audio ends or fails, the ripple stops, the overlay is removed and the
 * supplied ChainStep runs. showGuide inflates and fills the layout, showGuideWithGuideLayout
 * starts the ripple and wires the teardown, and playGuideAudio creates a player bound to the
 * caller's Lifecycle and reports completion through a callback.
 */
package com.liulishuo.lingochamp.exercise.base.util

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.liulishuo.lingochamp.cccore.agent.chain.ChainStep
import com.liulishuo.lingochamp.ui.widget.RippleView
import com.liulishuo.lingoplayer.LingoPlayer
import com.liulishuo.lingoplayer.PlayerEventListener
import com.liulishuo.lingoplayer.StopOnErrorPlayer
import playback.LoggingErrorListener as TagErrorListener
import res.LayoutIds
import res.ViewIds

class GuideHelper {
    companion object {
        fun showGuide(
            view: View,
            lifecycle: Lifecycle,
            showGuideDoneListener: ChainStep,
            @DrawableRes guideImage: Int,
            @StringRes guideText: Int,
            audioResName: String,
            layoutId: Int = 0
        ) {

            // The cast throws ClassCastException unless the passed view is a ViewGroup, since the
            // guide is inflated into it as a child.
            val rootView = view as ViewGroup

            val inflater = LayoutInflater.from(rootView.context)
            // Only layoutId 1 picks the large layout; the default 0 and any other value fall back
            // to the standard one.
            val inflateViewId = when (layoutId) {
                1 -> LayoutIds.guideLayoutLarge
                else -> LayoutIds.guideLayout
            }

            // With attachToRoot true, inflate returns the root rather than the new view, so the
            // guide root is then looked up by id.
            inflater.inflate(inflateViewId, rootView, true)
            val guideView = rootView.findViewById<View>(ViewIds.guideRoot)

            val image = guideView.findViewById<ImageView>(ViewIds.guideImage)
            image.setImageResource(guideImage)
            val text = guideView.findViewById<TextView>(ViewIds.guideText)
            text.setText(guideText)

            showGuideWithGuideLayout(rootView, lifecycle, showGuideDoneListener, guideView, audioResName)
        }

        private fun showGuideWithGuideLayout(
            rootView: ViewGroup,
            lifeCycle: Lifecycle,
            showGuideDoneListener: ChainStep,
            it: View,
            audioName: String
        ) {
            val ripleView = it.findViewById<RippleView>(ViewIds.guideRipple)
            ripleView.start(null)

            playGuideAudio(rootView.context, "asset:///$audioName", lifeCycle) {
                ripleView.stop()
                rootView.removeView(it)
                showGuideDoneListener.execute()
            }
        }

        /**
         * Each call builds a new player; endBlock is the only completion signal, reached from a
         * playback error or when the state becomes STATE_ENDED.
         */
        fun playGuideAudio(context: Context, assetPath: String, lifecycle: Lifecycle, endBlock: () -> Unit) {
            val player: LingoPlayer = StopOnErrorPlayer(context)
            player.setErrorListener(TagErrorListener("guideHelper"))
            player.bindLifecycle(lifecycle)
            // Ends the guide when playback finishes or fails
            player.addListener(object : PlayerEventListener() {

                override fun onPlayerError(error: ExoPlaybackException) {
                    super.onPlayerError(error)
                    endBlock()
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    super.onPlayerStateChanged(playWhenReady, playbackState)
                    if (playbackState == Player.STATE_ENDED) {
                        endBlock()
                    }
                }

            })
            player.prepareAndPlay(Uri.parse(assetPath))
        }
    }
}

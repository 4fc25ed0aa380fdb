/*
 * Plays one audio URL at a time through a single StopOnErrorPlayer and reports to a
 * PlayerCallback. play picks the URL, prepares the player and attaches a fresh listener for that
 * source. The listener reports completion once and stops the player, reports errors, and detaches
 * once the player's URI no longer matches its source.
 */
package app.player

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.liulishuo.lingoplayer.LingoPlayer
import com.liulishuo.lingoplayer.StopOnErrorPlayer

class LingoPlayerHelper(context: Context) {
    private var sourceUrl: String? = null

    private val player = StopOnErrorPlayer(context)

    private fun getPlayer(): LingoPlayer? {
        return player
    }

    fun play(url: String?, callback: PlayerCallback) {
        // An empty or null url falls back to the stored source; only a null result returns here,
        // and the callback is not called.
        var playingSource = url
        if (TextUtils.isEmpty(playingSource)) {
            playingSource = sourceUrl
        }
        if (playingSource == null) {
            return
        }

        getPlayer()?.prepareAndPlay(Uri.parse(playingSource))
        // Each call adds a new listener; it removes itself once the player moves to another URI,
        // this source ends or playback fails.
        getPlayer()?.addListener(object : PlayerListener() {

            // Remembers the previous state so a repeated STATE_ENDED is not reported twice.
            private var lastState: Int = Player.STATE_IDLE

            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)

                getPlayer()?.removeListener(this)
                callback.onPlayError(error)
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)

                // Another source has taken over the shared player, so stop listening
                if (!isUriMatching(playingSource, getPlayer()?.uri)) {
                    getPlayer()?.removeListener(this)
                } else if (playbackState == Player.STATE_ENDED) {
                    if (lastState != Player.STATE_ENDED) {
                        callback.onComplete()
                        getPlayer()?.stop()
                        getPlayer()?.removeListener(this)
                    }

                }

                lastState = playbackState
            }
        })
    }

    fun setSourceUrl(sourceUrl: String?) {
        this.sourceUrl = sourceUrl
    }

    fun release() {
        getPlayer()?.stop()
    }

    interface PlayerCallback {
        fun onComplete()

        fun onPlayError(error: Throwable)
    }

    /**
     * False for a null or empty target, so a listener for an empty source drops itself on its
     * first state change.
     */
    private fun isUriMatching(desUrl: String?, playingUri: Uri?): Boolean {
        return !TextUtils.isEmpty(desUrl) && Uri.parse(desUrl) == playingUri
    }
}

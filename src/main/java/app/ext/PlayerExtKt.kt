/*
 * Exposes playback speed as a property read from the underlying player's playback parameters.
 */
package app.ext

import com.google.android.exoplayer2.PlaybackParameters
import com.liulishuo.lingoplayer.LingoPlayer

var LingoPlayer.playbackSpeed: Float
    get() = player.playbackParameters.speed
    set(value) {
        // The replacement parameters keep the pitch read here.
        val pb = player.playbackParameters
        setPlaybackSpeed(value)
        player.playbackParameters = PlaybackParameters(value, pb.pitch)
    }

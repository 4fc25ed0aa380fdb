package playback

import com.liulishuo.lingoplayer.PlaybackStats
import com.liulishuo.lingoplayer.StatsListener
import common.Logger

/** Logs each playback session that ended in an error, under the given tag. */
class LoggingErrorListener(private val tag: String) : StatsListener {
    override fun onStatsReported(stats: PlaybackStats) {
        if (stats.error != null) {
            Logger.error(tag, "playback error: $stats")
        }
    }
}

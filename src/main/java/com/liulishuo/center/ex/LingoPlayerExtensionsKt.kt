package com.liulishuo.center.ex

import android.net.Uri
import com.liulishuo.lingoplayer.LingoPlayer

fun LingoPlayer.isPlayingUrl(url: String?): Boolean {
    // Null or empty url never matches; otherwise compares parsed Uris and also requires active
    // playback.
    return !url.isNullOrEmpty() && Uri.parse(url) == uri && isPlaying
}

fun LingoPlayer.isSameUrl(url: String?) = isPlayingUrl(url)

/**
 * 播放器的播放状态，更多的是用来表示画面停止的状态
 * 例如手动终止播放 无限循环播放进行中，都属于未播放完成
 */
fun LingoPlayer.isPlayEnded(url: String?): Boolean {
    // Ended when not playing and either a different url is loaded or playbackState is 4 (ended)
    // or 1 (stopped, idle). A paused track of this url is not ended.
    return !isPlaying && (url.isNullOrEmpty() || Uri.parse(url) != uri ||
            player?.playbackState == 4 || player?.playbackState == 1)
}

/**
 * 播放指定url
 */
fun LingoPlayer.playUrl(url: String?): Boolean {
    // Null or empty url leaves the player untouched.
    if (!url.isNullOrEmpty()) {
        prepareAndPlay(Uri.parse(url))
        return true
    }
    return false
}

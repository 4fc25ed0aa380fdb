/*
 * Stand-in for the YouTube player library's player (see views/YouTubePlayerView).
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

public interface YouTubePlayer {
    void loadVideo(String videoId, float startSeconds);

    void cueVideo(String videoId, float startSeconds);

    void play();

    void pause();

    void stop();

    void release();

    void setVolume(int volumePercent);

    void setPlaybackRate(float rate);

    boolean addListener(YouTubePlayerListener listener);

    boolean removeListener(YouTubePlayerListener listener);
}

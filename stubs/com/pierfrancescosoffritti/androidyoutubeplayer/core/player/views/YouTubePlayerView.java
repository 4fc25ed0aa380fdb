/*
 * Stand-in for the YouTube player library's view, which plays YouTube videos in a WebView through
 * YouTube's iframe API (not to be had here). This view inflates the custom player UI it is given,
 * keeps an inner WebView where the app's code looks for it, and hands out a player that is ready
 * at once. The player plays nothing: it moves through the states a real one reports (cued,
 * playing, paused, ended) and, while playing, reports the current second from the clock until
 * the end of the video, which it does not know: it reports no duration and never ends by itself.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {

    private final LegacyYouTubePlayerView legacyTubePlayerView;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        legacyTubePlayerView = new LegacyYouTubePlayerView(context);
        addView(legacyTubePlayerView.youTubePlayer);
    }

    public View inflateCustomPlayerUi(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    public void getYouTubePlayerWhenReady(YouTubePlayerCallback callback) {
        callback.onYouTubePlayer(legacyTubePlayerView.player);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        legacyTubePlayerView.player.pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        legacyTubePlayerView.player.release();
    }

    static final class LegacyYouTubePlayerView {
        final WebView youTubePlayer;
        final ClockPlayer player = new ClockPlayer();

        LegacyYouTubePlayerView(Context context) {
            youTubePlayer = new WebView(context);
        }
    }

    static final class ClockPlayer implements YouTubePlayer, Runnable {
        private final List<YouTubePlayerListener> listeners = new ArrayList<>();
        private final Handler handler = new Handler(Looper.getMainLooper());
        private float positionSec;
        private long playingSince = -1;
        private String videoId;

        @Override
        public void loadVideo(String videoId, float startSeconds) {
            cueVideo(videoId, startSeconds);
            play();
        }

        @Override
        public void cueVideo(String videoId, float startSeconds) {
            pause();
            this.videoId = videoId;
            positionSec = startSeconds;
            for (YouTubePlayerListener l : new ArrayList<>(listeners)) {
                l.onVideoId(this, videoId);
                l.onStateChange(this, PlayerConstants.PlayerState.VIDEO_CUED);
            }
        }

        @Override
        public void play() {
            if (videoId == null || playingSince >= 0) return;
            playingSince = SystemClock.uptimeMillis();
            state(PlayerConstants.PlayerState.PLAYING);
            handler.post(this);
        }

        @Override
        public void pause() {
            if (playingSince < 0) return;
            positionSec = current();
            playingSince = -1;
            handler.removeCallbacks(this);
            state(PlayerConstants.PlayerState.PAUSED);
        }

        @Override
        public void stop() {
            pause();
            positionSec = 0;
            state(PlayerConstants.PlayerState.ENDED);
        }

        @Override
        public void release() {
            handler.removeCallbacks(this);
            playingSince = -1;
            listeners.clear();
        }

        @Override
        public void setVolume(int volumePercent) {
        }

        @Override
        public void setPlaybackRate(float rate) {
        }

        @Override
        public boolean addListener(YouTubePlayerListener listener) {
            if (listeners.contains(listener)) return false;
            listeners.add(listener);
            listener.onReady(this);
            return true;
        }

        @Override
        public boolean removeListener(YouTubePlayerListener listener) {
            return listeners.remove(listener);
        }

        @Override
        public void run() {
            if (playingSince < 0) return;
            float second = current();
            for (YouTubePlayerListener l : new ArrayList<>(listeners)) l.onCurrentSecond(this, second);
            handler.postDelayed(this, 500);
        }

        private float current() {
            return playingSince < 0 ? positionSec : positionSec + (SystemClock.uptimeMillis() - playingSince) / 1000f;
        }

        private void state(PlayerConstants.PlayerState state) {
            for (YouTubePlayerListener l : new ArrayList<>(listeners)) l.onStateChange(this, state);
        }
    }
}

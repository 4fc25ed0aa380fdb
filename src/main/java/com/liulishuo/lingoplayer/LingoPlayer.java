/*
 * Wraps a SimpleExoPlayer with audio-focus handling, media-source construction and lifecycle
 * binding. prepareAt and its shorthands all lead into prepareWithSource. It builds a MediaSource
 * from the cache, user agent and optional provider, applies the stored speed, then plays or pauses
 * and optionally seeks. play requests audio focus unless ignoreAudioFocus is set, and pause, stop
 * and release4 give focus back. Subclasses change renderers and focus reactions through
 * createRenderersFactory, handleAudioFocusChange and onAudioFocusDenied.
 */
package com.liulishuo.lingoplayer;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.upstream.cache.Cache;

public class LingoPlayer {
    /**
     * Null means getUserAgent falls back to the LingoPlayerConfig default.
     */
    private String userAgent = null;
    /**
     * Built once in the constructor so the same instance reaches both requestAudioFocus and
     * abandonAudioFocus, since AudioManager matches those calls by listener.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    protected Context appContext;
    private CacheProvider cache;
    /**
     * Forwarded to setUseCustomHttp in createMediaSource and read only when a source is built, so
     * a change affects the next prepare, not the current one.
     */
    private boolean cacheEnabled = false;
    protected final SimpleExoPlayer player;
    /**
     * Available values are
     * {@link AudioManager#AUDIOFOCUS_GAIN}
     * {@link AudioManager#AUDIOFOCUS_GAIN_TRANSIENT}
     * {@link AudioManager#AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK}
     * {@link AudioManager#AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE}
     */
    private int audioFocusGain = AudioManager.AUDIOFOCUS_GAIN;
    /**
     * 是否不抢占 audioFocus
     */
    private boolean ignoreAudioFocus = false;

    /**
     * Attached to the player in the constructor; each reported session's stats go to the
     * StatsListener set through setErrorListener, and are dropped while none is set.
     */
    private PlaybackStatsListener analyticsListener = new PlaybackStatsListener() {
        @Override
        protected void reportSession(PlaybackStats stats) {
            if (errorListener != null) {
                errorListener.onStatsReported(stats);
            }
        }
    };
    /**
     * Applied only inside prepareWithSource, so setPlaybackSpeed takes effect on the next prepare;
     * pitch is always passed as 1.
     */
    protected float playbackSpeed = 1.0f;
    /**
     * Last Uri given to prepareWithSource, null included; LingoVideoPlayer's lifecycle handler
     * reads it to re-prepare.
     */
    protected Uri uri;
    private StatsListener errorListener;

    private String getUserAgent() {
        return userAgent == null ? LingoPlayerConfig.getDefaultUserAgent() : userAgent;
    }

    protected RenderersFactory createRenderersFactory(Context context) {
        return new LingoRenderersFactory(context);
    }

    /**
     * The application context is kept so system services and media sources do not hold the
     * caller's Activity. createRenderersFactory is called here, so a subclass override runs before
     * that subclass's own fields are initialised.
     */
    protected LingoPlayer(Context context) {
        appContext = context.getApplicationContext();
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                handleAudioFocusChange(focusChange);
            }
        };
        RenderersFactory renderersFactory = createRenderersFactory(context);
        player = new SimpleExoPlayer.Builder(context, renderersFactory).build();
        player.addAnalyticsListener(analyticsListener);
    }


    /**
     * @param position 播放进度 单位 ms
     */
    public void prepareAt(Uri uri, boolean playWhenReady, long position) {
        prepareWithSource(uri, null, playWhenReady, position);
    }

    /**
     * A new UriMediaSourceFactory is built on every call from the provider (null when coming from
     * prepareAt), the cache flag, getCache and getUserAgent.
     */
    public MediaSource createMediaSource(Uri uri, MediaSourceProvider provider) {
        return new UriMediaSourceFactory()
                .setSourceProvider(provider)
                .setUseCustomHttp(cacheEnabled)
                .setCache(getCache())
                .setUserAgent(getUserAgent())
                .createMediaSource2(uri, appContext);
    }

    /**
     * Releases the player, then gives up audio focus; the player cannot be prepared again
     * afterwards.
     */
    public void release4() {
        player.release();
        abandonAudioFocus2();
    }

    protected void abandonAudioFocus2() {
        AudioManager manager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        manager.abandonAudioFocus(audioFocusListener);
    }

    public void stop() {
        stopWithReset(false);
    }

    /**
     * reset goes to ExoPlayer's stop; with true the player also drops its media and resets
     * position, so playback cannot simply resume.
     */
    public void stopWithReset(boolean reset) {
        stopPlayer(reset);
        abandonAudioFocus2();
    }

    protected void stopPlayer(boolean reset) {
        player.setPlayWhenReady(false);
        player.stop(reset);
    }


    public void prepareWithPlayWhen(Uri uri, boolean playWhenReady) {
        prepareAt(uri, playWhenReady, -1);
    }

    public void prepareAndPlay(Uri uri) {
        prepareAt(uri, true, -1);
    }

    public void seekToWindow(int windowIndex, long position) {
        player.seekTo(windowIndex, position);
    }

    public void seekTo(long position) {
        player.seekTo(position);
    }

    public void addListener(Player.EventListener listener) {
        player.addListener(listener);
    }

    public void removeListener(Player.EventListener listener) {
        player.removeListener(listener);
    }

    public void removeTextOutput(TextOutput listener) {
        player.removeTextOutput(listener);
    }

    public void addTextOutput(TextOutput listener) {
        player.addTextOutput(listener);
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * 不抢占 AudioFocus
     *
     * @param ignore true 不抢占
     */
    public final void setIgnoreAudioFocus(boolean ignore) {
        ignoreAudioFocus = ignore;
    }

    public final boolean isIgnoreAudioFocus() {
        return ignoreAudioFocus;
    }

    public final int getAudioFocusGain() {
        return audioFocusGain;
    }

    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    /**
     * Lookup order is this instance's provider, then LingoPlayerConfig's default, and null when
     * neither exists.
     */
    Cache getCache() {
        if (cache != null) {
            return cache.cache();
        }
        CacheProvider defaultCache = LingoPlayerConfig.getDefaultCache();
        return defaultCache != null ? defaultCache.cache() : null;
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public Uri getUri() {
        return uri;
    }

    public int getCurrentWindowIndex() {
        return player.getCurrentWindowIndex();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    public int getPlaybackState() {
        return player.getPlaybackState();
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /**
     * Example: playWhenReady true in STATE_BUFFERING counts as playing; true in STATE_ENDED or
     * STATE_IDLE does not, nor does any state with playWhenReady false.
     */
    public boolean isPlaying() {
        return player.getPlayWhenReady() && (player.getPlaybackState() == Player.STATE_BUFFERING ||
                player.getPlaybackState() == Player.STATE_READY);
    }

    /**
     * Empty hook invoked from audioFocusListener; LingoVideoPlayer overrides it to pause on focus
     * loss.
     */
    protected void handleAudioFocusChange(int focusChange) {
    }


    /**
     * Empty hook run by play when the focus request is not granted; playWhenReady is left as it
     * was.
     */
    protected void onAudioFocusDenied() {
    }

    /**
     * Focus is requested for STREAM_MUSIC with audioFocusGain, and only AUDIOFOCUS_REQUEST_GRANTED
     * sets playWhenReady; with ignoreAudioFocus the request is skipped and playback starts
     * directly.
     */
    public void play() {
        if (!isIgnoreAudioFocus()) {
            AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, getAudioFocusGain());
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                player.setPlayWhenReady(true);
            } else {
                onAudioFocusDenied();
            }
        } else {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Pausing also abandons audio focus, so the next play must request it again.
     */
    public void pause() {
        pausePlayer();
        abandonAudioFocus2();
    }

    protected void pausePlayer() {
        player.setPlayWhenReady(false);
    }


    /**
     * uri is stored and handed to the stats listener before the null check, so a null uri clears
     * both but prepares nothing. Then the source is prepared, speed applied, play or pause run
     * (requesting or abandoning focus), and finally the seek; -1 skips it, e.g. prepareAt(u, true,
     * 5000) starts at 5000 ms while prepareAndPlay(u) starts at the default position.
     */
    public void prepareWithSource(Uri uri, MediaSourceProvider provider, boolean playWhenReady, long position) {
        this.uri = uri;
        LingoLogger.info("LingoPlayer", String.format("prepare %s %b %d", uri, playWhenReady, position));
        analyticsListener.setUri(uri);
        if (this.uri != null) {
            player.prepare(createMediaSource(this.uri, provider));
            player.setPlaybackParameters(new PlaybackParameters(playbackSpeed, 1));
            if (playWhenReady) {
                play();
            } else {
                pause();
            }
            if (position != -1) {
                seekTo(position);
            }
        }
    }


    public void setErrorListener(StatsListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setPlaybackSpeed(float playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
    }

    public void setVolume(float audioVolume) {
        player.setVolume(audioVolume);
    }

    /**
     * Default observer added by bindLifecycle; on ON_DESTROY it calls release4, so the player is
     * released together with its owner.
     */
    class LifecycleHandler implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void release() {
            release4();
        }
    }

    /**
     * bind player to Activity or Fragment lifecycle
     *
     * @param lifecycle lifecycle
     */
    public void bindLifecycle(Lifecycle lifecycle) {
        bindLifecycleObserver(lifecycle, null);
    }

    /**
     * bind player to Activity or Fragment lifecycle
     *
     * @param lifecycle lifecycle
     * @param observer  observer
     */
    public void bindLifecycleObserver(Lifecycle lifecycle, LifecycleObserver observer) {
        // A null lifecycle is ignored; a supplied observer replaces the default LifecycleHandler
        // rather than being added beside it.
        if (lifecycle != null) {
            if (observer != null) {
                lifecycle.addObserver(observer);
            } else {
                lifecycle.addObserver(new LifecycleHandler());
            }
        }
    }

    /**
     * Sends message code 100 to a Handler on the player's playback looper, so onComplete runs on
     * that thread after messages already queued there; the callback handles only that code.
     * Without a looper the listener runs at once on the calling thread.
     */
    public void notifyOnComplete(final CompletionListener listener) {
        Looper looper = player.getPlaybackLooper();
        if (looper != null) {
            new Handler(looper, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == 100) {
                        listener.onComplete();
                        return true;
                    } else {
                        return false;
                    }
                }
            }).sendEmptyMessage(100);
        } else {
            listener.onComplete();
        }
    }

}

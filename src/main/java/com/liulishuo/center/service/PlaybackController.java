/*
 * Runs one LingoPlayer for MusicService and reports a PlaybackStateCompat state to a single
 * PlaybackListener. play() requests audio focus and registers the headphone-unplug receiver, then
 * either resumes a paused player on the same media id or prepares the item's URI afresh.
 * configMediaPlayerState() turns the focus level and the pending playWhenReady flag into a volume,
 * a seek to savedPosition and a start, and every focus change re-runs it. Player callbacks map
 * player states and errors back onto state. pause() unregisters the receiver and, from PLAYING,
 * frees the locks; stop() also drops focus and the player but keeps savedPosition.
 */
package com.liulishuo.center.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.liulishuo.center.player.DetectMobileDataSource$ForbidException;
import com.liulishuo.lingoplayer.LingoPlayer;
import com.liulishuo.lingoplayer.StopOnErrorPlayer;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.text.DateFormat;
import java.util.TimeZone;

import lombok.Getter;
import lombok.Setter;
import app.util.AppLog;
import app.player2.PlaybackStateListener;

public class PlaybackController implements AudioManager.OnAudioFocusChangeListener {
    private static final String TAG = AppLog.tagOf(PlaybackController.class);

    // audio focus states
    private static final int AUDIO_NO_FOCUS_NO_DUCK = 0;
    /**
     * Values of audioFocusState: NO_DUCK pauses a playing player, CAN_DUCK plays at volume 0.2 and
     * FOCUSED plays at 1.0.
     */
    private static final int AUDIO_NO_FOCUS_CAN_DUCK = 1;
    private static final int AUDIO_FOCUSED = 2;

    private final MusicService service;
    private PlaybackListener listener;

    /**
     * Holds PlaybackStateCompat codes, not Player states; the Lombok setter changes it without
     * notifying the listener.
     */
    @Getter
    @Setter
    private int state;

    private int audioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
    private AudioManager audioManager;
    private final WifiManager.WifiLock wifiLock;
    private final PowerManager.WakeLock wakeLock;
    /**
     * Marks a pending start: configMediaPlayerState seeks and starts the player once focus allows,
     * then clears it; while it is set, isPlaying() already reports true.
     */
    private boolean playWhenReady;

    private volatile String currentMediaId;
    /**
     * Seek target for the next start; set by play() on a media change, and by seekTo, pause,
     * errors and stop.
     */
    private volatile int savedPosition;
    private LingoPlayer mediaPlayer;
    /**
     * True only if the latest pause call passed fromAudioFocus = true.
     */
    private boolean paused;

    private static DateFormat dateFormat;

    private IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Acts only while isPlaying() holds, which includes a pending start, and pauses through
     * MusicService rather than by calling pause() here.
     */
    private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                AppLog.debug(getTag(), "Headphones disconnected.");
                // send an intent to our MusicService telling it to pause the audio
                if (isPlaying()) {
                    Intent i = new Intent(context, MusicService.class);
                    i.setAction("com.liulishuo.media.ACTION_CMD");
                    i.putExtra("CMD_NAME", "CMD_PAUSE");
                    service.startService(i);
                }
            }
        }
    };
    private volatile boolean receiverRegistered;

    public PlaybackController(MusicService service) {
        this.service = service;
        audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        WifiManager wifiManager = (WifiManager) service.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "sample_lock");

        PowerManager pm = (PowerManager)service.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, MediaPlayer.class.getName());
        // Not reference counted, so one release() undoes several acquire() calls from repeated
        // play().
        wakeLock.setReferenceCounted(false);
    }

    public void pause() {
        pause(false);
    }

    public void release() {
    }

    /**
     * Stores the target first, so with no player the next start seeks there. A playing player goes
     * to BUFFERING until its READY callback sets PLAYING; a paused one keeps its state. The
     * listener is notified either way.
     */
    public void seekTo(int position) {
        AppLog.debug(TAG, "seekTo called with ", position);
        savedPosition = position;
        if (mediaPlayer == null) {
            if (listener != null) listener.onStateChanged(state);
        } else {
            if (mediaPlayer.isPlaying()) {
                state = PlaybackStateCompat.STATE_BUFFERING;
            }

            mediaPlayer.seekTo(position);
            if (listener != null) listener.onStateChanged(state);
        }
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Requests long-term focus only when it is not already held. If the request is denied and the
     * level is NO_DUCK, configMediaPlayerState will not start the player, but playWhenReady stays
     * set, so a later AUDIOFOCUS_GAIN starts it.
     */
    private void tryToGetAudioFocus() {
        AppLog.debug(TAG, "tryToGetAudioFocus");
        if (audioFocusState != AUDIO_FOCUSED) {
            int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                audioFocusState = AUDIO_FOCUSED;
            }
        }
    }

    private void registerNoisyReceiver() {
        if (!receiverRegistered) {
            service.registerReceiver(noisyReceiver, noisyFilter);
            receiverRegistered = true;
        }
    }

    static String getTag() {
        return TAG;
    }

    /**
     * The exception is swallowed and the flag cleared anyway, so the next play() registers the
     * receiver again.
     */
    private void unregisterNoisyReceiver() {
        if (receiverRegistered) {
            try {
                service.unregisterReceiver(noisyReceiver);
            } catch (IllegalArgumentException e) {
                // receiver was not registered
            }
            receiverRegistered = false;
        }
    }

    /**
     * NO_DUCK only pauses from PLAYING and never starts. Otherwise it sets the volume and, if
     * playWhenReady, seeks to savedPosition and plays a player that is not already playing. A
     * savedPosition of 30000 against a current 0 gives BUFFERING until READY; equal positions give
     * PLAYING at once. playWhenReady is cleared even when the player is null or already playing,
     * and the listener always hears the result.
     */
    private void configMediaPlayerState() {
        AppLog.debug(TAG, "configMediaPlayerState. mAudioFocus=", audioFocusState);
        if (audioFocusState == AUDIO_NO_FOCUS_NO_DUCK) {
            if (state == PlaybackStateCompat.STATE_PLAYING) {
                pause();
            }
        } else {  // we have audio focus or can duck:
            if (audioFocusState == AUDIO_NO_FOCUS_CAN_DUCK) {
                if (mediaPlayer != null) mediaPlayer.setVolume(0.2f);
            } else {
                if (mediaPlayer != null) mediaPlayer.setVolume(1.0f); // we can be loud
            }

            if (playWhenReady) {
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    AppLog.debug(TAG, "configMediaPlayerState startMediaPlayer. seeking to ", savedPosition);
                    if (savedPosition == mediaPlayer.getCurrentPosition()) {
                        state = PlaybackStateCompat.STATE_PLAYING;
                        mediaPlayer.seekTo(savedPosition);
                    } else {
                        mediaPlayer.seekTo(savedPosition);
                        state = PlaybackStateCompat.STATE_BUFFERING;
                    }

                    mediaPlayer.play();
                }

                playWhenReady = false;
            }
        }

        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    //region 创建mediaPlayer
    private void createMediaPlayerIfNeeded() {
        // Creates one StopOnErrorPlayer on first use; later calls only stop the existing player,
        // so play() can prepare a new URI on it.
        AppLog.debug(TAG, "createMediaPlayerIfNeeded. needed? ", mediaPlayer == null);
        if (mediaPlayer == null) {
            mediaPlayer = new StopOnErrorPlayer(service);
            mediaPlayer.setIgnoreAudioFocus(true);

            // Make sure we listen for error and state events on the MediaPlayer:
            mediaPlayer.addListener(new PlaybackStateListener() {

                // Lets onComplete fire only on the transition into ENDED, not on repeated ENDED
                // reports.
                private int lastPlaybackState = Player.STATE_IDLE;
                // onComplete is posted to the main looper, so it runs after this callback returns.
                private Handler handler = new Handler(Looper.getMainLooper());

                @Override
                public void onPlayerError(final ExoPlaybackException error) {
                    super.onPlayerError(error);
                    // Sets ERROR without calling onStateChanged, and savedPosition is captured
                    // only when a listener exists. Type 1 means a
                    // DetectMobileDataSource$ForbidException cause; type 2 means any other.
                    state = PlaybackStateCompat.STATE_ERROR;
                    if (listener != null) {
                        savedPosition = (int) mediaPlayer.getCurrentPosition();
                        if (error.getCause() instanceof DetectMobileDataSource$ForbidException) {
                            listener.onError(1, error.getMessage());
                        } else {
                            listener.onError(2, error.getMessage());
                        }
                    }
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    super.onPlayerStateChanged(playWhenReady, playbackState);
                    // This playWhenReady is the parameter, which shadows the field. Only BUFFERING
                    // or READY with it true change state; other cases, such as READY while paused,
                    // leave state as it is.
                    if (playWhenReady && playbackState == Player.STATE_BUFFERING) {
                        state = PlaybackStateCompat.STATE_BUFFERING;
                        if (listener != null) listener.onStateChanged(state);
                    } else if (playWhenReady && playbackState == Player.STATE_READY) {
                        state = PlaybackStateCompat.STATE_PLAYING;
                        if (listener != null) listener.onStateChanged(state);
                    } else if (lastPlaybackState != Player.STATE_ENDED && playbackState == Player.STATE_ENDED) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onComplete();
                            }
                        });
                    }
                    lastPlaybackState = playbackState;
                }

            });
        }else {
            mediaPlayer.stop();
        }

    }//endregion

    // region AudioManager.OnAudioFocusChangeListener implementation

    /**
     * Called by AudioManager on audio focus changes.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        // LOSS marks focus lost without arranging a resume. LOSS_TRANSIENT while playing also sets
        // playWhenReady, so configMediaPlayerState pauses now and a later GAIN restarts from
        // savedPosition; TRANSIENT_CAN_DUCK keeps playing at volume 0.2. Every value, unsupported
        // ones included, ends in configMediaPlayerState.
        AppLog.debug(TAG, "onAudioFocusChange. focusChange=", focusChange);
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            audioFocusState = AUDIO_FOCUSED;

        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            audioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            // We don't have focus; we may be able to duck (play at a low volume)
            audioFocusState = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ? AUDIO_NO_FOCUS_NO_DUCK : AUDIO_NO_FOCUS_CAN_DUCK;
            if (state == PlaybackStateCompat.STATE_PLAYING && audioFocusState==AUDIO_NO_FOCUS_NO_DUCK) {
                playWhenReady = true;
            }
        } else {
            AppLog.error(TAG, "onAudioFocusChange: Ignoring unsupported focusChange: ", focusChange);
        }

        configMediaPlayerState();
    }//endregion

    /**
     * A pending start counts as playing, so unplugging headphones also pauses during buffering.
     */
    public boolean isPlaying() {
        return playWhenReady || (mediaPlayer != null && mediaPlayer.isPlaying());
    }

    /**
     * Always releases both locks. The player is stopped, released and nulled only when
     * releaseMediaPlayer is true, as in stop(); pause() and a fresh play() keep it.
     */
    private void releaseResources(boolean releaseMediaPlayer) {
        AppLog.debug(TAG, "relaxResources. releaseMediaPlayer=", releaseMediaPlayer);

        // stop and release the Media Player, if it's available
        if (releaseMediaPlayer && mediaPlayer != null) {
            if (mediaPlayer != null) mediaPlayer.stop();
            mediaPlayer.release4();
            mediaPlayer = null;
        }

        // we can also release the Wifi lock, if we're holding it
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }

        if (wakeLock.isHeld()) wakeLock.release();
    }

    public void setSavedPosition(int savedPosition) {
        this.savedPosition = savedPosition;
    }

    /**
     * Acts only from AUDIO_FOCUSED, and resets to NO_DUCK only if the abandon is granted.
     */
    private void giveUpAudioFocus() {
        AppLog.debug(TAG, "giveUpAudioFocus");
        if (audioFocusState == AUDIO_FOCUSED) {
            if (audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                audioFocusState =  AUDIO_NO_FOCUS_NO_DUCK;
            }
        }
    }

    public boolean isEnabled() {
        return true;
    }

    /**
     * savedPosition must be read before releaseResources(true) nulls the player; after that,
     * getCurrentPosition would just return the old savedPosition.
     */
    public void stop(boolean notifyListeners) {
        state = PlaybackStateCompat.STATE_STOPPED;
        if (notifyListeners && listener != null) {
            listener.onStateChanged(state);
        }

        // relax all resources
        savedPosition = getCurrentPosition();
        giveUpAudioFocus();
        unregisterNoisyReceiver();
        releaseResources(true);

        if (wifiLock.isHeld()) wifiLock.release();
        if (wakeLock.isHeld()) wakeLock.release();
    }

    public int getCurrentPosition() {
        return mediaPlayer != null ? (int) mediaPlayer.getCurrentPosition() : savedPosition;
    }

    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : -1;
    }

    /**
     * playWhenReady is set true whatever the argument, which goes to startWhenPrepared instead. A
     * same-id item in PAUSED state with a live player resumes through configMediaPlayerState, so
     * it starts in either case once focus allows; anything else is prepared afresh.
     */
    public void play(MediaSessionCompat.QueueItem item, boolean playWhenReady) {
        this.playWhenReady = true;

        tryToGetAudioFocus();
        registerNoisyReceiver();

        String mediaId = item.getDescription().getMediaId();
        boolean mediaHasChanged = !TextUtils.equals(mediaId, currentMediaId);
        if (mediaHasChanged) {
            // Example: a new id with the extra position = 15000 starts at 15000, while the same id
            // keeps savedPosition and resumes where pause or stop left it.
            savedPosition = item.getDescription().getExtras().getInt("position", 0);
            currentMediaId = mediaId;
        }

        this.startWhenPrepared = playWhenReady;
        if (state == PlaybackStateCompat.STATE_PAUSED && !mediaHasChanged && mediaPlayer != null) {
            if (startWhenPrepared) {
                wifiLock.acquire();
                wakeLock.acquire();
            }
            configMediaPlayerState();
        } else {
            state = PlaybackStateCompat.STATE_STOPPED;
            releaseResources(false); // release everything except MediaPlayer
            Uri oriUri = item.getDescription().getMediaUri();
            createMediaPlayerIfNeeded();

            state = PlaybackStateCompat.STATE_BUFFERING;

            mediaPlayer.setCacheEnabled(false);
            mediaPlayer.prepareAndPlay(oriUri);

            if (startWhenPrepared) {
                configMediaPlayerState();
            } else {
                // Prepared but not started: state is BUFFERING, so pause() skips its PLAYING
                // branch and only sets PAUSED, notifies and unregisters the receiver; seekTo then
                // moves the player to savedPosition.
                this.playWhenReady = false;
                mediaPlayer.pause();
                pause();
                seekTo(savedPosition);
            }

            // keep Wi-Fi and CPU awake during playback
            if (startWhenPrepared) {
                wifiLock.acquire();
                // Acquired on every fresh prepare that starts playback. Because neither lock is
                // reference counted, one release in releaseResources frees each.
                wakeLock.acquire();
            }

            if (listener != null) {
                listener.onStateChanged(state);
            }
        }
    }

    private boolean startWhenPrepared = true;

    interface PlaybackListener {
        void onStateChanged(int state);

        void onError(int type, String msg);

        void onComplete();
    }

    /**
     * Only from PLAYING does it pause the player, save its position if it was actually playing,
     * and release the locks. From any state it then forces PAUSED, notifies and unregisters the
     * noisy receiver.
     */
    public void pause(boolean fromAudioFocus) {
        paused = fromAudioFocus;
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                savedPosition = (int) mediaPlayer.getCurrentPosition();
            }
            // while paused, retain the MediaPlayer but release the locks
            releaseResources(false);
        }
        state = PlaybackStateCompat.STATE_PAUSED;
        if (listener != null) listener.onStateChanged(state);
        unregisterNoisyReceiver();
    }

    public boolean isPaused() {
        return paused;
    }

    static {
        dateFormat = DateFormat.getDateInstance();
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
    }
}

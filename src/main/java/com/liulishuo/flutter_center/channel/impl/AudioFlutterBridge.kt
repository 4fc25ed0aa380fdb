/*
 * Routes Flutter method calls, matched by their FlutterFunction names, to a single audio player
 * stored in the companion object, so every bridge instance shares it. play or init creates the
 * player on first use and attaches a listener that turns playback events into numeric states.
 * updateState sends those states back to Flutter, paired with the last URL played. release, or the
 * owning activity's destroy event, clears the player so the next play or init builds a fresh one.
 * Duration and sound-effect lookups work without the player.
 */
package com.liulishuo.flutter_center.channel.impl

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.flutter.log.FlutterLogger
import app.player2.PlaybackStateListener
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.liulishuo.center.ex.playUrl
import com.liulishuo.center.utils.AudioDurationUtils
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.channel.result.SingleFlutterBridgeModel
import com.liulishuo.flutter_center.model.PlayerPlayModel
import com.liulishuo.flutter_center.model.PlayerStateModel
import com.liulishuo.lingoplayer.StopOnErrorPlayer
import com.liulishuo.ui.fragment.BaseActivity
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import audio.AudioResourceUtil

class AudioFlutterBridge(activity: BaseActivity?, methodChannel: MethodChannel) :
    FlutterMethodBridge(methodChannel) {

    companion object {
        const val TAG = "AudioFlutterBridge"

        /**
         * Null until play or init creates it, and null again after release or activity destroy, so
         * every use of it is null-safe.
         */
        internal var mLingoPlayer: StopOnErrorPlayer? = null

        const val METHOD_AUDIO_PAUSE = "pause"
        const val METHOD_AUDIO_PLAY = "play"
        const val METHOD_AUDIO_RESUME = "resume"
        const val METHOD_AUDIO_STOP = "stop"
        const val METHOD_AUDIO_PROGRESS = "progress"
        const val METHOD_GET_AUDIO_DURATION = "audio_duration"

        const val METHOD_INIT = "init"
        const val METHOD_RELEASE = "release"
        const val METHOD_AUDIO_SEEKTO_PLAY = "seekToPlay"

        //获取soundEffectUri
        const val METHOD_GET_SOUND_EFFECT_URI = "getSoundEffectUri"

        // 播放 URL
        private var mCurrentUrl = ""

        /**
         * Codes sent to Flutter in PlayerStateModel. They are separate from the player's
         * Player.STATE_* values, which the listener maps onto them.
         */
        const val STATE_UNKNOWN = 0
        const val STATE_PLAYING = 1
        const val STATE_END = 2
        const val STATE_ERROR = 3
        const val STATE_PAUSE = 4

        const val AUDIO_PLAY_BRIDGE_NAME = "com.lingochamp/audio_play"

        /**
         * Flutter does not call this method here; this side invokes it on Flutter.
         */
        const val METHOD_STATE = "state"
    }

    /**
     * Called only right after a new player is created, so one player never gets this listener
     * twice.
     */
    private fun playerAddListener() {
        mLingoPlayer?.addListener(object : PlaybackStateListener(mLingoPlayer) {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                FlutterLogger.logWarning(TAG, "AudioFlutterBridge onPlaybackStateChanged  $playbackState")
                // READY alone is not enough, because a buffered but paused player is also READY.
                // Only READY while set to play counts as playing.
                if (playbackState == Player.STATE_READY && mLingoPlayer?.playWhenReady == true) {
                    updateState(STATE_PLAYING)
                }

                if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
                    updateState(STATE_END)
                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                FlutterLogger
                        .logDebug(TAG, "AudioFlutterBridge error ${mLingoPlayer?.uri}.", error)
                updateState(STATE_ERROR)
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                FlutterLogger.logWarning(TAG, "AudioFlutterBridge onPlayWhenReadyChanged $playWhenReady, $reason")
                if (playWhenReady.not()) {
                    updateState(STATE_PAUSE)
                }
            }
        })
    }

    /**
     * Held weakly so the bridge does not keep the activity alive. If the activity has been
     * collected, the player is built with null.
     */
    var activityRef: WeakReference<BaseActivity>? = WeakReference(activity)

    /**
     * Ties the shared player's lifetime to this activity. On destroy the player is released and
     * cleared.
     */
    init {
        activity?.lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                mLingoPlayer?.release4()
                mLingoPlayer = null
            }
        })
    }

    @FlutterFunction(name = METHOD_AUDIO_PAUSE)
    fun audioPause(result: MethodChannel.Result) {
        mLingoPlayer?.pause()
        result.success(SingleFlutterBridgeModel(null))
    }

    @FlutterFunction(name = METHOD_AUDIO_PLAY)
    fun audioPlay(result: MethodChannel.Result, playModel: PlayerPlayModel) {
        // Same lazy creation as initPlayer, so play works even if Flutter never called init.
        if (mLingoPlayer == null) {
            mLingoPlayer = StopOnErrorPlayer(activityRef?.get())
            playerAddListener()
        }

        // Answers at once without starting playback, although the player may just have been
        // created above.
        if (playModel.playError) {
            result.success(SingleFlutterBridgeModel(null))
            return
        }

        // Speed and URL are set before seeking, so the seek applies to the media playUrl just
        // loaded. mCurrentUrl changes before play, so the states that follow carry the new URL.
        mLingoPlayer?.setPlaybackSpeed(playModel.rate)
        mLingoPlayer?.playUrl(playModel.url)
        mLingoPlayer?.seekTo(playModel.seekToMs.toLong())
        mCurrentUrl = playModel.url
        mLingoPlayer?.play()
        FlutterLogger.logWarning(TAG, "AudioFlutterBridge start. model: $playModel, player: ${mLingoPlayer == null}")
        result.success(SingleFlutterBridgeModel(null))
    }

    @FlutterFunction(name = METHOD_AUDIO_PROGRESS)
    fun audioProgress(result: MethodChannel.Result) {
        // Returns 0 when no player exists.
        result.success(SingleFlutterBridgeModel(mLingoPlayer?.currentPosition?.toInt() ?: 0))
    }

    @FlutterFunction(name = METHOD_AUDIO_RESUME)
    fun audioResume(result: MethodChannel.Result) {
        // Continues whatever play last loaded, without reloading it.
        mLingoPlayer?.play()
        result.success(null)
    }

    @FlutterFunction(name = METHOD_AUDIO_STOP)
    fun audioStop(result: MethodChannel.Result) {
        mLingoPlayer?.stop()
        result.success(SingleFlutterBridgeModel(null))
    }

    @FlutterFunction(name = METHOD_GET_AUDIO_DURATION)
    fun getAudioDuration(result: MethodChannel.Result, param: SingleFlutterBridgeModel<String>) {
        try {
            // Null paths become an empty string. Only exceptions thrown synchronously by
            // loadDuration reach the catch, which replies 0; the duration itself arrives through
            // the callback.
            AudioDurationUtils.loadDuration(param.result ?: "") {
                result.success(SingleFlutterBridgeModel(it))
            }
        } catch (e: Exception) {
            FlutterLogger.logError(TAG, e, "AudioFlutterBridge getAudioDuration error: path=${param.result}")
            result.success(SingleFlutterBridgeModel(0))
        }
    }

    @FlutterFunction(name = METHOD_GET_SOUND_EFFECT_URI)
    fun getSoundEffectUri(result: MethodChannel.Result, param: SingleFlutterBridgeModel<String>) {
        // Maps a fixed set of effect keys to bundled audio URIs. Any other key, including null,
        // gets an empty string rather than an error.
        when (param.result) {
            "TIME_OUT" -> result.success(SingleFlutterBridgeModel(AudioResourceUtil.getUri("time_out.aac").toString()))
            "TRY_AGAIN" -> result.success(SingleFlutterBridgeModel(AudioResourceUtil.getUri("please_try_again.aac").toString()))
            "CORRECT" -> result.success(SingleFlutterBridgeModel(AudioResourceUtil.getUri("correct.aac").toString()))
            "WRONG" -> result.success(SingleFlutterBridgeModel(AudioResourceUtil.getUri("wrong.aac").toString()))
            "TEXT_PRESENTATION" -> result.success(SingleFlutterBridgeModel(AudioResourceUtil.getUri("text_presentation.aac").toString()))
            "STOP_RECORD" -> result.success(SingleFlutterBridgeModel(AudioResourceUtil.getUri("stop_record.aac").toString()))
            "START_RECORD" -> result.success(SingleFlutterBridgeModel(AudioResourceUtil.getUri("start_record.aac").toString()))
            "COIN" -> result.success(SingleFlutterBridgeModel(AudioResourceUtil.getUri("coin.aac").toString()))
            else -> result.success(SingleFlutterBridgeModel(""))
        }
    }

    @FlutterFunction(name = METHOD_INIT)
    fun initPlayer(result: MethodChannel.Result) {
        // Keeps an existing player, so repeated init calls add no extra listener.
        if (mLingoPlayer == null) {
            mLingoPlayer = StopOnErrorPlayer(activityRef?.get())
            playerAddListener()
        }
        result.success(SingleFlutterBridgeModel(null))
    }

    @FlutterFunction(name = METHOD_RELEASE)
    fun releasePlayer(result: MethodChannel.Result) {
        // Nulling after release makes the next play or init build a new player with its own
        // listener.
        mLingoPlayer?.release4()
        mLingoPlayer = null
        result.success(SingleFlutterBridgeModel(null))
    }

    /**
     * The model is converted by the base class converter before being sent.
     */
    fun updateState(state: Int) {
        methodChannel.invokeMethod(
                METHOD_STATE,
                converter.convert(PlayerStateModel(mCurrentUrl, state))
        )
    }
}

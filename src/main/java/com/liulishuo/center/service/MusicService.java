/*
 * Runs background audio playback as a media browser service. Media lists arriving through start
 * intents or session custom actions become session queue items, and the item at queueIndex is
 * handed to a PlaybackController. The controller reports back through onStateChanged, onComplete
 * and onError, which republish the session state or advance the queue. The queue, queueIndex,
 * serviceStarted and stopDelayMillis are shared by the intent handlers, the session callback and
 * the delayed-stop handler. After every pause or stop, a message delayed by stopDelayMillis stops
 * the service unless playback is running by then.
 */
package com.liulishuo.center.service;

import android.app.LauncherActivity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import app.util.AppLog;
import app.util.ListUtils;
import com.liulishuo.brick.util.FileUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 后台音频播放服务
 */
public class MusicService extends MediaBrowserServiceCompat implements PlaybackController.PlaybackListener {

    private static final String TAG = AppLog.tagOf(MusicService.class);

    /**
     * Default idle delay of 30 seconds before the service stops itself; the loadNewPlayList action
     * restores it.
     */
    private final static int STOP_DELAY = 30000;
    /**
     * loadQueue raises this to Integer.MAX_VALUE for a non-empty list, putting the delayed stop
     * about 24.8 days away.
     */
    private int stopDelayMillis = STOP_DELAY;

    private MediaSessionCompat mediaSession;
    private PlaybackController playbackController;
    /**
     * Mirrored to the session with setQueue after each change; queueIndex is not always kept
     * inside it, so readers guard with ListUtils.isValidIndex.
     */
    private List<MediaSessionCompat.QueueItem> queue;

    /**
     * Can point outside the queue, for example after loadQueue stores an unchecked
     * extra_playing_index.
     */
    private int queueIndex;
    private boolean serviceStarted; // "true" once this service has been started
    /**
     * Only message sent is what 0, the delayed stop; each sender first clears all pending
     * messages, so at most one is pending.
     */
    private ServiceHandler handler = new ServiceHandler(this);
    private SessionCallback sessionCallback;

    @Override
    public void onCreate() {
        // Builds the session with media-button and transport-control handling, prepares a released
        // controller in STATE_NONE with this service as listener, sets a launcher PendingIntent as
        // the session activity, and publishes an initial state.
        super.onCreate();
        AppLog.debug(TAG, "onCreate");

        queue = new ArrayList<>();
        // The MediaButtonReceiver component routes media-button intents here; onStartCommand hands
        // them to the session through handleIntent.
        mediaSession = new MediaSessionCompat(this, "MusicService", new ComponentName(this, MediaButtonReceiver.class), null);
        // Publishing the token lets MediaBrowser clients connect to this session.
        setSessionToken(mediaSession.getSessionToken());
        sessionCallback = new SessionCallback();
        mediaSession.setCallback(sessionCallback);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        playbackController = new PlaybackController(this);
        playbackController.setState(PlaybackStateCompat.STATE_NONE);
        playbackController.setListener(this);
        playbackController.release();

        Context context = getApplicationContext();
        Intent intent = new Intent(context, LauncherActivity.class);
        // FLAG_IMMUTABLE exists only from API 23, so older releases get FLAG_UPDATE_CURRENT alone.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        // Analytics hooks surround getActivity and receive the same request code, intent and
        // flags.
        PushAutoTrackHelper.hookIntentGetActivity(context, 99, intent, flags);
        PendingIntent pi = PendingIntent.getActivity(context, 99, intent, flags);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pi, context, 99, intent, flags);
        mediaSession.setSessionActivity(pi);

        Bundle extras = new Bundle();
        // Starts empty; updatePlaybackState replaces the session extras on each refresh.
        mediaSession.setExtras(extras);

        // No queue item yet, so this publishes the controller's STATE_NONE with error code 0.
        refreshPlaybackState();
    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        // Media-button intents go to the session first; then only ACTION_CMD intents are
        // dispatched by their CMD_NAME extra, and other actions or commands fall through.
        MediaButtonReceiver.handleIntent(mediaSession, startIntent);
        // START_STICKY lets the system recreate the service with a null intent, which this check
        // skips.
        if (startIntent != null) {
            String action = startIntent.getAction();
            String command = startIntent.getStringExtra("CMD_NAME");
            if ("com.liulishuo.media.ACTION_CMD".equals(action)) {
                if (!"CMD_PAUSE".equals(command)) {
                    if ("CMD_APPEND".equals(command)) {
                        this.appendToQueue(startIntent);
                    } else if ("CMD_LOAD".equals(command)) {
                        this.loadQueue(startIntent);
                    } else if ("CMD_STOP".equals(command)) {
                        if (playbackController != null) {
                            stopPlayback(null);
                        } else {
                            stopSelf();
                        }
                    }
                } else if (playbackController != null && playbackController.isPlaying()) {
                    this.pausePlayback();
                }
            }
        }

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        AppLog.debug(TAG, "onDestroy");
        // stopPlayback schedules a delayed stop, so the handler is cleared after it and before the
        // session is released.
        stopPlayback(null);
        handler.removeCallbacksAndMessages(null); // delayStop 通知也要移除
        mediaSession.release();
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Every caller gets the same root with no extras; onLoadChildren answers an empty list, so
        // browsing yields nothing.
        return new BrowserRoot("__ROOT__", null);
    }

    @Override
    public void onLoadChildren(@NonNull final String parentMediaId, @NonNull final Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(Collections.<MediaBrowserCompat.MediaItem>emptyList());
    }

    private void startPlayback(boolean shouldPlay) {
        // Cancels any pending delayed stop, starts the service once, activates the session, then
        // publishes metadata before giving the item and shouldPlay to the controller. When
        // queueIndex is out of range nothing is played, but the service and session stay started.
        AppLog.debug(TAG, "handlePlayRequest: mState=" + playbackController.getState());
        handler.removeCallbacksAndMessages(null); // delayStop 通知也要移除
        if (!serviceStarted) {
            AppLog.verbose(TAG, "Starting service");
            // Being a started service keeps it running after browser clients unbind;
            // serviceStarted stops repeat calls.
            startService(new Intent(getApplicationContext(), MusicService.class));
            serviceStarted = true;
        }

        if (!mediaSession.isActive()) {
            mediaSession.setActive(true);
        }
        if (ListUtils.isValidIndex(queueIndex, queue)) {
            updateMetadata();
            playbackController.play(queue.get(queueIndex), shouldPlay);
            this.onPlayComplete();
        }
    }

    private void stopPlayback(String withError) {
        // Stops the controller, replaces pending messages with one delayed stop, publishes the new
        // state and stops the service; clearing serviceStarted makes the next startPlayback start
        // it again.
        AppLog.debug(TAG, "handleStopRequest: mState=" + playbackController.getState() + " error=", withError);
        playbackController.stop(true);
        this.onPauseComplete();
        handler.removeCallbacksAndMessages(null); // one delayed stop message is enough
        // ServiceHandler ignores the message code and stops the service only if the controller is
        // not playing by then.
        handler.sendEmptyMessageDelayed(0, stopDelayMillis);
        updatePlaybackState(0, withError);
        stopSelf();
        serviceStarted = false;
    }

    private MediaMetadataCompat buildMetadata(MediaSessionCompat.QueueItem item) {
        // Title fills title and display title, description fills display description and artist,
        // the type extra fills album, and the icon URI fills all three art keys.
        Uri iconUri = item.getDescription().getIconUri();
        String iconUrl = iconUri != null ? iconUri.toString() : null;
        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                .putText(MediaMetadataCompat.METADATA_KEY_TITLE, item.getDescription().getTitle())
                .putText(MediaMetadataCompat.METADATA_KEY_ALBUM,
                        item.getDescription().getExtras().getString("type"))
                .putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                        item.getDescription().getTitle())
                .putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION,
                        item.getDescription().getDescription())
                .putText(MediaMetadataCompat.METADATA_KEY_ARTIST,
                        item.getDescription().getDescription())
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                        item.getDescription().getMediaId())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                        iconUrl)
                .putString(MediaMetadataCompat.METADATA_KEY_ART_URI,
                        iconUrl)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                        iconUrl)
                .build();
        // The item's extras are merged into the metadata bundle, which goes through a Parcel and
        // back through CREATOR so that the returned metadata carries those extra keys.
        Bundle bundle = metadata.getBundle();
        bundle.putAll(item.getDescription().getExtras());
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        // The parcel must be rewound before reading, and recycle returns it to the pool
        // afterwards.
        parcel.setDataPosition(0);
        metadata = MediaMetadataCompat.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return metadata;
    }

    /**
     * Publishes the metadata of the current queue item to the media session.
     */
    private void updateMetadata() {
        if (!ListUtils.isValidIndex(queueIndex, queue)) {
            AppLog.error(TAG, "Can't retrieve current metadata.");
            // A nonzero code makes updatePlaybackState publish STATE_ERROR with this message.
            this.updatePlaybackState(3, "Can't retrieve current metadata.");
            return;
        }
        MediaMetadataCompat metadata = buildMetadata(queue.get(queueIndex));
        mediaSession.setMetadata(metadata);
    }

    private void refreshPlaybackState() {
        // Error code 0 publishes the controller's own state with no error message.
        updatePlaybackState(0, null);
    }

    /**
     * Update the current media player state, optionally showing an error message.
     *
     * @param withError if not null, error message to present to the user.
     */
    private void updatePlaybackState(int errorCode, String withError) {
        AppLog.debug(TAG, "updatePlaybackState, playback state=" + playbackController.getState());
        // The position comes from the controller only while it is enabled.
        long position = PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;
        PlaybackController pc = playbackController;
        if (pc != null && pc.isEnabled()) {
            position = pc.getCurrentPosition();
        }

        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
                .setActions(getAvailableActions());
        int state = playbackController.getState();
        // A nonzero code overrides the controller state: onError(5, "x") publishes STATE_ERROR
        // with code 5 and message "x".
        if (errorCode != 0) {
            builder.setErrorMessage(errorCode, withError);
            state = PlaybackStateCompat.STATE_ERROR;
        }
        // Speed 1.0 with the elapsedRealtime timestamp lets clients extrapolate the position from
        // the one reported.
        builder.setState(state, position, 1.0f, SystemClock.elapsedRealtime());
        // The same bundle goes into the playback state and, at the end, into the session extras.
        Bundle extras = new Bundle();
        builder.setExtras(extras);

        // Published under the key pauseFromUser, taken from controller.isPaused().
        extras.putBoolean("pauseFromUser", playbackController.isPaused());
        if (ListUtils.isValidIndex(queueIndex, queue)) {
            MediaSessionCompat.QueueItem current = queue.get(queueIndex);
            current.getDescription().getExtras().getBoolean("needShowNotification", true);
            extras.putString("mediaId", current.getDescription().getMediaId());
            if (pc != null) {
                // Duration is sent only in the playing or paused state, for the current item.
                if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED) {
                    extras.putLong("duration", pc.getDuration());
                }
            }
        }
        mediaSession.setPlaybackState(builder.build());
        mediaSession.setExtras(extras);
    }

    private long getAvailableActions() {
        // Only stop, pause and play are advertised as supported actions.
        return PlaybackStateCompat.ACTION_STOP
                | PlaybackStateCompat.ACTION_PAUSE
                | PlaybackStateCompat.ACTION_PLAY;
    }

    private void appendToQueue(Intent i) {
        // extra_media_list must be present, since buildQueueItems iterates it;
        // extra_append_position 0 inserts at the front and any other value, default -1, appends.
        List<Media> list = (List<Media>) i.getSerializableExtra("extra_media_list");
        int at = i.getIntExtra("extra_append_position", -1);
        List<MediaSessionCompat.QueueItem> needAppendQueue = buildQueueItems(list);
        if (at == 0) { // 插到队首
            queue.addAll(0, needAppendQueue);
            // Keeps the index on the same item: index 2 with 3 items inserted in front becomes 5.
            queueIndex += needAppendQueue.size(); // 索引右移
        } else { // 追加到队尾
            queue.addAll(needAppendQueue);
        }
        mediaSession.setQueue(queue);
        // When the controller is stopped, the index moves one step forward and that item starts
        // playing.
        if (playbackController.getState() == PlaybackStateCompat.STATE_STOPPED) {
            queueIndex++;
            startPlayback(true);
        }
    }

    private void loadQueue(Intent i) {
        // Replaces the whole queue and starts at extra_playing_index, default 0, with no range
        // check; startPlayback plays nothing if it is out of range.
        queue.clear(); // 清空原有播放列表，全部加载到新列表
        queue.addAll(buildQueueItems((List<Media>) i.getSerializableExtra("extra_media_list")));
        // An empty list keeps the earlier stopDelayMillis unchanged.
        if (!queue.isEmpty()) {
            stopDelayMillis = Integer.MAX_VALUE;
        }
        mediaSession.setQueue(queue);

        int index = i.getIntExtra("extra_playing_index", 0);
        queueIndex = index;
        this.play();
    }

    private void pausePlayback() {
        // A pause not attributed to the user, used for CMD_PAUSE and the session's onPause.
        this.handlePause(false);
    }

    private void handlePause(boolean fromUser) {
        AppLog.debug(TAG, "handlePauseRequest: mState=" + this.playbackController.getState());
        // The controller receives fromUser; a pending delayed stop is then replaced by a new one
        // after stopDelayMillis.
        this.playbackController.pause(fromUser);
        this.onPauseComplete();
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, stopDelayMillis);
    }

    private void play() {
        this.startPlayback(true);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Controller errors are published directly; a nonzero code yields STATE_ERROR.
        this.updatePlaybackState(errorCode, errorMsg);
    }

    @Override
    public void onComplete() {
        // With 3 items, finishing index 1 starts index 2; finishing index 2 resets the index to 0,
        // stops, and sets the controller state to 0, STATE_NONE.
        if (this.queueIndex < this.queue.size() - 1) {
            this.queueIndex++;
            // isPlaying is written by addToPlayList on the item it displaced; an item lacking
            // either flag starts playing.
            boolean isPlaying = this.queue.get(this.queueIndex).getDescription().getExtras().getBoolean("isPlaying", true);
            boolean isPaused = this.queue.get(this.queueIndex).getDescription().getExtras().getBoolean("paused", false);
            startPlayback(isPlaying && !isPaused);
        } else {
            this.queueIndex = 0;
            stopPlayback(null);
            this.playbackController.setState(0);
        }
    }

    @Override
    public void onStateChanged(int state) {
        // Each controller state change republishes the session's playback state.
        this.refreshPlaybackState();
    }

    private void onPauseComplete() {
    }

    private void onPlayComplete() {
    }

    private static class ServiceHandler extends Handler {

        /**
         * Weak reference so that a pending delayed message does not keep a destroyed service
         * reachable.
         */
        private final WeakReference<MusicService> serviceRef;

        private ServiceHandler(MusicService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            MusicService service = serviceRef.get();
            // Does nothing if the service is gone, has no controller, or is playing again;
            // otherwise it stops the service and clears serviceStarted.
            if (service == null || service.playbackController == null) {
                return;
            }

            if (service.playbackController.isPlaying()) {
                AppLog.debug(TAG, "Ignoring delayed stop since the media player is in use.");
                return;
            }
            AppLog.debug(TAG, "Stopping service with delay handler.");
            service.stopSelf();
            service.serviceStarted = false;
        }
    }

    private List<MediaSessionCompat.QueueItem> buildQueueItems(List<Media> list) {
        // One item per media, in list order; the list must be non-null.
        List<MediaSessionCompat.QueueItem> queueItems = new ArrayList<>();
        for (Media aList : list) {
            MediaSessionCompat.QueueItem item = buildQueueItem(aList);
            queueItems.add(item);
        }
        return queueItems;
    }

    private MediaSessionCompat.QueueItem buildQueueItem(Media media) {
        // Copies the notification, keep-in-queue and type values into extras, which the
        // notification, addToPlayList and metadata code read back.
        Bundle extras = new Bundle();
        extras.putBoolean("needShowNotification", media.needShowNotification());
        extras.putBoolean("shouldKeepInQueue", media.shouldKeepInQueue());
        extras.putString("type", media.getType());
        String mediaUri = media.getMediaUrl();

        // 非 mp3 的网络资源附加转码参数
        if (media.getMediaUrl().startsWith("http")) {
            String mediaFormat = FileUtils.getFileExtension(mediaUri).toLowerCase();
            if (!TextUtils.isEmpty(media.getExtraParam()) && !"mp3".equals(mediaFormat)) {
                mediaUri = media.getMediaUrl() + "?" + media.getExtraParam();
            } else {
                mediaUri = media.getMediaUrl();
            }
        }

        MediaDescriptionCompat descriptionCompat = new MediaDescriptionCompat.Builder()
                .setMediaId(media.getMediaId())
                .setDescription(media.getMediaDescription())
                .setTitle(media.getMediaTitle())
                .setMediaUri(parseUri(mediaUri))
                .setIconUri(parseUri(media.getMediaIconUrl()))
                .setExtras(extras)
                .build();
        // The queue id is the hashCode of the media id, so equal ids share one queue id;
        // getMediaId must be non-null.
        return new MediaSessionCompat.QueueItem(descriptionCompat, media.getMediaId().hashCode());
    }

    private Uri parseUri(String url) {
        // Returns null instead of throwing when parsing fails, including for a null url, which
        // Uri.parse rejects.
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            AppLog.error(TAG, "url parse error");
            uri = null;
        }
        return uri;
    }

    /**
     * Maps session transport controls and custom actions onto the service's queue and playback
     * methods; custom actions require non-null extras.
     */
    private final class SessionCallback extends MediaSessionCompat.Callback {

        public SessionCallback() {
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            super.onCustomAction(action, extras);
            // pauseMedia passes the pauseFromUser extra, default false, to handlePause.
            if ("pauseMedia".equals(action)) {
                boolean pauseByUser = extras.getBoolean("pauseFromUser", false);
                MusicService.this.handlePause(pauseByUser);
            } else if ("loadNewPlayList".equals(action)) {
                List<Media> list = (List<Media>) extras.getSerializable("mediaList");
                queue.clear();
                queue.addAll(buildQueueItems(list));
                queueIndex = 0;
                mediaSession.setQueue(queue);
                stopDelayMillis = STOP_DELAY;
                play();
            } else if ("addToPlayList".equals(action)) {
                Media param = (Media) extras.getSerializable("media");
                if (queue.size() > 0) {
                    // With a non-empty queue, queueIndex is assumed valid here.
                    MediaSessionCompat.QueueItem oldPlay = queue.get(queueIndex);
                    if (playbackController.getState() != PlaybackStateCompat.STATE_PLAYING
                            && playbackController.getState() != PlaybackStateCompat.STATE_BUFFERING
                            && playbackController.getState() != PlaybackStateCompat.STATE_CONNECTING) {
                        oldPlay.getDescription().getExtras().putBoolean("isPlaying", false);
                    } else {
                        oldPlay.getDescription().getExtras().putBoolean("isPlaying", true);
                    }

                    oldPlay.getDescription().getExtras().putInt("position", playbackController.getCurrentPosition());
                }

                MediaSessionCompat.QueueItem newPlay = buildQueueItem(param);
                // Walks backward so removals do not shift the indices still to visit.
                for (int i = queue.size() - 1; i >= 0; i--) {
                    Bundle bd = queue.get(i).getDescription().getExtras();
                    boolean shouldKeepInQueue = bd.getBoolean("shouldKeepInQueue", false);
                    if (!shouldKeepInQueue) {
                        queue.remove(i);
                    }
                }
                // Example: queue [A kept, B] plus new C becomes [C, A] with index 0.
                queue.add(0, newPlay);
                queueIndex = 0;
                mediaSession.setQueue(queue);
                play();
            } else if ("switchPlayingMedia".equals(action)) {
                String mediaId = extras.getString("extra_media_id");
                for (int i = 0; i < queue.size(); i++) {
                    MediaSessionCompat.QueueItem item = queue.get(i);
                    if (item.getDescription().getMediaId().equals(mediaId)) {
                        queueIndex = i;
                    }
                }
                startPlayback(true);
            } else if ("finish".equals(action)) {
                queue.clear();
                queueIndex = 0;
                mediaSession.setQueue(queue);
                stopPlayback(null);
            } else if ("removeMedia".equals(action)) {
                String mediaId = extras.getString("extra_media_id");
                for (int i = queue.size() - 1; i >= 0; i--) {
                    MediaSessionCompat.QueueItem item = queue.get(i);
                    if (mediaId.equals(item.getDescription().getMediaId())) {
                        queue.remove(i);
                        if (i < queueIndex || (queueIndex >= queue.size() && queueIndex > 0)) {
                            queueIndex--;
                        }
                        mediaSession.setQueue(queue);
                        return;
                    }
                }
            }
        }

        @Override
        public void onPlay() {
            AppLog.debug(TAG, "play");
            // Plays the item at the current index, and does nothing when the queue is empty.
            if (queue == null || queue.isEmpty()) {
                return;
            }
            MusicService.this.play();
        }

        @Override
        public void onPause() {
            AppLog.debug(TAG, "pause. current state=" + playbackController.getState());
            MusicService.this.pausePlayback();
        }

        @Override
        public void onStop() {
            AppLog.debug(TAG, "stop. current state=" + playbackController.getState());
            stopPlayback(null);
        }

        @Override
        public void onSeekTo(long pos) {
            AppLog.debug(TAG, "onSeekTo:", pos);
            // The controller takes an int, so the long position is cast down.
            playbackController.seekTo((int) pos);
        }

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
        }

        @Override
        public void onSkipToNext() {
            // Wraps from the last item to the first: with 3 items, index 2 gives 3 % 3 = 0, and a
            // negative result becomes 0. Unlike startPlayback, it neither cancels a pending
            // delayed stop nor starts the service or activates the session.
            int newIndex = queueIndex + 1;
            if (newIndex < 0) {
                newIndex = 0;
            } else {
                newIndex %= queue.size();
            }
            if (ListUtils.isValidIndex(newIndex, queue)) {
                queueIndex = newIndex;
                updateMetadata();
                playbackController.play(queue.get(queueIndex), true);
                onPlayComplete();
            }
        }
    }
}

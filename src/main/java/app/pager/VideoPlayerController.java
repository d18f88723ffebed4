package app.pager;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.welvelix.thvideoplayer.business.videoplayer.VideoBackgroundPlayService;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

import app.cursor.DataCursor;
import app.player.BackgroundAudioFloatingManager;
import app.player.LocalVideoPlayer;
import app.player.PlaybackResultCallback;
import app.player.PlayerController;
import app.player.PlaylistOrder;
import app.player.RemoteVideoPlayer;
import app.player.ui2.VideoPlayer;
import common.Logger2;
import model.PlaySpeedInfo;
import model.PlayState;
import model.RepeatMode;
import model.SourceType;
import subtitle2.SubtitleController;

/**
 * Plays the videos of a list (a DataCursor) one at a time, on this device through the
 * LocalVideoPlayer or on a cast device through the RemoteVideoPlayer, and tells its PageListeners
 * (the player screens) of every change: index, state, position, duration, title, repeat mode.
 * One controller at a time lives in PlayerHolder, so playback can outlive its screen (background
 * play with VideoBackgroundPlayService, the floating window).
 */
public class VideoPlayerController {

    public static final Logger2 LOG = new Logger2("VideoPlayerController");
    /** Period of the position updates while playing. */
    public static final long POSITION_INTERVAL_MS = 500L;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CopyOnWriteArrayList<PageListener> pageListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<PageController> stateListeners = new CopyOnWriteArrayList<>();
    public final WeakPlayerRef selfRef = new WeakPlayerRef(this);
    public final RemoteListener remoteListener = new RemoteListener(this);

    public LocalVideoPlayer localPlayer;
    public RemoteVideoPlayer remotePlayer;
    public SourceType sourceType = SourceType.Local;
    public SubtitleController subtitleController;

    public DataCursor cursor;
    public int currentIndex = -1;
    public PlaylistOrder playlistOrder = new PlaylistOrder(RepeatMode.RepeatList);
    public RepeatMode repeatMode = RepeatMode.RepeatList;

    public PlayState playState = PlayState.Unknown;
    /** The state to go back to when buffering ends (set by the local player's event listener). */
    public PlayState pendingState;
    public Uri playableUri;
    public String title;
    public Bundle playExtras;
    public long position;
    public long duration;
    public long seekPosition = -1L;
    public long transitionTime;
    public float playSpeed = 1.0f;
    public int volumeBeforeMute;

    public boolean ready;
    public boolean prepared;
    public boolean destroyed;
    public boolean released;
    public boolean loadInProgress;
    public boolean seekInProgress;
    public boolean pendingStop;
    public boolean audioOnly;
    public boolean backgroundPlayEnabled;
    public boolean minusExitControlSettings;
    /** Set while the user drags the seek bar; seekDone once the drag's seek has been made. */
    public boolean tuning;
    public boolean seekDone;
    /** Set once the user changed the volume with the player's gesture. */
    public boolean volumeAdjusted;
    public DeferredLoadTask pendingTask;

    public long abLoopStart = -1L;
    public long abLoopEnd = -1L;

    /** Wall-clock time at which the sleep timer stops playback; -1 without a timer. */
    public long sleepTimerEndTime = -1L;
    /** -1 no timer, 0 stop at the end of the current video, otherwise the preset in minutes. */
    public int sleepTimerMinutes = -1;

    public final Runnable positionTask = new Runnable() {
        @Override
        public void run() {
            if (destroyed) {
                return;
            }
            updatePosition(false, false);
            checkSleepTimer();
            if (playState == PlayState.Playing) {
                handler.postDelayed(this, POSITION_INTERVAL_MS);
            }
        }
    };

    public VideoPlayerController(Context context) {
        this.context = context.getApplicationContext();
    }

    public void init(LocalVideoPlayer local, RemoteVideoPlayer remote) {
        this.localPlayer = local;
        this.remotePlayer = remote;
        if (remote != null) {
            remote.pendingCallback = remoteListener;
        }
        if (local != null) {
            local.controller = this;
        }
    }

    // ---- listeners ----

    public void addListener(PageListener listener) {
        if (!pageListeners.contains(listener)) {
            pageListeners.add(listener);
        }
    }

    public void addController(PageController controller) {
        if (!stateListeners.contains(controller)) {
            stateListeners.add(controller);
        }
    }

    public void removePlaybackCallback(PageListener listener) {
        pageListeners.remove(listener);
    }

    public void removeStateListener(PageController controller) {
        stateListeners.remove(controller);
    }

    // ---- the list ----

    public PlayerController getPlayer() {
        return sourceType == SourceType.Remote ? (PlayerController) remotePlayer : localPlayer;
    }

    public VideoPlayer getVideoView() {
        return localPlayer != null ? localPlayer.videoPlayer : null;
    }

    public void setPlayList(DataCursor cursor) {
        this.cursor = cursor;
        int count = cursor != null ? cursor.getCount() : 0;
        playlistOrder.setCount(count);
    }

    public int getCount() {
        return cursor != null && !cursor.isClosed() ? cursor.getCount() : 0;
    }

    public void setRepeatMode(RepeatMode mode) {
        if (mode == null) {
            return;
        }
        repeatMode = mode;
        playlistOrder.playMode = mode;
        playlistOrder.reshuffle(false);
        for (PageListener listener : pageListeners) {
            try {
                listener.onMetadata(mode);
            } catch (Exception e) {
                LOG.error("Error in UIPageCallback", e);
            }
        }
    }

    /** Makes index the current video, loads it and the subtitle chosen for it. */
    public void playIndex(int index) {
        if (index < 0 || index >= getCount()) {
            LOG.warn("playIndex: index out of range " + index, null);
            return;
        }
        currentIndex = index;
        playlistOrder.currentIndex = index;
        position = 0;
        duration = 0;
        clearAbLoop();
        load(true, true);
        handler.post(new app.ui.tasks.UiPageCallbackTask(index, 1, selfRef));
        handler.post(new app.mraid.ViewableSubtitleTask(index, 1, selfRef));
    }

    public boolean hasNext() {
        playlistOrder.currentIndex = currentIndex;
        return repeatMode == RepeatMode.RepeatList ? getCount() > 1 || playlistOrder.hasNext() : playlistOrder.hasNext();
    }

    public void playNext() {
        playNext(true, false);
    }

    /** Next video in the order of the repeat mode; the list wraps around in RepeatList mode. */
    public void playNext(boolean userAction, boolean fromCompletion) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        playlistOrder.currentIndex = currentIndex;
        int next;
        if (repeatMode == RepeatMode.RANDOM) {
            next = playlistOrder.next();
        } else if (currentIndex < count - 1) {
            next = currentIndex + 1;
        } else if (repeatMode == RepeatMode.RepeatList || repeatMode == RepeatMode.RepeatSingle && userAction) {
            next = 0;
        } else {
            return;
        }
        playIndex(next);
    }

    public void playPrevious() {
        playPrevious(true, false);
    }

    public void playPrevious(boolean userAction, boolean fromCompletion) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        int previous;
        if (repeatMode == RepeatMode.RANDOM && !playlistOrder.playlist.isEmpty()) {
            int pos = playlistOrder.playlist.indexOf(currentIndex);
            previous = (Integer) playlistOrder.playlist.get(pos <= 0 ? playlistOrder.playlist.size() - 1 : pos - 1);
        } else if (currentIndex > 0) {
            previous = currentIndex - 1;
        } else if (repeatMode == RepeatMode.RepeatList) {
            previous = count - 1;
        } else {
            return;
        }
        playIndex(previous);
    }

    // ---- loading and playing ----

    /** Opens the current video in the active player; RestoreCallback goes on once it is open. */
    public void load(boolean forceReload, boolean autoPlay) {
        PlayerController player = getPlayer();
        if (player == null || destroyed || currentIndex < 0 || currentIndex >= getCount()) {
            return;
        }
        Uri uri = cursor.getUri(currentIndex);
        playableUri = uri;
        // The file's name, which a rename changes (a download's title column keeps its page's).
        title = cursor.getName(currentIndex);
        if (android.text.TextUtils.isEmpty(title)) {
            title = cursor.getTitle(currentIndex);
        }
        released = false;
        ready = false;
        prepared = false;
        loadInProgress = true;
        notifyTitle();
        setStateFromPage(PlayState.Buffering, false);
        long startAt = forceReload ? 0 : position;
        player.open(uri, title, currentIndex, autoPlay, playSpeed, new RestoreCallback(selfRef, (int) startAt));
        if (autoPlay) {
            pendingTask = null;
        }
    }

    public void reload() {
        load(false, playState == PlayState.Playing);
    }

    public void reloadPlayer() {
        PlayerController player = getPlayer();
        if (player != null) {
            player.show();
        }
        load(false, true);
    }

    /** Called once the active player has opened the video. */
    public void restorePlayback(boolean hasPosition) {
        loadInProgress = false;
        ready = true;
        prepared = true;
        for (PageListener listener : pageListeners) {
            try {
                listener.onLoading(false);
            } catch (Exception e) {
                LOG.error("Error in UIPageCallback", e);
            }
        }
        PlayerController player = getPlayer();
        prepareDuration();
        if (hasPosition && position > 0 && player != null) {
            player.seekTo(position, null);
        }
        play(true, false);
        org.greenrobot.eventbus.EventBus.getDefault().post(new audio.BackgroundAudioPlayInfoEvent());
    }

    /**
     * Asks the active player for the duration (a cast device is asked over the network);
     * PageIndexCallback keeps it and hands it to the screens through onDuration(long); the position
     * goes to them through onPosition(long, boolean).
     */
    public void prepareDuration() {
        PlayerController player = getPlayer();
        if (player != null) {
            player.setSource(new PageIndexCallback(this));
        }
    }

    public void play() {
        play(true, false);
    }

    public void play(boolean userAction, boolean resume) {
        PlayerController player = getPlayer();
        if (player == null || destroyed) {
            return;
        }
        if (!ready) {
            load(false, true);
            return;
        }
        player.setListener(new ReadyCallback(player, this, true, resume));
    }

    public void resume(boolean userAction, boolean resume) {
        play(userAction, resume);
    }

    public void pause() {
        pause(true, false);
    }

    public void pause(boolean userAction, boolean resume) {
        PlayerController player = getPlayer();
        if (player == null || destroyed) {
            return;
        }
        player.setPreparedListener(new PlaybackResultCallback() {
            @Override
            public void onResult(boolean success) {
                if (!destroyed && success) {
                    setStateFromPage(PlayState.Pause, false);
                }
            }
        });
    }

    public void stop() {
        stop(true, false);
    }

    /** Stops playback: pauses and releases nothing. */
    public void stop(boolean userAction, boolean resume) {
        pendingStop = false;
        pause(userAction, resume);
        handler.removeCallbacks(positionTask);
        for (PageController controller : stateListeners) {
            try {
                controller.refresh();
            } catch (Exception e) {
                LOG.error("Error in state listener", e);
            }
        }
    }

    /** Starts the position updates of a playing video. */
    public void startPlayback() {
        handler.removeCallbacks(positionTask);
        handler.post(positionTask);
    }

    public void seekTo(long positionMs) {
        seekTo(positionMs, null);
    }

    public void seekTo(long positionMs, PlaybackResultCallback callback) {
        PlayerController player = getPlayer();
        if (player == null || destroyed) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        seekInProgress = true;
        position = positionMs;
        player.seekTo(positionMs, new PlaybackResultCallback() {
            @Override
            public void onResult(boolean success) {
                seekInProgress = false;
                if (success) {
                    seekPosition = positionMs;
                    updatePosition(false, true);
                }
                if (callback != null) {
                    callback.onResult(success);
                }
            }
        });
    }

    /** Reads the active player's position and tells the listeners. */
    public void updatePosition(boolean force, boolean afterSeek) {
        PlayerController player = getPlayer();
        if (player == null || destroyed) {
            return;
        }
        player.observePosition((value, success) -> {
            // A late answer from a player no longer active (a cast device after Stop) is not this video's place.
            if (!success || destroyed || player != getPlayer()) {
                return;
            }
            long previous = position;
            position = value;
            for (PageListener listener : pageListeners) {
                try {
                    listener.onPosition(value, seekInProgress);
                } catch (Exception e) {
                    LOG.error("Error in UIPageCallback", e);
                }
            }
            // Pending work is cancelled once a ready player first turns positive.
            if (ready && previous <= 0 && value > 0) {
                cancelPending();
            }
        });
        if (abLoopStart >= 0 && abLoopEnd > abLoopStart && position >= abLoopEnd && !seekInProgress) {
            seekTo(abLoopStart);
        }
    }

    /** Applies a state the active player reported. */
    public void setStateFromPage(PlayState state, boolean resume) {
        if (state == null || destroyed) {
            return;
        }
        PlayState old = playState;
        playState = state;
        if (state == PlayState.Playing) {
            startPlayback();
        } else {
            handler.removeCallbacks(positionTask);
        }
        for (PageListener listener : pageListeners) {
            try {
                listener.onStateChanged(state, resume);
            } catch (Exception e) {
                LOG.error("Error in UIPageCallback", e);
            }
        }
        if (old != state && backgroundPlayEnabled) {
            updateNotification();
        }
        if (old != state) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new audio.BackgroundAudioPlayInfoEvent());
        }
        if (state == PlayState.Completed) {
            onCompleted();
        }
    }

    /** The current video ended: repeat it, go on in the list or stop, by the repeat mode. */
    public void onCompleted() {
        boolean timerEnds = sleepTimerMinutes == 0;
        if (timerEnds || repeatMode == RepeatMode.InOrder && currentIndex >= getCount() - 1) {
            if (timerEnds) {
                cancelSleepTimer();
            }
            stop(false, false);
            seekTo(0);
            notifyFinished();
        } else if (repeatMode == RepeatMode.RepeatSingle) {
            position = 0;
            seekTo(0);
            play(false, false);
        } else {
            playNext(false, true);
        }
    }

    /** Tells the screens that the sleep timer or the list has come to its end. */
    public void notifyFinished() {
        for (PageListener listener : pageListeners) {
            try {
                listener.onFinished();
            } catch (Exception e) {
                LOG.error("Error in UIPageCallback", e);
            }
        }
    }

    public void notifyTitle() {
        for (PageListener listener : pageListeners) {
            try {
                listener.onTitle(title);
            } catch (Exception e) {
                LOG.error("Error in UIPageCallback", e);
            }
        }
    }

    public void setSpeedInfo(PlaySpeedInfo info) {
        if (info != null) {
            setPlaySpeed(info.value);
        }
    }

    public void setPlaySpeed(float speed) {
        playSpeed = speed;
        PlayerController player = getPlayer();
        if (player != null) {
            player.setPlaySpeed(speed);
        }
    }

    // ---- volume, audio, background ----

    /**
     * Mute is the phone's music volume at 0, as the mute buttons read it; unmute brings back the
     * volume mute left (half the maximum when the phone was silent already).
     */
    public void mute() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume > 0) {
            volumeBeforeMute = volume;
        }
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
    }

    public void unmute() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volumeBeforeMute > 0 ? volumeBeforeMute
                : audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
        if (localPlayer != null) {
            localPlayer.setAudioOnly(audioOnly);
        }
    }

    /** Marks the local player as playing in the background (no video surface needed). */
    public void setBackground(boolean background) {
        if (localPlayer != null) {
            localPlayer.setBackground(background);
        }
    }

    /** Background play: the video goes on as audio, with VideoBackgroundPlayService's notification. */
    public void setBackgroundMode(boolean enabled, boolean startService) {
        backgroundPlayEnabled = enabled;
        setAudioOnly(enabled);
        if (enabled && startService) {
            updateNotification();
        }
    }

    // ---- source ----

    public void switchSource(SourceType type) {
        if (type == null || type == sourceType) {
            return;
        }
        PlayerController old = getPlayer();
        if (old != null) {
            if (sourceType == SourceType.Remote) {
                old.setAd(released -> { });
            } else {
                old.setPreparedListener(success -> { });
            }
            old.hide();
        }
        sourceType = type;
        PlayerController player = getPlayer();
        if (player != null) {
            player.show();
        }
        for (PageListener listener : pageListeners) {
            try {
                listener.onEvent(type);
            } catch (Exception e) {
                LOG.error("Error in UIPageCallback", e);
            }
        }
        ready = false;
        load(false, true);
    }

    public void startRemotePlay() {
        if (localPlayer != null) {
            position = localPlayer.getPosition();
        }
        switchSource(SourceType.Remote);
    }

    // ---- A-B loop and sleep timer ----

    public void clearAbLoop() {
        abLoopStart = -1L;
        abLoopEnd = -1L;
    }

    public void setSleepTimerEndTime(long endTime) {
        sleepTimerEndTime = endTime;
    }

    public void setSleepTimerMinutes(int minutes) {
        sleepTimerMinutes = minutes;
    }

    public void cancelSleepTimer() {
        sleepTimerEndTime = -1L;
        sleepTimerMinutes = -1;
    }

    /**
     * A preset sleep timer stops playback once its end time has passed; the end-of-video one ends in onCompleted, its
     * end time refreshed on each tick, so pausing or seeking moves it.
     */
    public void checkSleepTimer() {
        PlayerController player = getPlayer();
        if (sleepTimerMinutes == 0 && player != null && player.getDuration() > position) {
            sleepTimerEndTime = System.currentTimeMillis() + player.getDuration() - position;
        }
        if (sleepTimerMinutes != 0 && sleepTimerEndTime > 0 && System.currentTimeMillis() >= sleepTimerEndTime) {
            LOG.info("Sleep timer reached, pausing playback");
            cancelSleepTimer();
            pause(false, false);
            notifyFinished();
        }
    }

    // ---- teardown ----

    /** Ends playback: the player is released, the background service stopped, the in-app audio bar removed. */
    public void close() {
        release();
        BackgroundAudioFloatingManager.INSTANCE.detachFloating();
        destroy();
    }

    /** Ends the controller: the bars that showed it hide (a destroyed controller is neither ready nor prepared). */
    public void destroy() {
        destroyed = true;
        ready = prepared = false;
        handler.removeCallbacksAndMessages(null);
        pageListeners.clear();
        stateListeners.clear();
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                LOG.error("close cursor", e);
            }
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new audio.BackgroundAudioPlayInfoEvent());
    }

    /** Releases the players of the controller that PlayerHolder holds and stops the background service. */
    public static void release() {
        VideoPlayerController controller = PlayerHolder.getInstance().player;
        if (controller == null) {
            return;
        }
        controller.released = true;
        controller.handler.removeCallbacks(controller.positionTask);
        if (controller.localPlayer != null) {
            controller.localPlayer.release(null);
        }
        updateNotification();
    }

    /** Drops the deferred load of the held controller, once a video has started to move. */
    public static void cancelPending() {
        VideoPlayerController controller = PlayerHolder.getInstance().player;
        if (controller != null) {
            controller.pendingTask = null;
        }
    }

    /** Brings the background play notification up to date with the held controller. */
    public static void updateNotification() {
        VideoPlayerController controller = PlayerHolder.getInstance().player;
        if (controller == null) {
            return;
        }
        Intent intent = new Intent(controller.context, VideoBackgroundPlayService.class);
        if (controller.backgroundPlayEnabled && !controller.released) {
            intent.setAction(VideoBackgroundPlayService.ACTION_UPDATE);
            try {
                controller.context.startService(intent);
            } catch (Exception e) {
                LOG.error("updateNotification: cannot start service", e);
            }
        } else {
            controller.context.stopService(intent);
        }
    }

    /** Holds a controller weakly for tasks that may outlive it. */
    public static final class WeakPlayerRef {
        public final WeakReference<VideoPlayerController> ref;

        public WeakPlayerRef(VideoPlayerController controller) {
            ref = new WeakReference<>(controller);
        }
    }

    /** What the RemoteVideoPlayer reports back to its controller. */
    public static final class RemoteListener {
        public final VideoPlayerController outer;

        public RemoteListener(VideoPlayerController controller) {
            outer = controller;
        }

        /** The cast device could not play the video: a screen that shows the cast error takes it, else back to local play. */
        public void onResult(int errorCode) {
            for (PageController controller : outer.stateListeners) {
                if (controller.isPageValid(errorCode)) {
                    return;
                }
            }
            if (outer.sourceType == SourceType.Remote) {
                outer.switchSource(SourceType.Local);
            }
        }
    }
}

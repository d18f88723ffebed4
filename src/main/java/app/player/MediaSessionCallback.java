/*
 * Turns media-session transport commands into calls on the shared player held by PlayerHolder and
 * reports the result through the service's updatePlaybackState. The state codes follow
 * PlaybackStateCompat: 3 is playing, 2 paused and 1 stopped. Each handler calls the superclass
 * first; when no player exists, play, pause and seek do nothing, while the skip commands still
 * report playing with position -1. Stop and the close action both end the service.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;

import com.applovin.impl.sb_2;
import com.ironsource.sk_2;
import com.welvelix.thvideoplayer.business.videoplayer.VideoBackgroundPlayService;

import common.AppContextHolder;
import model.PlayState;
import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;

public final class MediaSessionCallback extends MediaSessionCompat.Callback {
    public final VideoBackgroundPlayService service;

    public MediaSessionCallback(VideoBackgroundPlayService service) {
        this.service = service;
    }

    @Override
    public final void onPlay() {
        super.onPlay();
        VideoBackgroundPlayService.LOG.info("MediaSession onPlay called");
        VideoPlayerController controller = PlayerHolder.getInstance().player;
        if (controller != null) {
            controller.play(true, false);
            VideoPlayerController.updateNotification();
            
            // The position is read after play and the notification refresh, then reported with
            // state 3.
            long currentPosition = controller.position;
            VideoBackgroundPlayService.updatePlaybackState(this.service, 3, currentPosition);
            VideoBackgroundPlayService.LOG.info("MediaSession onPlay: updated state to PLAYING, position=" + currentPosition);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        VideoBackgroundPlayService.LOG.info("MediaSession onPause called");
        VideoPlayerController controller = PlayerHolder.getInstance().player;
        if (controller != null) {
            controller.pause(true, false);
            VideoPlayerController.updateNotification();
            
            long currentPosition = controller.position;
            VideoBackgroundPlayService.updatePlaybackState(this.service, 2, currentPosition);
            VideoBackgroundPlayService.LOG.info("MediaSession onPause: updated state to PAUSED, position=" + currentPosition);
        }
    }

    @Override
    public final void onSkipToPrevious() {
        super.onSkipToPrevious();
        VideoPlayerController controller = PlayerHolder.getInstance().player;
        if (controller != null) {
            controller.playPrevious();
            // A follow-up task is posted 100 ms after the skip, and only when the service has a
            // handler.
            if (this.service.handler != null) {
                this.service.handler.postDelayed(new sk_2(this, 2), 100);
            }
        } else {
            // Even with no player the session is reported as playing, with position -1.
            VideoBackgroundPlayService.updatePlaybackState(this.service, 3, -1L);
        }
    }

    @Override
    public final void onSkipToNext() {
        super.onSkipToNext();
        VideoPlayerController controller = PlayerHolder.getInstance().player;
        if (controller != null) {
            controller.playNext();
            if (this.service.handler != null) {
                this.service.handler.postDelayed(new com.vungle.ads.internal.session.b_2(this, 1), 100);
            }
        } else {
            VideoBackgroundPlayService.updatePlaybackState(this.service, 3, -1L);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Posts a task through the app context holder, reports stopped only when a media session
        // exists, then stops the service.
        AppContextHolder.post(new sb_2(this, 2));
        if (this.service.mediaSession != null) {
            VideoBackgroundPlayService.updatePlaybackState(this.service, 1, -1L);
        }
        this.service.stopSelf();
    }

    @Override
    public final void onSeekTo(long pos) {
        super.onSeekTo(pos);
        VideoPlayerController controller = PlayerHolder.getInstance().player;
        if (controller != null) {
            final long target = pos;
            // Stores the requested target and the elapsedRealtime moment of the request on the
            // service before the seek starts.
            this.service.seekPosition = target;
            this.service.seekTimestamp = SystemClock.elapsedRealtime();

            // Reports the target at once, as paused (2) when paused and playing (3) for any other
            // state, without waiting for the seek's completion callback.
            int state = controller.playState == PlayState.Pause ? 2 : 3;
            VideoBackgroundPlayService.updatePlaybackState(this.service, state, target);
            controller.seekTo(target, new SeekCompletionCallback(this, target));
        }
    }

    @Override
    public final void onCustomAction(String str, Bundle bundle) {
        super.onCustomAction(str, bundle);
        // Only action_close is handled; any other custom action is ignored after the superclass
        // call.
        if ("action_close".equals(str)) {
            VideoPlayerController curPlayer = PlayerHolder.getInstance().player;
            if (curPlayer != null) {
                // Background play is turned off and the service stopped through the app context
                // before pausing; stopSelf below runs even when no player exists.
                curPlayer.backgroundPlayEnabled = false;
                Context appContext = this.service.getApplicationContext();
                if (appContext != null) {
                    appContext.stopService(new Intent(appContext, VideoBackgroundPlayService.class));
                }
                curPlayer.pause(true, false);
                VideoPlayerController.updateNotification();
            }
            this.service.stopSelf();
        }
    }
}

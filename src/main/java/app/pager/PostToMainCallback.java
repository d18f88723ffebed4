/*
 * Receives a controller's ready result and runs a PageTransitionTask with it on the main thread.
 * It runs the task directly when already on the main looper; otherwise it posts the task through
 * AppContextHolder.
 */
package app.pager;

import android.os.Looper;

import common.AppContextHolder;
import app.player.PlayerController;
import app.player.PlaybackResultCallback;

public final class PostToMainCallback implements PlaybackResultCallback {
    public final VideoPlayerController player;
    public final boolean autoPlay;
    public final boolean resumeOnStart;
    public final PlayerController task;

    public PostToMainCallback(PlayerController task, VideoPlayerController player, boolean autoPlay, boolean resumeOnStart) {
        this.player = player;
        this.autoPlay = autoPlay;
        this.resumeOnStart = resumeOnStart;
        this.task = task;
    }

    @Override
    public void onResult(boolean ready) {
        // The ready result becomes the task's pausing flag, and resumeOnStart becomes its
        // forceReload.
        final PageTransitionTask runnable = new PageTransitionTask(player, ready, autoPlay, resumeOnStart, task);

        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            AppContextHolder.runOnMainThread(runnable);
        }
    }
}

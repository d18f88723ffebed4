package com.vungle.ads.internal.session;

import android.app.Activity;

import app.player.MediaSessionCallback;
import app.ui2.VideoViewFragment;
import com.welvelix.thvideoplayer.business.videoplayer.VideoBackgroundPlayService;
import app.util.AndroidUtil;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 1: 100 ms after the media session's "next", the session publishes the new item as playing
 * (state 3 at the player's position).
 * Kind 2: posted on the player's root view when VideoViewFragment resumes, once it is laid out:
 * the system bars are set for the player screen again.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                VideoBackgroundPlayService.updatePlaybackState(((MediaSessionCallback) target).service, 3, -1L);
                return;
            case 2:
                Activity activity = ((VideoViewFragment<?>) target).getActivity();
                if (activity != null) {
                    AndroidUtil.refreshSystemUi(activity);
                }
                return;
            default:
        }
    }
}

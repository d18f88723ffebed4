/*
 * Resumes the video player when a fragment result arrives: the activity's fragment manager is
 * searched for the fragment tagged "VIDEO_FRAGMENT", and that fragment is asked to resume playback
 * if it was paused.
 */
package com.applovin.impl.sdk.ad;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.welvelix.thvideoplayer.ui.activity.ThVideoViewActivity;

/** The player's progress dialog was dismissed: playback goes on where it was paused. */
public final class n_2 implements FragmentResultListener {
    public final ThVideoViewActivity<?> activity;

    public n_2(ThVideoViewActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        ThVideoViewActivity.VideoPlayerFragment fragment = (ThVideoViewActivity.VideoPlayerFragment)
                activity.getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
        // If no fragment is found under that tag, the result is dropped and nothing resumes.
        if (fragment != null) {
            fragment.resumePlaybackIfPaused();
        }
    }
}

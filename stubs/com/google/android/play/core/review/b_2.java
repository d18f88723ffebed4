// Stand-in for Google Play Core's ReviewManager under its R8 name (not served). No Play Store runs
// here, so the review flow cannot be requested: b() (requestReviewFlow) fails, and a()
// (launchReviewFlow) completes at once without showing anything.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.play.PlayContextWrapper;

public class b_2 {
    public final PlayContextWrapper context;

    public b_2(PlayContextWrapper context) {
        this.context = context;
    }

    public Task<ReviewInfo> b() {
        return Tasks.forException(new IllegalStateException("Play Store is not available"));
    }

    public Task<Void> a(Activity activity, ReviewInfo reviewInfo) {
        return Tasks.forResult(null);
    }
}

/*
 * Defers one of two calls to whichever thread runs it, with kind choosing the branch and the three
 * object fields cast to match. Kind 0 unpacks a (period index, period id) Pair and reports a
 * downstream format change to a media source event listener; any other kind has a service handle
 * an intent and then completes a Tasks completion source.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Pair;

import com.google.android.gms.tasks.TaskCompletionSource;

import intentservice.IntentTaskService;

import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public DispatchRunnable(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                androidx.media3.exoplayer.h_2.a_2 handler = (androidx.media3.exoplayer.h_2.a_2) target;
                Pair pair = (Pair) first;
                MediaLoadData mediaLoadData = (MediaLoadData) second;
                MediaSourceEventListener loader = handler.this$0.h;
                // The Pair's first element is unboxed to int here; a null first would throw
                // NullPointerException before the listener is reached.
                int mediaPeriodIndex = (Integer) pair.first;
                MediaSource.MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) pair.second;
                loader.onDownstreamFormatChanged(mediaPeriodIndex, mediaPeriodId, mediaLoadData);
                return;
            default:
                    IntentTaskService monitor = (IntentTaskService) target;
                    Intent intent = (Intent) first;
                    TaskCompletionSource taskSource = (TaskCompletionSource) second;
                    int requestCode = IntentTaskService.requestCode;
                    // The finally block completes the task with a null result even when
                    // handleIntent throws, so whoever waits on the Task is released; the exception
                    // still propagates out of run.
                    try {
                        monitor.handleIntent(intent);
                    } finally {
                        taskSource.setResult(null);
                    }
        }
    }
}

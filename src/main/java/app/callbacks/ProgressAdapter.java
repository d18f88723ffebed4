/*
 * The target type depends on the call. invoke reports TrackSelectionParameters to a
 * Player.Listener, accept passes a lifecycle observer and the target to a static LifecycleAdapter
 * method, and updateDownloadProgress writes byte counts and a percentage into a DownloadJob's
 * task.
 */
package app.callbacks;

import android.os.Handler;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.util.fi.Consumer;

public final class ProgressAdapter implements v4.ConsumerRegistry.Consumer2, Consumer, gs.ProgressListener, sq.DownloadCallback {
    public final Object target;

    public ProgressAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object obj) {
        androidx.media3.common.TrackSelectionParameters parameters = (androidx.media3.common.TrackSelectionParameters) this.target;
        ((androidx.media3.common.Player.Listener) obj).onTrackSelectionParametersChanged(parameters);
    }

    public void updateDownloadProgress(long totalBytes, long downloadedBytes) {
        ph.DownloadManager.Task task = ((ph.DownloadJob) this.target).task;
        if (task != null) {
            float percent = -1.0f;
            // A total of -1 or 0 leaves percent at -1 and avoids dividing by zero; for example,
            // 250 of 1000 bytes gives 25.0.
            if (totalBytes != -1 && totalBytes != 0) {
                percent = (((float) downloadedBytes) * 100.0f) / ((float) totalBytes);
            }
            task.progress.downloadedBytes = downloadedBytes;
            task.progress.percent = percent;
            // A message is sent only when the total changes, with the long split into its high and
            // low 32-bit halves as the two int arguments so the receiver can rebuild it.
            if (totalBytes != task.totalBytes) {
                task.totalBytes = totalBytes;
                Handler handler = task.handler;
                if (handler != null) {
                    handler.obtainMessage(10, (int) (totalBytes >> 32), (int) totalBytes, task).sendToTarget();
                }
            }
        }
    }

    @Override
    public void accept(Object obj) {
        LifecycleAdapter.c((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
    }
}

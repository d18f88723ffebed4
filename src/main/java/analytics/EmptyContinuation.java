package analytics;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Ends a task chain with an empty result once the step before it succeeded. */
public final class EmptyContinuation implements SuccessContinuation<Object, Void> {
    @Override
    public Task<Void> then(Object result) {
        return Tasks.forResult(null);
    }
}

package analytics;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Ends a task chain with an empty result once the step before it succeeded. */
@SuppressWarnings("rawtypes")
public final class EmptyContinuation implements SuccessContinuation {
    @Override
    public Task then(Object result) {
        return Tasks.forResult(null);
    }
}

/*
 * One class serves two unrelated callbacks, with owner and callback held as Object and cast on
 * use. As a result callback it expects a controller and a player-state adapter. As a task
 * continuation it expects a fragment and a string key. Using an instance in the wrong role fails
 * with ClassCastException.
 */
package zenvitia.controller;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.cast.ResultCallback2;
import app.player.PlayerStateCallbackAdapter;
import caststate.PlayState;
import tabs.MainTabFragment;

public final class ContinuationResultCallback implements ResultCallback2, Continuation {

    public final Object owner;
    public final Object callback;

    public ContinuationResultCallback(Object owner, Object callback) {
        this.owner = owner;
        this.callback = callback;
    }

    // Pause result: marks the controller as paused on success and forwards the result
    @Override
    public void onResult(Object object) {
        ZenviTiaController ctrl = (ZenviTiaController) owner;
        PlayerStateCallbackAdapter cb = (PlayerStateCallbackAdapter) callback;
        Boolean success = (Boolean) object;
        if (success) {
            ctrl.playState = PlayState.PAUSED;
        }
        cb.onResult(success);
    }

    // Task continuation: drops the finished task's key from the fragment
    @Override
    public Object then(Task task) {
        MainTabFragment fragment = (MainTabFragment) owner;
        String key = (String) callback;
        // Any other code that touches pendingTasks must lock the same fragment. The task is
        // returned unchanged, so later continuations see its result.
        synchronized (fragment) {
            fragment.pendingTasks.remove(key);
            return task;
        }
    }
}

// Stand-in for an ad SDK step in a Play services task chain (not rebuilt): called members only.
package tasks;

import com.google.android.gms.tasks.Task;

/** Starts the next task of a chain. */
public interface TaskStarter {
    Task start();
}

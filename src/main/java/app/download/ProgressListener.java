/*
 * Listener for a task's progress counts and status changes, keyed by int id.
 */
package app.download;

public interface ProgressListener {
    void onUpdate(int taskId, int progress, long downloaded, long total);

    void onStatusChanged(int taskId, int status);
}

// Stand-in for Firebase Cloud Messaging's component wiring (not rebuilt): called members only.
package tasks;

public interface TaskAwaiter {
    Object awaitTask(TaskToken token);
}

// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): a task
// the renderer posts to its task runner. Called members only.
package app.icons;

public interface AdRunnable extends Runnable {
}

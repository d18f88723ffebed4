/*
 * Lets long-running work poll whether it should stop early.
 */
package video.parse;

public interface ParseCallback {
    boolean isCancelled();
}

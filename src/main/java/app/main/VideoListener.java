/*
 * Callbacks for video start, finish, skip, dismissal and error events.
 */
package app.main;

public interface VideoListener {
  void onVideoStarted();

  void onVideoFinished();

  void onVideoSkipped();

  void onVideoDismissed(int reason);

  void onVideoError(int errorCode);
}

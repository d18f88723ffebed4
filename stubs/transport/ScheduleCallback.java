// Stand-in for the Firebase crash reports' event transport (Google datatransport, not rebuilt):
// the callback a scheduled send reports to (null, or the failure).
package transport;

public interface ScheduleCallback {
    void onComplete(Exception error);
}

// Stand-in for the Firebase crash reports' session report (Crashlytics, not rebuilt): the value a
// scheduled send resolves with.
package crashreports;

public class SessionReport {
}

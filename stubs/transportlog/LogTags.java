// Stand-in for the Firebase crash reports' event transport (Google datatransport, not rebuilt):
// called members only. It keeps what it is handed and sends nothing.
package transportlog;

public final class LogTags {
    private LogTags() {
    }

    public static String tag(String name) {
        return "TRuntime." + name;
    }
}

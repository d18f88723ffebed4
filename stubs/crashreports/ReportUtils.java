// Stand-in for the Firebase crash reports' utilities (Crashlytics, not rebuilt): its shared executor.
package crashreports;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReportUtils {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ReportUtils() {
    }
}

// Stand-in for the Facebook SDK's view indexer (codeless events; not rebuilt): called members only; it is never started here.
package indexing;

import java.util.Timer;
import java.util.TimerTask;

public class IndexingScheduler {
    public static final String TAG = "ViewIndexer";
    public Timer timer;
    public String pendingTask;

    /** One indexing pass over the current screen. */
    public abstract static class IndexingTask extends TimerTask {
    }
}

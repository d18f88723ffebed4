// Stand-in for an internal type of a Google Play services library (R8-renamed; the library is not
// rebuilt): the owner of running tasks keyed by name, which drops a task's key once it has finished.
// Called members only.
package tabs;

import java.util.HashMap;
import java.util.Map;

public class MainTabFragment {
    public final Map<String, Object> pendingTasks = new HashMap<>();
}

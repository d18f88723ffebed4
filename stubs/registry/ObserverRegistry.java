// Stand-in for a Compose runtime snapshot internal used by an ad SDK's renderer (not rebuilt): called members only.
package registry;

import java.util.ArrayList;
import java.util.List;

public class ObserverRegistry {
    public static final Object LOCK = new Object();
    public static List observers = new ArrayList();
}

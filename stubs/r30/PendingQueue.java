// Stand-in for an ad SDK's queue of pending entries (R8-renamed; the SDK is not rebuilt): called
// members only.
package r30;

import java.util.ArrayList;
import java.util.List;

public class PendingQueue {
    public final List<Object> entries = new ArrayList<>();
}

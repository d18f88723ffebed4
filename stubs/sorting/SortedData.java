// Stand-in for an internal result type of an ad SDK (entries in the order the SDK ranked them; the
// SDK is not rebuilt): called members only.
package sorting;

import java.util.ArrayList;
import java.util.List;

public class SortedData {
    public final List<Object> items = new ArrayList<>();
}

/*
 * Orders adapter-status map entries by AdapterStatus latency, largest first, by comparing the
 * second argument's latency against the first's.
 */
package admob;

import com.google.android.gms.ads.initialization.AdapterStatus;

import java.util.Comparator;
import java.util.Map;

public final class AdapterLatencyComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        long v1 = ((AdapterStatus) ((Map.Entry) o2).getValue()).getLatency();
        long v2 = ((AdapterStatus) ((Map.Entry) o1).getValue()).getLatency();
        return Long.compare(v1, v2);
    }

}

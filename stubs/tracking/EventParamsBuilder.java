// Stand-in for the BidMachine ad SDK's Google Ad Manager waterfall adapter (not rebuilt): called members only; the SDK never starts here, so no waterfall runs.
package tracking;

import com.ralrero.protobuf.Struct;

/** The parameters of one tracked SDK event. */
public class EventParamsBuilder {
    public String networkName;
    public double price;
    public Struct.Builder paramsBuilder;
}

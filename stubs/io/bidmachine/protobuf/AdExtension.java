// Stand-in for a protocol message of the BidMachine ad SDK (not rebuilt): called members only; the message holds what it is built with.
package io.bidmachine.protobuf;

import java.util.LinkedHashMap;
import java.util.Map;

/** An ad's SDK extension: its custom parameters. */
public final class AdExtension {
    private final Map<String, String> customParams = new LinkedHashMap<>();

    public Map<String, String> getCustomParamsMap() {
        return customParams;
    }
}

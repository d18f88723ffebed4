// Stand-in for the BidMachine ad SDK's Google Ad Manager waterfall adapter (not rebuilt): called members only; the SDK never starts here, so no waterfall runs.
package common;

import com.ralrero.protobuf.Struct;
import com.ralrero.protobuf.Value;

import java.util.Map;

public final class StructUtils {
    private StructUtils() {
    }

    /** The ad's extras as a struct builder (values as strings), or null without extras. */
    public static Struct.Builder toStructBuilder(Map<String, ?> extras) {
        if (extras == null) {
            return null;
        }
        Struct.Builder builder = Struct.newBuilder();
        for (Map.Entry<String, ?> entry : extras.entrySet()) {
            builder.putFields(entry.getKey(), Value.newBuilder().setStringValue(String.valueOf(entry.getValue())).build());
        }
        return builder;
    }
}

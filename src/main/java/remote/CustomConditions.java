package remote;

import java.util.HashMap;
import java.util.Map;

/** Named values the remote config's conditions are evaluated against (e.g. "th_is_cpc"). */
public final class CustomConditions {
    public final Map<String, String> values;

    public CustomConditions(Builder builder) {
        this.values = new HashMap<>(builder.values);
    }

    public static final class Builder {
        public final Map<String, String> values = new HashMap<>();
    }
}

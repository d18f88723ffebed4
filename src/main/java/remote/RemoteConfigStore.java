package remote;

import java.util.HashMap;
import java.util.Map;

/** The custom condition values last handed to the remote config. */
public final class RemoteConfigStore {
    public final Map<String, String> conditions = new HashMap<>();
}

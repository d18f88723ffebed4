package app.net;

import org.json.JSONObject;

/** A request whose JSON answer is read by its parser. */
public final class JsonRequest {
    private JsonRequest() {
    }

    /** Reads the value a JSON answer holds. */
    public interface Parser {
        Object parse(JSONObject json);
    }
}

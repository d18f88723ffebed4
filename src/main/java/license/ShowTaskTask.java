package license;

import org.json.JSONObject;

/**
 * The licence the user holds, as the store reported it: its JSON (product_item_id,
 * expires_timestamp in seconds ...) and its type (1 a subscription, 2 a lifetime purchase).
 */
public final class ShowTaskTask {
    public final JSONObject json;
    private final int type;

    public ShowTaskTask(int type, JSONObject json) {
        this.type = type;
        this.json = json;
    }

    public int getType() {
        return type;
    }
}

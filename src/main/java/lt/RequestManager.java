package lt;

import org.json.JSONObject;

import app.api.ApiClient;
import app.main.DeviceInfo;

/** Sends the ad SDK core's ad requests through its client, with the device's parameters. */
public final class RequestManager {
    public final JSONObject reportData = new JSONObject();
    public ApiClient apiClient;
    public DeviceInfo deviceInfo;
    public String customUrl;
}

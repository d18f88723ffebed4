/*
 * JSON model filled from a JSONObject in its constructor; any error from populate propagates to
 * the caller.
 */
package app.bidding;

import org.json.JSONObject;

public class JsonObjectModel extends app.jsonmodel.JsonModel {

    public JsonObjectModel(JSONObject json) throws Exception {
        populate(json);
    }
}

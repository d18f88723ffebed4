/*
 * A JSON model whose constructor fills it from a JSONObject by calling populate.
 */
package app.model2;

import org.json.JSONObject;


public class JsonModel extends app.jsonmodel.JsonModel {

    public JsonModel(JSONObject object) throws Exception {
        this.populate(object);
    }

    public JsonModel() {
    }
}

package app.model2;

import org.json.JSONObject;

import app.json.BaseJsonModel;

public class JsonModel extends BaseJsonModel {

    /**
     * Populates fields from the object during construction; any failure propagates to the caller.
     */
    public JsonModel(JSONObject object) throws Exception {
        this.populate(object);
    }

    /**
     * Creates an unpopulated model.
     */
    public JsonModel() {
    }
}

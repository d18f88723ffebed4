/*
 * JSON model declaring one @JsonField list of JsonModelC, items; the JSONObject constructor
 * delegates to inherited populate.
 */
package model.json;

import java.util.List;

import org.json.JSONObject;

import app.jsonmodel.JsonField;
import app.jsonmodel.JsonModel;

public class JsonModelL extends JsonModel
{
    @JsonField public List<JsonModelC> items;

    public JsonModelL()
    {
    }

    public JsonModelL(JSONObject jobj) throws Exception
    {
        populate(jobj);
    }
}

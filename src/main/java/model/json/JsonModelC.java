/*
 * JSON model declaring one @JsonField list of strings, values; the JSONObject constructor
 * delegates to inherited populate.
 */
package model.json;

import java.util.List;

import org.json.JSONObject;

import app.jsonmodel.JsonField;
import app.jsonmodel.JsonModel;

public class JsonModelC extends JsonModel
{
    @JsonField public List<String> values;

    public JsonModelC()
    {
    }

    public JsonModelC(JSONObject jobj) throws Exception
    {
        populate(jobj);
    }
}

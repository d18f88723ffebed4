/*
 * JSON model declaring no fields of its own; the JSONObject constructor delegates to inherited
 * populate.
 */
package model.json;

import org.json.JSONObject;

import app.jsonmodel.JsonModel;

public class JsonModelD extends JsonModel
{
    public JsonModelD()
    {
    }

    public JsonModelD(JSONObject jobj) throws Exception
    {
        populate(jobj);
    }
}

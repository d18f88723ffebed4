/*
 * JSON model declaring no fields of its own; the JSONObject constructor delegates to inherited
 * populate.
 */
package model.json;

import org.json.JSONObject;

import app.jsonmodel.JsonModel;

public class JsonModelK extends JsonModel
{
    public JsonModelK()
    {
    }

    public JsonModelK(JSONObject jobj) throws Exception
    {
        populate(jobj);
    }
}

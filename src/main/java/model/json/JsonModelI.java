/*
 * AdRequestModel subclass declaring no fields of its own; its JSONObject constructor delegates to
 * inherited populate.
 */
package model.json;

import org.json.JSONObject;

import app.bidding.AdRequestModel;

public class JsonModelI extends AdRequestModel
{
    public JsonModelI()
    {
    }

    public JsonModelI(JSONObject jobj) throws Exception
    {
        populate(jobj);
    }
}

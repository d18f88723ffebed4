package com.google.firebase.remoteconfig.internal;

import org.json.JSONException;
import org.json.JSONObject;

/** R8's name of the remote config's value container: the configs as one JSON object. */
public final class b_2 {
    public final JSONObject configs;

    private b_2(JSONObject configs) {
        this.configs = configs;
    }

    public static a_2 c() {
        return new a_2();
    }

    /** Builder: a holds the configs; building copies them, which can fail as a JSON error. */
    public static final class a_2 {
        public JSONObject a = new JSONObject();

        public b_2 a() throws JSONException {
            return new b_2(new JSONObject(a.toString()));
        }
    }
}

// Stand-in for Google Play services' app set id (not rebuilt): called members only; no id is ever fetched here.
package com.google.android.gms.appset;

/** An app set id and its scope. */
public class AppSetIdInfo {
    private final String id;
    private final int scope;

    public AppSetIdInfo(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    public String getId() {
        return id;
    }

    public int getScope() {
        return scope;
    }
}

/*
 * JSON-backed request model that holds placement, zone, format and an enabled flag, along with a
 * thread-safe list of listeners filled through addListener.
 */
package app.bidding;

import app.jsonmodel.JsonModel;
import app.model2.BaseModel;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdRequestModel extends JsonModel {
    public String placement;
    public String zoneId;
    public ArrayList list;
    public String adFormat;
    /**
     * Boxed, but it starts as false, so it stays non-null unless null is assigned.
     */
    public Boolean enabled = false;
    /**
     * Copy-on-write, so listeners can be added while other code iterates the list, without a
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public final void addListener(BaseModel listener) {
        listeners.add(listener);
    }
}

package app.video;

import java.util.ArrayList;

/**
 * Plain holder. items stays null until a caller sets it.
 */
public final class ObjectListHolder {

    public ArrayList<Object> items;
    public static ObjectListHolder instance;

    public ObjectListHolder() {
    }
}

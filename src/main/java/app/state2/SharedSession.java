/*
 * Mutable holder with a static instance slot, an enabled flag that starts false, and a raw item
 * list.
 */
package app.state2;

import java.util.ArrayList;

public final class SharedSession {

    public static SharedSession instance;

    public boolean enabled = false;
    public final ArrayList items = new ArrayList<>();
}

/*
 * Accumulates collected signals in a map, with an error that stays null until set.
 */
package app.signals;

import java.util.HashMap;

public final class SignalResult {

    public final HashMap signals = new HashMap();
    public String error = null;
}

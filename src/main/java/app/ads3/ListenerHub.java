/*
 * Shared, eagerly created list of ad event listeners, plus a callback type for acting on one
 * listener.
 */
package app.ads3;

import java.util.ArrayList;

public final class ListenerHub {
    public static final ListenerHub instance = new ListenerHub();

    public final ArrayList<AdsEventListener> listeners = new ArrayList<>();

    public interface ListenerAction {
        void notifyListener(AdsEventListener listener);
    }
}

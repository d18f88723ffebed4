package registry;

import java.util.HashMap;

import app.mvp.PresenterLifecycle;

/**
 * Process-wide table of live presenters by id, so a recreated view finds its presenter again.
 */
public final class PresenterRegistry {
    public static PresenterRegistry instance;

    public final HashMap<String, PresenterLifecycle> presenters = new HashMap<>();
    public final HashMap<PresenterLifecycle, String> ids = new HashMap<>();

    public static PresenterRegistry getInstance() {
        if (instance == null) {
            instance = new PresenterRegistry();
        }
        return instance;
    }
}

package app.callbacks;

import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;

import app.search.EngineSelectListener;
import app.settings2.AppPrefs;

/**
 * R8 merged callback (target, kind). Kind 2: a search engine picked on the address screen's engine
 * popup is saved (search_engine) and its icon shown.
 */
public final class PopupCallback implements EngineSelectListener {
    public final Object target;
    public final int kind;

    public PopupCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onEngineSelected(String engine) {
        switch (kind) {
            case 2:
            default: {
                WebBrowserEditUrlActivity activity = (WebBrowserEditUrlActivity) target;
                AppPrefs.INSTANCE.setString(activity, "search_engine", engine);
                activity.updateSearchEngineIcon(engine);
                break;
            }
        }
    }
}

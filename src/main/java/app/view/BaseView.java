package app.view;

import params.ParamKey;
import app.mvp.PresenterLifecycle;

/**
 * Loading, list and status display on top of PresenterLifecycle.
 */
public interface BaseView extends PresenterLifecycle {
    void setLoading(boolean loading);

    void showList(ParamKey paramKey);

    void showStatus(String str, boolean flag);
}

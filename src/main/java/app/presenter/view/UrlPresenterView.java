/*
 * View contract for showing one link's info or a text message about a URL.
 */
package app.presenter.view;

import app.download.model.LinkInfo;
import app.mvp.PresenterLifecycle;

public interface UrlPresenterView extends PresenterLifecycle {
    void showItem(LinkInfo linkInfo);

    void showUrlMessage(String msg);
}

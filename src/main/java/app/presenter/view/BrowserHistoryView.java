/*
 * View contract for showing a link's detail, hiding progress, or offering a retry.
 */
package app.presenter.view;

import app.download.model.LinkInfo;
import app.mvp.PresenterLifecycle;

public interface BrowserHistoryView extends PresenterLifecycle {
    void hideProgress();

    void showDetail(LinkInfo linkInfo);

    void showRetry();
}

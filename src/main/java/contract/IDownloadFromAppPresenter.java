/*
 * The presenter type for the download-from-app screen; it adds nothing to PresenterLifecycle.
 */
package contract;

import app.mvp.PresenterLifecycle;

public interface IDownloadFromAppPresenter extends PresenterLifecycle {
}

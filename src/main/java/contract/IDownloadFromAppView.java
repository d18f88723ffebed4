package contract;

import obtarex.PresenterView;

/** The download-from-app screen as its presenter sees it. */
public interface IDownloadFromAppView extends PresenterView {
}

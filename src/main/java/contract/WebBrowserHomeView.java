package contract;

import obtarex.PresenterView;

/** The browser's home tab page, as WebBrowserHomePresenter sees it. */
public interface WebBrowserHomeView extends PresenterView {
}

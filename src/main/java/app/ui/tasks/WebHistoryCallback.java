/*
 * Once the web view reports that it has finished, this records the page at its current history
 * position as the presenter's last visited page. The page is tagged with the tab id held in
 * timestamp and with the title the tab controller keeps for that id. The presenter is then
 * notified and the web view destroyed.
 */
package app.ui.tasks;

import android.content.Context;
import android.webkit.WebBackForwardList;

import com.drasavik.main.ui.presenter.HomePresenter;
import com.drasavik.main.ui.view.VDWebView;

import logging.LogUtil;
import app.ads.loader.WebBrowserTabController;
import webmodel.WebPageInfo;

public final class WebHistoryCallback implements VDWebView.OnFinishListener {
    
    public final Context context;
    
    public final VDWebView webView;
    
    public final long timestamp;
    
    public final HomePresenter presenter;

	public WebHistoryCallback(final HomePresenter homePresenter, final VDWebView vdWebView, final Context context, final long timestamp) {
		this.presenter = homePresenter;
		this.webView = vdWebView;
		this.context = context;
		this.timestamp = timestamp;
	}

	@Override
	public final void onFinish() {
		WebBackForwardList list = webView.copyBackForwardList();
		int size = list.getSize();
		// An empty history, or a negative current index, means there is no page, so
		// lastVisitWebPage is cleared instead.
		if (size > 0 && list.getCurrentIndex() >= 0) {
			String url = list.getItemAtIndex(list.getCurrentIndex()).getUrl();
			LogUtil.debug("loadLastVisitWebPageData, url = ", url, HomePresenter.LOG);
			// The bundled guide page does not count as a visited page
			if (url != null && !"file:///android_asset/guide/index.html".equals(url)) {
				WebBrowserTabController tabController = WebBrowserTabController.getInstance(context);
				String title = tabController.getTitle(timestamp);
				(presenter.lastVisitWebPage = new WebPageInfo(url, title)).tabId = timestamp;
			} else {
				presenter.lastVisitWebPage = null;
			}
		} else {
			HomePresenter.LOG.debug("loadLastVisitWebPageData, webBackForwardList == 0.");
			presenter.lastVisitWebPage = null;
		}
		presenter.onLastVisitWebPageLoaded();
		// The view is destroyed only after the presenter has been notified, and it must not be
		// used after this callback.
		webView.destroy();
	}
}

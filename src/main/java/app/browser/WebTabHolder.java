/*
 * Immutable pair of a TabCallbackAdapter and the LinkInfo it goes with, with no behavior of its
 * own.
 */
package app.browser;

import app.download.model.LinkInfo;

/**
 * 保存 Tab 回调与链接信息。
 */
public final class WebTabHolder {
    public final TabCallbackAdapter browserTab;
    public final LinkInfo tabInfo;

    public WebTabHolder(TabCallbackAdapter browserTab, LinkInfo tabInfo) {
        this.browserTab = browserTab;
        this.tabInfo = tabInfo;
    }
}

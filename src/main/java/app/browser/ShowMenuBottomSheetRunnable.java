/*
 * Builds and shows the browser's bottom menu dialog. It reads the owning fragment's current
 * WebView user agent and packs the image URL, content URL, referrer, MIME type and user agent into
 * BottomMenuDialogFragment arguments. It then shows the dialog through show2 under the tag
 * "MenuBottomSheetDialogFragment".
 */
package app.browser;

import android.os.Bundle;
import android.text.TextUtils;

import app.dialog.BottomMenuDialogFragment;

/**
 * 显示底部菜单。
 */
public final class ShowMenuBottomSheetRunnable implements Runnable {
    public final WebBrowserFragment2.BrowserTabHolder browserTab;
    public final String imageUrl;
    public final String contentUrl;
    public final String referrerUrl;
    public final String mimeType;

    public ShowMenuBottomSheetRunnable(WebBrowserFragment2.BrowserTabHolder browserTab, String imageUrl,
                                       String contentUrl, String referrerUrl, String mimeType) {
        this.browserTab = browserTab;
        this.imageUrl = imageUrl;
        this.contentUrl = contentUrl;
        this.referrerUrl = referrerUrl;
        this.mimeType = mimeType;
    }

    @Override
    public void run() {
        WebBrowserFragment2 fragment = browserTab.owner;
        // The user agent is read when the task runs, so the menu carries whatever agent the
        // WebView uses at that moment, not when the task was created.
        String userAgent = fragment.webView.getSettings().getUserAgentString();

        BottomMenuDialogFragment dialog = new BottomMenuDialogFragment();
        Bundle args = new Bundle();
        String img = imageUrl;
        // Every value is normalized the same way: null or empty becomes "", so each of the five
        // keys is always present and never null. For example, a null mimeType is stored as "".
        if (TextUtils.isEmpty(img)) {
            img = "";
        }
        args.putString("menu_bottom_dialog_image_url", img);

        String content = contentUrl;
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        args.putString("menu_bottom_dialog_content_url", content);

        String referrer = referrerUrl;
        if (TextUtils.isEmpty(referrer)) {
            referrer = "";
        }
        args.putString("menu_bottom_dialog_referrer_url", referrer);

        String mime = mimeType;
        if (TextUtils.isEmpty(mime)) {
            mime = "";
        }
        args.putString("menu_bottom_dialog_mime_type", mime);

        String ua = userAgent;
        if (TextUtils.isEmpty(ua)) {
            ua = "";
        }
        args.putString("menu_bottom_dialog_user_agent", ua);
        dialog.setArguments(args);

        fragment.show2(dialog, "MenuBottomSheetDialogFragment");
    }
}

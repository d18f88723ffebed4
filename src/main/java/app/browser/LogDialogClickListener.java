/*
 * Assembles a debug report from the injected script versions and the context-menu helper's
 * collected log, then shows it in a dialog whose text the user can select.
 */
package app.browser;

import android.app.Dialog;
import android.view.View;

import com.ironsource.adqualitysdk.sdk.R;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import common.Logger2;
import video.parse.JsInjector;

public final class LogDialogClickListener implements TitleBar.ButtonClickListener {
    public final WebBrowserFragment2 fragment;

    public LogDialogClickListener(WebBrowserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Logger2 log = WebBrowserFragment2.LOG;
        StringBuilder s = new StringBuilder();
        s.append("Global JS Version: ");
        s.append(JsInjector.getGlobalJsVersion());
        s.append(", ");
        s.append("\n");
        s.append("Host JS Version: ");
        // The host version is looked up from the web view's current URL, so it reflects whichever
        // page is loaded when the button is pressed.
        s.append(JsInjector.getHostJsVersion(this.fragment.webView.getUrl()));
        s.append(", ");
        s.append("\nLog: \n");
        s.append(this.fragment.contextMenuHelper.logBuilder.toString());
        String content = s.toString();
        BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(this.fragment.getContext());
        builder.message = content;
        builder.messageSelectable = true;
        builder.setPositiveButton(R.string.ok, null);
        Dialog dialog = builder.create();
        // requireActivity throws if the fragment is detached, so the dialog is shown only while
        // the fragment has an activity.
        dialog.setOwnerActivity(this.fragment.requireActivity());
        dialog.show();
    }
}

package app.browser;

import android.view.View;

/** Click on the Telegram row of the download-from-app screen: its navigation dialog. */
public final class AdPaidEventReporter implements View.OnClickListener {
    public final DownloadFromAppFragment fragment;

    public AdPaidEventReporter(DownloadFromAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showNavigationDialog(7, "request_key_telegram", null);
    }
}

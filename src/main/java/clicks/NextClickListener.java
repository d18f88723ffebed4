package clicks;

import android.view.View;

import app.browser.DownloadFromAppFragment;

/** R8 merged click listener (target, kind); kind 1: the //www.threads.net/:threads row of the download-from-app screen. */
public final class NextClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NextClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
            default:
                // The app's navigation dialog; its browser button hands the site back to the host.
                ((DownloadFromAppFragment) target).showNavigationDialog(4, "request_key_threads", "https://www.threads.net/");
                break;
        }
    }
}

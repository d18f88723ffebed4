package clicks;

import android.view.View;

import app.browser.DownloadFromAppFragment;

/** R8 merged click listener (target, kind); kind 3: the //m.facebook.com/:facebook row of the download-from-app screen. */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3:
            default:
                // The app's navigation dialog; its browser button hands the site back to the host.
                ((DownloadFromAppFragment) target).showNavigationDialog(1, "request_key_facebook", "https://m.facebook.com/");
                break;
        }
    }
}

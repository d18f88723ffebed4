package clicks;

import android.view.View;

import app.browser.DownloadFromAppFragment;

/** R8 merged click listener (target, kind); kind 2: the //twitter.com/:twitter row of the download-from-app screen. */
public final class PreClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PreClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2:
            default:
                // The app's navigation dialog; its browser button hands the site back to the host.
                ((DownloadFromAppFragment) target).showNavigationDialog(3, "request_key_twitter", "https://twitter.com/");
                break;
        }
    }
}

package clicks;

import android.view.View;

import app.browser.DownloadFromAppFragment;

/** R8 merged click listener (target, kind); kind 4: the //www.tiktok.com/:tiktok row of the download-from-app screen. */
public final class RemoveAdsClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RemoveAdsClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1: {
                // "Remove ads" on an ad: the upgrade screen opens.
                android.content.Context context = (android.content.Context) target;
                android.content.Intent intent = new android.content.Intent(context, com.drasavik.main.ui.activity.AppRalviLinActivity.class);
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                break;
            }
            case 2:
                // The subtitle style sheet's dimmed mask: a tap outside the panel closes the sheet.
                ((com.welvelix.thvideoplayer.ui.view.SubtitleStyleSheetView) target).dismiss();
                break;
            case 4:
            default:
                // The app's navigation dialog; its browser button hands the site back to the host.
                ((DownloadFromAppFragment) target).showNavigationDialog(5, "request_key_tiktok", "https://www.tiktok.com/");
                break;
        }
    }
}

/*
 * Keeps the tips screen in step with its pager. On each page change it looks up that page's app
 * type in the activity's table, shows the matching app icon or hides the icon area, and stores the
 * type on the activity.
 */
package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.drasavik.main.ui.activity.DownloadFromAppTipsActivity;

import pdownloader.social.media.saver.video.downloader.R;

public final class AppTipPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final DownloadFromAppTipsActivity activity;

    public AppTipPageChangeListener(DownloadFromAppTipsActivity downloadFromAppTipsActivity) {
        this.activity = downloadFromAppTipsActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        // The position indexes tipAppTypes directly, so it must be below the table's length or the
        // lookup throws.
        int appType = DownloadFromAppTipsActivity.tipAppTypes[position];
        DownloadFromAppTipsActivity downloadFromAppTipsActivity = this.activity;
        // A type of 0 leaves the icon area as it was, but the 0 is still stored on the activity
        // below.
        if (appType != 0) {
            int iconRes = 0;
            // Only the switch values 0 to 6 pick an icon; any other value leaves iconRes at 0,
            // which the check below treats as no icon.
            switch (androidx.datastore.preferences.protobuf.w_2.a(appType)) {
                case 0:
                    iconRes = R.drawable.pic_icon_facebook;
                    break;
                case 1:
                    iconRes = R.drawable.pic_icon_instagram;
                    break;
                case 2:
                    iconRes = R.drawable.pic_icon_twitter;
                    break;
                case 3:
                    iconRes = R.drawable.pic_icon_threads;
                    break;
                case 4:
                    iconRes = R.drawable.pic_icon_tiktok;
                    break;
                case 5:
                    iconRes = R.drawable.ic_icon_whatsapp_nav;
                    break;
                case 6:
                    iconRes = R.drawable.ic_icon_telegram_nav;
                    break;
            }
            if (iconRes != 0) {
                // 0 is View.VISIBLE and 8 is View.GONE.
                downloadFromAppTipsActivity.appIconLayout.setVisibility(0);
                downloadFromAppTipsActivity.appIconView.setImageResource(iconRes);
            } else {
                downloadFromAppTipsActivity.appIconLayout.setVisibility(8);
            }
        }
        downloadFromAppTipsActivity.appType = appType;
    }
}

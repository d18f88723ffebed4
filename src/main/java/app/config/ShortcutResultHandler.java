/*
 * Keeps one owner object whose type depends on the callback in use. invoke expects a PlaybackError
 * and reports it to a PlayerListener, and onActivityResult expects the edit-URL activity and
 * handles the tab-manager result. e expects the shortcut activity and shows a new website link,
 * and onRetry expects a RewardedAdsHost and refreshes its ads. Each callback casts owner, so an
 * instance built for one role throws ClassCastException in another.
 */
package app.config;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.o0_2;

import analytics.PlayerListener;

import app.ads3.AdRetryHelper.RetryCallback;
import app.download.model.LinkInfo;
import app.presenter.view.UrlPresenterView;

import com.drasavik.main.business.shortcut.ui.activity.SearchShortcutActivity;
import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;

import common.Logger2;

import v4.ConsumerRegistry.Consumer2;

import playback.PlaybackError;

import rewardedads.RewardedAdsHost;

public final class ShortcutResultHandler implements o0_2, Consumer2, RetryCallback, f.a_2 {
    public final Object owner;
    /** The Smaato init listener this merge carries (app.main.SecurityAdListener reads it). */
    public Object initListener;

    /**
     * Only the playback error is kept as owner; eventInfo is not stored.
     */
    public ShortcutResultHandler(PlayerListener.EventInfo eventInfo, PlaybackError playbackError) {
        this.owner = playbackError;
    }

    @Override
    public void invoke(Object obj) {
        PlaybackError playbackError = (PlaybackError) this.owner;
        ((PlayerListener) obj).onPlayerError(playbackError);
    }

    @Override
    public void onActivityResult(Object obj) {
        WebBrowserEditUrlActivity activity = (WebBrowserEditUrlActivity) this.owner;
        ActivityResult result = (ActivityResult) obj;

        Logger2 logger2 = WebBrowserEditUrlActivity.LOG;
        // -1 is RESULT_OK: with data present, the chosen tab id (default 0) is sent back as
        // select_tab_id along with the url, and the activity finishes. RESULT_OK without data does
        // nothing. 0 is RESULT_CANCELED and only refreshes the tab count.
        int i = result.getResultCode();
        if (i == -1) {
            Intent d = result.getData();
            if (d != null) {
                Intent intent = new Intent();
                intent.putExtra("select_tab_id", d.getLongExtra("selected_tab_id", 0));
                intent.putExtra("url", d.getStringExtra("url"));
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }
        }
        if (i == 0) {
            WebBrowserEditUrlActivity.LOG.info("back from WebBrowserManageTabActivity.");
            activity.presenterHolder.getPresenter().refreshTabCount();
        }
    }

    @Override
    public void e(Bundle bundle, String str) {
        SearchShortcutActivity activity = (SearchShortcutActivity) this.owner;
        SearchShortcutActivity.LOG.info("getChildFragmentManager");
        // Only the add-website request key is handled. Title and url default to empty strings, and
        // a link is shown only when both are non-empty.
        if ("request_add_website_shortcut".equals(str)) {
            String string = bundle.getString("title", "");
            String string2 = bundle.getString("url", "");
            if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string2)) {
                LinkInfo linkInfo = new LinkInfo(string, string2, 0);
                ((UrlPresenterView) activity.presenterHolder.getPresenter()).showItem(linkInfo);
            }
        }
    }

    public ShortcutResultHandler(Object obj) {
        this.owner = obj;
    }

    @Override
    public void onRetry() {
        ((RewardedAdsHost) owner).adsController.refresh();
    }

}

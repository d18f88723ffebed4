/*
 * Holds two objects whose meaning depends on the role in use. As a listener event they are a
 * context and load info passed to playback listeners. As a website click listener they are the
 * list adapter and the child adapter of a shortcut grid. As a value supplier they are a string and
 * a price handed to AdRequest.a. Each role casts the fields, so a mismatched construction fails
 * with a ClassCastException.
 */
package callbacks;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.sdk.nativeAd.e_2;
import com.drasavik.main.business.shortcut.ui.activity.WebsiteShortcutActivity;
import com.drasavik.main.business.shortcut.ui.adapter.WebsiteShortcutChildAdapter;
import com.drasavik.main.business.shortcut.ui.adapter.WebsiteShortcutListAdapter;

import io.bidmachine.AdRequest;

import util.ListenerList;

import loading.LoadInfo;

import common.Logger2;

import app.download.model.LinkInfo;

import pdownloader.social.media.saver.video.downloader.R;

import provider.ValueSupplier;

public final class ShortcutClickHandler implements ListenerList.Event, WebsiteShortcutChildAdapter.OnWebsiteClickListener, ValueSupplier {
    public final Object adapter;
    public final Object listener;

    public ShortcutClickHandler(Object adapter, Object listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackEventListener) obj).onLoadInfo((PlaybackEventListener.EventContext) this.adapter, (LoadInfo) this.listener);
    }

    @Override
    public final void onWebsiteClick(int position, LinkInfo linkInfo) {
        WebsiteShortcutListAdapter listAdapter = (WebsiteShortcutListAdapter) this.adapter;
        RecyclerView.Adapter<?> childAdapter = (WebsiteShortcutChildAdapter) this.listener;
        Logger2 logger = WebsiteShortcutListAdapter.logger;
        logger.log("click add icon in gird");
        e_2 clickTarget = listAdapter.adSlot;
        // When the list adapter has no slot set, the click skips the activity handling, but the
        // clicked item is still refreshed below.
        if (clickTarget != null) {
            WebsiteShortcutActivity websiteShortcutActivity = (WebsiteShortcutActivity) clickTarget.b;
            Logger2 log = WebsiteShortcutActivity.LOG;
            // An already selected link only shows a toast and does not open its detail view.
            if (linkInfo.selected) {
                Toast.makeText(websiteShortcutActivity, websiteShortcutActivity.getString(R.string.shortcut_already_exists), 0).show();
            } else {
                websiteShortcutActivity.presenterHolder.getPresenter().showDetail(linkInfo);
            }
        }
        logger.log("notifyItem in gird");
        // Redraws only the clicked position in the child grid.
        childAdapter.notifyItemChanged(position);
    }

    @Override
    public final Object get() {
        String str = (String) this.adapter;
        Double price = (Double) this.listener;
        return AdRequest.a(str, price);
    }
}

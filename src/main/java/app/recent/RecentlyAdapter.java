/*
 * Shows a mixed list of recently downloaded files and recently viewed pages. Each entry is a
 * SettingItem whose item type, 0 or 1, picks both the row layout registered in the constructor and
 * the bind method that convert calls. The bind methods fill the row from the entry's data and
 * attach a click listener that reports back through the adapter's listener field. Binding errors
 * are logged and leave the row as it was instead of crashing the list.
 */
package app.recent;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.drasavik.main.business.download.model.DownloadedTaskData;

import app.ads.loader.AuthorIconLoader;
import app.util2.FavIconLoader;

import listadapter.BaseItemAdapter;

import common.Logger2;

import items.SettingItem;

import pdownloader.social.media.saver.video.downloader.R;

public final class RecentlyAdapter extends BaseItemAdapter {
    public static final Logger2 log = new Logger2("RecentlyAdapter");
    /**
     * Set by the hosting screen. The row click listeners read it at click time, so it can be
     * swapped or cleared after rows are bound.
     */
    public RecentItemClickListener listener;

    /**
     * Every method has a default that only logs, so an implementer overrides just the clicks it
     * handles.
     */
    public interface RecentItemClickListener {
        default void onRecentlyDownloadClick(DownloadedTaskData data) {
            RecentlyAdapter.log.debug("onRecentlyDownloadItemClick");
        }

        default void onRecentlyViewClick(RecentViewData viewData) {
            RecentlyAdapter.log.debug("onRecentlyViewItemClick");
        }

        default void onMoreClick() {
            RecentlyAdapter.log.debug("onMoreClick");
        }
    }

    public RecentlyAdapter() {
        // Item type 0: recently downloaded, item type 1: recently viewed
        registerItemLayout(0, R.layout.item_recently_download);
        registerItemLayout(1, R.layout.item_recently_view);
    }

    @Override // listadapter.BaseItemAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SettingItem settingItem = (SettingItem) obj;
        // A null entry is logged and its row is left unbound.
        if (settingItem == null) {
            log.error("convert: multiItemEntity is null", null);
            return;
        }
        try {
            int itemType = settingItem.getItemType();
            if (itemType == 0) {
                // The class check catches an item that reports type 0 but is not a
                // RecentDownloadItem; such rows are logged and skipped.
                if (settingItem instanceof RecentDownloadItem) {
                    bindRecentDownloadItem(baseViewHolder, (RecentDownloadItem) settingItem);
                    return;
                } else {
                    log.error("convert: wrong type for ITEM_TYPE_RECENTLY_DOWNLOAD", null);
                    return;
                }
            }
            // Any type other than 0 and 1 has no layout or binder here, so it is only logged.
            if (itemType != 1) {
                log.error("convert: unknown item type: " + settingItem.getItemType(), null);
                return;
            }
            if (settingItem instanceof RecentViewItem) {
                bindRecentViewItem(baseViewHolder, (RecentViewItem) settingItem);
            } else {
                log.error("convert: wrong type for ITEM_TYPE_RECENTLY_VIEW", null);
            }
        } catch (Exception e) {
            log.error("convert error: " + e.getMessage(), null);
        }
    }

    public final void bindRecentDownloadItem(BaseViewHolder baseViewHolder, RecentDownloadItem recentDownloadItem) {
        DownloadedTaskData data = recentDownloadItem.data;
        // Entries without download data leave the row unbound.
        if (data == null) {
            log.error("handleRecentlyDownloadItem: data is null", null);
            return;
        }
        try {
            View view = baseViewHolder.getView(R.id.v_divider);
            // The first row hides its divider (8 is View.GONE) and every later row shows it (0 is
            // View.VISIBLE); for example, position 0 hides it and position 3 shows it.
            if (getItemPosition(recentDownloadItem) == 0) {
                view.setVisibility(8);
            } else {
                view.setVisibility(0);
            }
            ShapeableImageView shapeableImageView = (ShapeableImageView) baseViewHolder.getView(R.id.iv_cover);
            String str = data.filePath;
            String str2 = data.sourceUrl;
            long str3 = data.taskId;
            // The cover loader receives the file path, source URL, task ID, thumbnail URL and MIME
            // type, with ic_default_unknown as the fallback drawable.
            AuthorIconLoader.load(shapeableImageView.getContext(), shapeableImageView, str, str2, str3, data.thumbnailUrl, data.mimeType, R.drawable.ic_default_unknown);
            String str4 = data.fileName;
            // A null title or host is replaced by an empty string before setText.
            baseViewHolder.setText(R.id.tv_title, str4 != null ? str4 : "");
            String str5 = data.sourceSite;
            baseViewHolder.setText(R.id.tv_from_host, str5 != null ? str5 : "");
            AppCompatTextView appCompatTextView = (AppCompatTextView) baseViewHolder.getView(R.id.tv_duration);
            String str6 = data.duration;
            // Both a null and an empty duration hide the label; only a non-empty value shows it.
            if (str6 == null || str6.isEmpty()) {
                appCompatTextView.setVisibility(8);
            } else {
                appCompatTextView.setVisibility(0);
                appCompatTextView.setText(data.duration);
            }
            // Each bind creates a new listener holding this entry's data, so a recycled row
            // reports the entry it currently shows.
            baseViewHolder.getView(R.id.container_layout).setOnClickListener(new RecentDownloadClickListener(this, data));
        } catch (Exception e) {
            log.error("handleRecentlyDownloadItem error: " + e.getMessage(), null);
        }
    }

    public final void bindRecentViewItem(BaseViewHolder baseViewHolder, RecentViewItem recentViewItem) {
        RecentViewData recentViewData = recentViewItem.viewData;
        if (recentViewData == null) {
            log.error("handleRecentlyViewItem: data is null", null);
            return;
        }
        try {
            View view = baseViewHolder.getView(R.id.v_divider);
            // Same divider rule as download rows: hidden only at position 0.
            if (getItemPosition(recentViewItem) == 0) {
                view.setVisibility(8);
            } else {
                view.setVisibility(0);
            }
            ShapeableImageView imageView = (ShapeableImageView) baseViewHolder.getView(R.id.iv_cover);
            // The cover comes from the page's coverUrl through the favicon loader.
            FavIconLoader.loadFavIcon(imageView.getContext(), imageView, recentViewData.coverUrl);
            String str = recentViewData.title;
            baseViewHolder.setText(R.id.tv_title, str != null ? str : "");
            String str2 = recentViewData.time;
            baseViewHolder.setText(R.id.tv_time, str2 != null ? str2 : "");
            baseViewHolder.getView(R.id.container_layout).setOnClickListener(new RecentViewClickListener(this, recentViewData));
        } catch (Exception e) {
            log.error("handleRecentlyViewItem error: " + e.getMessage(), null);
        }
    }

    public static final class RecentDownloadItem implements SettingItem {
        public DownloadedTaskData data;

        @Override // items.SettingItem
        public final int getItemType() {
            // Must match the type registered for item_recently_download in the constructor.
            return 0;
        }
    }

    public static final class RecentViewItem implements SettingItem {
        public RecentViewData viewData;

        @Override // items.SettingItem
        public final int getItemType() {
            // Must match the type registered for item_recently_view in the constructor.
            return 1;
        }
    }

    /**
     * Plain holder for one viewed page; bindRecentViewItem shows a null title or time as blank.
     */
    public static final class RecentViewData {
        public String coverUrl;
        public String time;
        public String title;
    }
}

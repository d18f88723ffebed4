/*
 * Binds rows of a settings-style list by item type. Icon rows (type 0) get a background image, a
 * label and a click handler built from the item. Divider rows (type 1) and any other type are left
 * exactly as inflated.
 */
package app.download4;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import callbacks.ItemClickListener;
import items.SettingItem;
import listadapter.BaseItemAdapter;

import pdownloader.social.media.saver.video.downloader.R;

public final class ActionItemBinder extends BaseItemAdapter {

    @Override
    public final void convert(BaseViewHolder viewHolder, Object v1) {
        SettingItem item = (SettingItem) v1;
        int type = item.getItemType();
        // Only type 0 is bound, so the cast to IconItem below relies on IconItem being the only
        // type that reports 0.
        if (type == 0) {
            IconItem iconItem = (IconItem) item;
            viewHolder.setBackgroundResource(R.id.iv_icon, iconItem.iconRes);
            String text = iconItem.text;
            // A null or empty label is bound as an empty string, so a recycled row is always
            // cleared rather than keeping the previous row's text.
            text = TextUtils.isEmpty(text) ? "" : text;
            viewHolder.setText(R.id.tv_option, text);
            viewHolder.getView(R.id.container_ll).setOnClickListener(new ItemClickListener(iconItem, 2));
        }
    }

    public static final class IconItem implements SettingItem {

        /**
         * Not set by the constructor; whoever builds the item assigns it afterwards, and it stays
         * null otherwise.
         */
        public ClickListener listener;
        public final int iconRes;
        public final String text;

        public IconItem(int iconRes, String text) {
            this.iconRes = iconRes;
            this.text = text;
        }

        @Override
        public final int getItemType() {
            return 0;
        }
    }

    public interface ClickListener {
        void onClick();
    }

    public static final class DividerItem implements SettingItem {
        @Override
        public final int getItemType() {
            return 1;
        }
    }
}

/*
 * Binds a settings list by item type: header (0), switch (1), text (2) and action (3). Section (4)
 * and spacer (5) items have types but are given nothing here. A header at position 0 keeps its
 * inflated layout params, while headers elsewhere wrap their content. Switch rows detach the old
 * listener before setting the checked state. Text rows wire click and long-click handlers, toggle
 * an arrow and an optional description, and can flash their background.
 */
package app.download4;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import items.SettingItem;
import listadapter.BaseItemAdapter;

import pdownloader.social.media.saver.video.downloader.R;

public final class SettingItemBinder extends BaseItemAdapter {
    /** Rows keep their views when the list is rebuilt, so a switch held by a pending check stays in its row. */
    public SettingItemBinder() {
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids stay the same only while rows keep their order. An
        // insertion shifts the ids of every later row.
        return position;
    }

    @Override
    public final void convert(BaseViewHolder viewHolder, Object dataObj) {
        SettingItem data = (SettingItem) dataObj;
        int viewType = data.getItemType();
        if (viewType == 0) {
            HeaderItem item = (HeaderItem) data;
            viewHolder.setText(R.id.tv_function_header_item_name, item.title);
            FrameLayout frameLayout = (FrameLayout) viewHolder.findView(R.id.fl_layout);
            // The first bind of this view stores its inflated layout params in a tag, so later
            // binds can restore them after replacing them.
            if (frameLayout.getTag(R.id.fl_layout) == null) {
                frameLayout.setTag(R.id.fl_layout, frameLayout.getLayoutParams());
            }
            // Only the header at position 0 uses the inflated params; others get WRAP_CONTENT (-2)
            // in both directions. The restore branch is needed for a recycled view that sat at
            // another position.
            if (getItemPosition(item) != 0) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                frameLayout.setLayoutParams(layoutParams);
            } else {
                frameLayout.setLayoutParams((ViewGroup.LayoutParams) frameLayout.getTag(R.id.fl_layout));
            }
        } else if (viewType == 1) {
            SwitchItem item = (SwitchItem) data;
            viewHolder.setText(R.id.tv_item_name, item.title);
            AppCompatTextView tvSummary = (AppCompatTextView) viewHolder.getView(R.id.tv_description_text);

            SwitchCompat button = (SwitchCompat) viewHolder.getView(R.id.sw_function_switch_item_button);

            // Clearing the listener first keeps setChecked on a recycled switch from firing the
            // listener left by the previous row.
            button.setOnCheckedChangeListener(null);
            button.setChecked(item.checked);
            button.setOnCheckedChangeListener(new SwitchCheckedListener(item, button));

            String description = item.description;

            if (TextUtils.isEmpty(description)) {
                tvSummary.setVisibility(View.GONE);
            } else {
                tvSummary.setVisibility(View.VISIBLE);
                tvSummary.setText(description);
            }
        } else if (viewType == 2) {

            TextItem item = (TextItem) data;
            String leftText = item.left;
            String description = item.description;

            viewHolder.setText(R.id.tv_left, leftText);

            viewHolder.setText(R.id.tv_right, item.right);
            viewHolder.getView(R.id.ll_item_text).setOnClickListener(new ActionClickListener(item, 0));
            // The long press is consumed only when the item has an action.
            viewHolder.getView(R.id.ll_item_text).setOnLongClickListener(new ItemLongClickListener(item));
            viewHolder.getView(R.id.img_arrow_right).setVisibility(item.arrowVisible ? View.VISIBLE : View.GONE);

            AppCompatTextView tvSummary = (AppCompatTextView) viewHolder.getView(R.id.tv_description_text);
            if (TextUtils.isEmpty(description)) {
                tvSummary.setVisibility(View.GONE);
            } else {
                tvSummary.setVisibility(View.VISIBLE);
                tvSummary.setText(description);
            }

            // Fades the background from the default colour to a translucent primary and back. Each
            // run takes 1 s, starts after 0.5 s and plays three times (repeatCount 2). It runs
            // again on every bind while highlight stays true.
            if (item.highlight) {
                View llItemText = viewHolder.getView(R.id.ll_item_text);
                Context context = llItemText.getContext();
                int defaultBg = context.getColor(R.color.th_content_bg);
                int target = context.getColor(R.color.primary_color_transparency_12);
                ObjectAnimator objAnimator = ObjectAnimator.ofArgb(llItemText, "backgroundColor", defaultBg, target, defaultBg);
                objAnimator.setRepeatCount(2);
                objAnimator.setDuration(1000);
                objAnimator.setStartDelay(500);
                objAnimator.start();
            }

        } else if (viewType == 3) {
            ActionItem item = (ActionItem) data;
            // Passing null clears any end text left on a recycled row.
            viewHolder.setText(R.id.tv_end_text, null);

            AppCompatTextView tvEndText = (AppCompatTextView) viewHolder.findView(R.id.tv_end_text);

            tvEndText.setOnLongClickListener(new BookmarkLongClickListener(item));
        }
    }

    public static final class HeaderItem implements SettingItem {
        public final String title;

        public HeaderItem(String title) {
            this.title = title;
        }

        @Override
        public final int getItemType() {
            return 0;
        }
    }


    /**
     * convert has no branch for type 5, so spacer rows show only their inflated layout.
     */
    public static final class SpacerItem implements SettingItem {
        @Override
        public final int getItemType() {
            return 5;
        }
    }

    /**
     * convert has no branch for type 4, so section rows show only their inflated layout.
     */
    public static final class SectionItem implements SettingItem {
        @Override
        public final int getItemType() {
            return 4;
        }
    }

    public static final class TextItem implements SettingItem {
        public final String left;
        /**
         * False by default, which hides the right arrow.
         */
        public boolean arrowVisible;
        public final String right;
        public String description;
        /**
         * While null, a long press on the row is not consumed.
         */
        public ActionCallback action;

        public boolean highlight = false;

        public TextItem(String left, String right) {
            this.left = left;
            this.right = right;
        }


        public TextItem(String left, String right, String description) {
            this.left = left;
            this.right = right;
            this.description = description;
        }

        @Override
        public final int getItemType() {
            return 2;
        }
    }

    public static final class ActionItem implements SettingItem {

        @Override
        public final int getItemType() {
            return 3;
        }
    }

    public static final class SwitchItem implements SettingItem {

        public final String title;
        public final CheckChangeListener checkListener;
        /**
         * Final, so toggling the switch cannot change it. Every bind sets the switch to this
         * value, and a new state shows only once the list holds a new SwitchItem.
         */
        public final boolean checked;
        public final String description;

        public SwitchItem(String title, boolean checked, String description, CheckChangeListener checkListener) {
            this.title = title;
            this.checked = checked;
            this.checkListener = checkListener;
            this.description = description;
        }


        @Override
        public final int getItemType() {
            return 1;
        }
    }

    public interface CheckChangeListener {
        /**
         * Receives the new state together with the switch that changed.
         */
        void onCheckedChanged(Boolean isChecked, SwitchCompat view);
    }

    public interface ActionCallback {
        /**
         * The default does nothing, so an implementer may override only what it needs.
         */
        default void run() {

        }
    }
}

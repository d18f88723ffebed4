/*
 * Builds one tab's view in code. A vertical LinearLayout holds a FrameLayout, with the icon
 * centred and the badge pinned to the top-end corner, and the title below it. The constructor
 * fixes all sizes and paddings from the config once. bind() later changes only the icon, the text
 * and the title colour for the selection state.
 */
package uiwidget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tabs.TabActivityDelegate;

/**
 * A tab's own view: the icon with a badge on its corner and the title below, coloured and sized
 * by the TabConfig. The badge stays INVISIBLE until a count is set.
 */
public class TabViewHolder extends LinearLayout {
    public final TabActivityDelegate.TabConfig config;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView badgeView;

    public TabViewHolder(Context context, TabActivityDelegate.TabConfig config) {
        super(context);
        this.config = config;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(0, config.getTabVerticalPadding(), 0, config.getTabBottomPadding());
        // The config gives the icon size in dp, converted here to pixels: 24 dp at density 3 gives
        // 72 px, and the cast drops any fraction.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, config.getTabIconSizeDp(),
                getResources().getDisplayMetrics());
        FrameLayout iconFrame = new FrameLayout(context);
        iconView = new ImageView(context);
        // The frame wraps its children, so the top-end badge is drawn over the icon's corner
        // instead of beside it.
        iconFrame.addView(iconView, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
        badgeView = new TextView(context);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        badgeView.setTextColor(0xFFFFFFFF);
        badgeView.setGravity(Gravity.CENTER);
        // INVISIBLE, unlike GONE, keeps the badge measured, so the frame's size does not change
        // when a count appears.
        badgeView.setVisibility(INVISIBLE);
        iconFrame.addView(badgeView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getTabTextSizeSp());
        // A hidden title is GONE, so neither its height nor its top margin takes space.
        titleView.setVisibility(config.isTabTitleVisible() ? VISIBLE : GONE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = config.getTitleIconSpacing();
        addView(titleView, titleParams);
    }

    /**
     * Only the icon, the text and the colour change here; the config's sizes and paddings stay as
     * built, so a changed TabConfig needs a new holder.
     */
    public void bind(TabActivityDelegate.TabItem item, boolean selected) {
        iconView.setImageResource(selected ? item.getSelectedIconRes() : item.getIconRes());
        titleView.setText(item.getTitle());
        titleView.setTextColor(selected ? config.getTabSelectedColor() : config.getTabUnselectedColor());
    }
}

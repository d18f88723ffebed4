/*
 * Builds a title bar overflow menu and shows it as a PopupWindow anchored to the clicked view.
 * show inflates a fresh container and applies the TitleBar's background, padding, elevation and
 * optional custom view. It then adds one inflated row per menu item from startIndex on, each wired
 * to a MenuItemClickListener. The container is measured to size the window, the animation and
 * offsets are chosen by direction and item count, and the window is stored in
 * titleBar.popupWindow. A PopupDismissListener detaches the custom view on dismiss, and
 * popupMenuListener is told when the menu is shown.
 */
package app.ui.titlebar;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.welvelix.common.ui.view.TitleBar;

import java.util.List;

import app.util.AndroidUtil;
import app.util.DensityUtils;
import pdownloader.social.media.saver.video.downloader.R;

public final class PopupMenuBuilder implements TitleBar.PopupMenuPresenter {

    public final TitleBar titleBar;
    public final List<TitleBar.MenuItem> menuItems;
    /**
     * First index in menuItems that is shown; items before it get no row.
     */
    public final int startIndex;

    public PopupMenuBuilder(TitleBar titleBar, List<TitleBar.MenuItem> menuItems, int startIndex) {
        this.titleBar = titleBar;
        this.menuItems = menuItems;
        this.startIndex = startIndex;
    }

    @Override
    public void show(final View anchorView) {
        TitleBar titleBar = this.titleBar;
        final FrameLayout popupViewContainerFrameLayout = (FrameLayout) View.inflate(titleBar.getContext(), R.layout.th_popup_actionbar, null);

        final LinearLayout popupViewContainerLinearLayout = popupViewContainerFrameLayout.findViewById(R.id.popup_view_container);

        // Without a custom background, each padding the TitleBar holds at zero or below is read
        // from the layout's own padding and written back into the TitleBar, so later calls reuse
        // it.
        Drawable menuPopupBackgroundDrawable = titleBar.popupBackground;
        if (menuPopupBackgroundDrawable != null) {
            popupViewContainerLinearLayout.setBackground(menuPopupBackgroundDrawable);
        } else {
            // 如果 padding 值小于等于0 才去获取默认
            if (titleBar.popupPaddingStart <= 0) {
                titleBar.popupPaddingStart = popupViewContainerLinearLayout.getPaddingStart();
            }
            if (titleBar.popupPaddingTop <= 0) {
                titleBar.popupPaddingTop = popupViewContainerLinearLayout.getPaddingTop();
            }
            if (titleBar.popupPaddingEnd <= 0) {
                titleBar.popupPaddingEnd = popupViewContainerLinearLayout.getPaddingEnd();
            }
            if (titleBar.popupPaddingBottom <= 0) {
                titleBar.popupPaddingBottom = popupViewContainerLinearLayout.getPaddingBottom();
            }
        }

        // Clears what the inflated layout placed in the container, so only the custom view and the
        // item rows follow.
        popupViewContainerLinearLayout.removeAllViewsInLayout();

        popupViewContainerLinearLayout.setPadding(titleBar.popupPaddingStart,
                titleBar.popupPaddingTop, titleBar.popupPaddingEnd, titleBar.popupPaddingBottom);

        // The custom view may still sit in an earlier popup's container, so it is detached first;
        // adding a view that already has a parent would throw IllegalStateException.
        if (titleBar.popupCustomView != null) {
            final ViewParent parent = titleBar.popupCustomView.getParent();
            if (parent != null) {
                final ViewGroup parentViewGroup = (ViewGroup) parent;
                parentViewGroup.removeView(titleBar.popupCustomView);
            }
            popupViewContainerLinearLayout.addView(titleBar.popupCustomView);
        }

        if (titleBar.popupElevation > 0) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margins leave room around the container for its elevation shadow; the same
            // amount is used again in the window offsets below.
            int padding = DensityUtils.dpToPx(titleBar.popupElevation * 2);
            layoutParams.setMargins(padding, padding, padding, padding);
            popupViewContainerLinearLayout.setLayoutParams(layoutParams);
            popupViewContainerLinearLayout.setElevation(titleBar.popupElevation);
        }

        final List<TitleBar.MenuItem> popupMenuItemList = menuItems;
        final LayoutInflater inflater = LayoutInflater.from(titleBar.getContext());
        int menuItemCount = popupMenuItemList.size();

        // With startIndex at or past the list size, no rows are added.
        for (int i = startIndex; i < menuItemCount; ++i) {
            final TitleBar.MenuItem popupMenuItem = popupMenuItemList.get(i);

            LinearLayout menuItemLinearLayout = (LinearLayout)
                    inflater.inflate(R.layout.th_popup_action_menu_item, popupViewContainerLinearLayout, false);

            // A negative popupItemMinWidth keeps the row layout's own minimum width.
            if (titleBar.popupItemMinWidth >= 0) {
                menuItemLinearLayout.setMinimumWidth(titleBar.popupItemMinWidth);
            }

            final ImageView iconImageView = menuItemLinearLayout.findViewById(R.id.iv_menu_item_icon);
            TitleBar.Icon icon = popupMenuItem.icon;
            // The icon view is hidden when the item has no icon, when its resId is 0, or when the
            // drawable fails to load.
            if (icon != null) {
                Context context = titleBar.getContext();
                int iconResId = icon.resId;
                Drawable drawable;
                if (iconResId != 0) {
                    drawable = AppCompatResources.getDrawable(context, iconResId);
                } else {
                    drawable = null;
                }
                if (drawable != null) {
                    iconImageView.setImageDrawable(drawable);
                } else {
                    iconImageView.setVisibility(View.GONE);
                }
            } else {
                iconImageView.setVisibility(View.GONE);
            }

            // Tinting applies only when tintEnabled is set; a tintColorRes of 0 falls back to the
            // shared popup icon tint color.
            if (popupMenuItem.tintEnabled) {
                if (popupMenuItem.tintColorRes != 0) {
                    iconImageView.setColorFilter(titleBar.getResources().getColor(popupMenuItem.tintColorRes));
                } else {
                    iconImageView.setColorFilter(titleBar.getResources().getColor(R.color.th_popup_menu_icon_tint));
                }
            }

            final TextView nameTextView = menuItemLinearLayout.findViewById(R.id.tv_menu_item_name);
            TitleBar.Label name = popupMenuItem.name;
            // Literal text takes precedence; only a null text falls back to the string resource
            // name.resId.
            String nameText = name.text;
            if (nameText == null) {
                nameText = titleBar.getContext().getString(name.resId);
            }
            nameTextView.setText(nameText);

            if (popupMenuItem.tintEnabled) {
                if (popupMenuItem.tintColorRes != 0) {
                    nameTextView.setTextColor(titleBar.getResources().getColor(popupMenuItem.tintColorRes));
                } else {
                    nameTextView.setTextColor(titleBar.getResources().getColor(R.color.th_popup_menu_text_color));
                }
            }

            // Disabled rows are dimmed to 30% opacity and disabled, so the listener set below
            // stays attached but does not fire on tap.
            if (popupMenuItem.disabled) {
                nameTextView.setAlpha(0.3f);
                iconImageView.setAlpha(0.3f);
                menuItemLinearLayout.setEnabled(false);
            }

            // i is the position in the full menuItems list, not the position among the visible
            // rows.
            menuItemLinearLayout.setOnClickListener(new MenuItemClickListener(titleBar, popupMenuItem, i));

            String highlightTagString = null;
            if (!TextUtils.isEmpty(highlightTagString)) {
                TextView highlightTextView = menuItemLinearLayout.findViewById(R.id.tv_highlight_text);
                highlightTextView.setVisibility(View.VISIBLE);
                highlightTextView.setText(highlightTagString);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupViewContainerLinearLayout.addView(menuItemLinearLayout, layoutParams);
        }

        // measure(0, 0) passes UNSPECIFIED specs, so the container reports its natural width,
        // including any elevation margins, and that width becomes the window width.
        popupViewContainerFrameLayout.measure(0, 0);
        int menuMinWidth = popupViewContainerFrameLayout.getMeasuredWidth();

        titleBar.popupWindow = new PopupWindow(popupViewContainerFrameLayout, menuMinWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        // A non-null background drawable is set on the window; PopupWindow relies on one for
        // outside-touch and back-key dismissal on older platform versions.
        final BitmapDrawable background = new BitmapDrawable();
        titleBar.popupWindow.setBackgroundDrawable(background);

        final boolean isRtl = AndroidUtil.isRtl(titleBar.getContext());

        // One visible item, or none, uses the single-item animation; the RTL variants mirror the
        // direction.
        if ((menuItemCount - startIndex) <= 1) {
            titleBar.popupWindow.setAnimationStyle(
                    isRtl ? R.style.th_title_bar_menu_popup_animation_single_rtl
                            : R.style.th_title_bar_menu_popup_animation_single);
        } else {
            titleBar.popupWindow.setAnimationStyle(
                    isRtl ? R.style.th_title_bar_menu_popup_animation_rtl
                            : R.style.th_title_bar_menu_popup_animation);
        }

        // Starting from minus the anchor height lifts the popup so its top lines up with the
        // anchor's top instead of its bottom.
        int verticalOffset = -anchorView.getHeight();
        int horizontalOffset = 0;

        // With elevation set, the offsets shift the window by twice the margin added above, toward
        // the end side horizontally and upward.
        if (titleBar.popupElevation > 0) {
            if (isRtl) {
                horizontalOffset -= 1 * 2 * DensityUtils.dpToPx(titleBar.popupElevation * 2);
            } else {
                horizontalOffset += 1 * 2 * DensityUtils.dpToPx(titleBar.popupElevation * 2);
            }
            verticalOffset -= 1 * 2 * DensityUtils.dpToPx(titleBar.popupElevation * 2);
        }

        titleBar.popupWindow.showAsDropDown(anchorView, horizontalOffset, verticalOffset, Gravity.END | Gravity.BOTTOM);

        // These flags are set after the window is shown, so update() is needed to apply them to
        // the visible window.
        titleBar.popupWindow.setFocusable(true);
        titleBar.popupWindow.setTouchable(true);
        titleBar.popupWindow.setOutsideTouchable(true);
        titleBar.popupWindow.update();

        // Each show creates a new window, so a new dismiss listener is attached every time.
        titleBar.popupWindow.setOnDismissListener(new PopupDismissListener(titleBar));

        if (titleBar.popupMenuListener != null) {
            titleBar.popupMenuListener.onPopupShown();
        }
    }
}

/*
 * Builds a screen header from a layout inflated into itself, and keeps its whole state in public
 * fields that the nested Configure writes and refresh() turns into views. Configure's setters only
 * store values; nothing changes on screen until apply(), refresh() or one of the methods that
 * forward to refresh() runs. refresh() paints the background, elevation, divider, title and back
 * button, then refreshRightButtons() rebuilds the right-hand container from nothing, splitting the
 * visible buttons between the bar and a popup opened from a generated "more" button.
 * switchTitleMode swaps the mode view for a search box whose listeners are attached on first use.
 * Insets are applied as top padding only while applyWindowInsets is set.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

import app.ui.titlebar.ClearTextClickListener;
import app.ui.titlebar.PopupMenuBuilder;
import app.ui.titlebar.ResultForwarder;
import app.ui.titlebar.SearchEditorActionListener;
import app.ui.titlebar.TitleBarLongClickListener;
import common.Logger2;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * The screens' title bar: a back button, the title, and the right-hand buttons. Buttons past
 * maxRightButtons, and every menu item, go into a popup menu behind a "more" button. Each button
 * and menu item calls its click listener. getConfigure() sets it up; apply() (or refresh()) shows
 * the current state.
 */
public class TitleBar extends FrameLayout {
    public static final Logger2 LOG = Logger2.create(TitleBar.class);

    /**
     * Which of the two header layouts is shown; switchTitleMode hides one view and shows the
     * other.
     */
    public enum TitleMode {
        View, Search
    }

    /** A click on a title bar button or menu item. */
    public interface ButtonClickListener extends View.OnClickListener {
    }

    /** Shows the popup menu under the view that was clicked. */
    public interface PopupMenuPresenter {
        void show(View anchorView);
    }

    public interface PopupMenuListener {
        void onPopupShown();

        void onPopupDismissed();
    }

    /** Primary and secondary actions of a screen that hosts the bar (e.g. a player overlay). */
    public interface Callback {
        void onPrimaryAction();

        void onSecondaryAction();
    }

    /** An icon by drawable resource; 0 is no icon. */
    public static class Icon {
        /**
         * Zero means no icon: createButtonView then leaves the image unset but still applies the
         * tint.
         */
        public final int resId;

        public Icon(int resId) {
            this.resId = resId;
        }
    }

    /** A text, given as is or by string resource. */
    public static class Label {
        public final String text;
        public final int resId;

        public Label(String text) {
            this.text = text;
            this.resId = 0;
        }

        public Label(int resId) {
            this.text = null;
            this.resId = resId;
        }

        /**
         * Literal text wins over the resource; with neither (text null and resId 0) this returns
         * null.
         */
        public String getText(Context context) {
            return text != null ? text : (resId != 0 ? context.getString(resId) : null);
        }
    }

    /** One button of the bar or item of its popup menu. */
    public static class MenuItem {
        /**
         * Zero means unnamed: addButton registers only nonzero ids in buttonsById.
         */
        public int id;
        public Icon icon;
        public Label name;
        public View.OnClickListener clickListener;
        /** A view shown in place of the icon. */
        public View customView;
        /**
         * Tinting needs both tintEnabled true and a nonzero tintColorRes; otherwise the bar's
         * iconColor is used.
         */
        public boolean tintEnabled;
        public int tintColorRes;
        /**
         * A disabled button stays on the bar but is not clickable, and its whole tile is drawn at
         * 30% alpha.
         */
        public boolean disabled;
        /**
         * Invisible items are left out of both the bar and the popup on the next refresh.
         */
        public boolean visible = true;
        /** Shown in the popup menu rather than on the bar. */
        public boolean inOverflowMenu;
        public boolean highlighted;

        public MenuItem() {
        }

        public MenuItem(Icon icon, Label name, View.OnClickListener clickListener) {
            this.icon = icon;
            this.name = name;
            this.clickListener = clickListener;
        }
    }

    /** The search box of the Search mode. */
    public static class SearchBox {
        public final EditText editText;
        public final View clearButton;

        public SearchBox(EditText editText, View clearButton) {
            this.editText = editText;
            this.clearButton = clearButton;
        }
    }

    /**
     * Sets up the bar; apply() shows the result.
     */
    public static class Configure {
        public final TitleBar titleBar;
        /**
         * Holds the last value passed to setTopInset; apply() does not read it.
         */
        public int topInset;

        public Configure(TitleBar titleBar) {
            this.titleBar = titleBar;
        }

        /** Clears title, back button, buttons and menu items. */
        public Configure reset() {
            // New lists replace the old ones rather than clearing them, so a list obtained earlier
            // keeps its items. Colors, style, title visibility and maxRightButtons stay as they
            // were.
            TitleBar bar = titleBar;
            bar.title = null;
            bar.backIconRes = 0;
            bar.backClickListener = null;
            bar.rightButtons = new ArrayList<>();
            bar.menuItems = new ArrayList<>();
            bar.buttonsById.clear();
            return this;
        }

        public Configure prepare() {
            return reset();
        }

        public Configure setDefaults() {
            return reset();
        }

        /** Style of the hosting screen (1: light, 2: over dark content). */
        public Configure setStyle(int style) {
            // Only stored; refresh() does not read it.
            titleBar.style = style;
            return this;
        }

        public Configure setTitle(CharSequence title) {
            titleBar.title = title;
            return this;
        }

        public Configure setTitle(int resId) {
            // The resource is resolved to text at once and stored like a literal title.
            return setTitle(titleBar.getContext().getString(resId));
        }

        public Configure setTitleText(CharSequence title) {
            return setTitle(title);
        }

        public Configure setTitleRes(int resId) {
            return setTitle(resId);
        }

        public Configure setTitleColor(int colorRes) {
            // Takes a color resource, not a color value, and resolves it now through
            // Context.getColor.
            titleBar.titleTextColor = titleBar.getContext().getColor(colorRes);
            return this;
        }

        public Configure setTitleColorRes(int colorRes) {
            return setTitleColor(colorRes);
        }

        public Configure setTitleTypeface(Typeface typeface) {
            titleBar.titleTypeface = typeface;
            return this;
        }

        public Configure setTitleVisibility(int visibility) {
            titleBar.titleVisibility = visibility;
            return this;
        }

        public Configure setTitleMode(int titleMode) {
            titleBar.titleLines = titleMode;
            return this;
        }

        public Configure applyTitleEllipsize() {
            // Always END; once set, renderTitle applies it on every refresh and reset() does not
            // clear it.
            titleBar.titleEllipsize = TextUtils.TruncateAt.END;
            return this;
        }

        public Configure refreshTitle() {
            titleBar.renderTitle();
            return this;
        }

        public Configure setBackButton(int iconRes, View.OnClickListener listener) {
            titleBar.backIconRes = iconRes;
            titleBar.backClickListener = listener;
            // Forces the back button visible, though refresh() still hides it while iconRes is 0.
            titleBar.leftIconVisibility = View.VISIBLE;
            return this;
        }

        public Configure setLeftButton(int iconRes, View.OnClickListener listener) {
            return setBackButton(iconRes, listener);
        }

        public Configure setLeftImageButton(int iconRes, View.OnClickListener listener) {
            return setBackButton(iconRes, listener);
        }

        public Configure setBackButtonVisible(boolean visible) {
            // Matters only while backIconRes is nonzero, since refresh() hides the button
            // otherwise.
            titleBar.leftIconVisibility = visible ? View.VISIBLE : View.GONE;
            return this;
        }

        public Configure hideBackButton() {
            return setBackButtonVisible(false);
        }

        public Configure setBackgroundColorRes(int colorRes) {
            titleBar.backgroundColor = titleBar.getContext().getColor(colorRes);
            return this;
        }

        public Configure setBackground(int colorRes) {
            return setBackgroundColorRes(colorRes);
        }

        public Configure setMaxVisibleButtons(int count) {
            // When a "more" button is needed it takes one of these places: with count 2 and three
            // buttons, one button shows plus "more".
            titleBar.maxRightButtons = count;
            return this;
        }

        /** Menu items always show in the popup; kept for the callers that say so. */
        public Configure setMenuInPopup(boolean inPopup) {
            return this;
        }

        public Configure setDividerVisible(boolean visible) {
            titleBar.dividerVisible = visible;
            return this;
        }

        public void apply() {
            // None of the Configure setters change the screen until this runs.
            titleBar.refresh();
        }
    }

    public final Configure config = new Configure(this);

    public CharSequence title;
    public int style;
    public Typeface titleTypeface;
    public int titleTextColor;
    /**
     * Used only for a non-empty title; an empty or null title hides the view whatever this says.
     */
    public int titleVisibility = View.VISIBLE;
    public int titleLines;
    public TextUtils.TruncateAt titleEllipsize;
    public int iconColor;
    public int backgroundColor;
    public float titleElevation;
    public boolean dividerVisible;
    public int backIconRes;
    public View.OnClickListener backClickListener;
    public int leftIconVisibility = View.VISIBLE;

    public List<MenuItem> rightButtons = new ArrayList<>();
    public List<MenuItem> menuItems = new ArrayList<>();
    public final SparseArray<MenuItem> buttonsById = new SparseArray<>();
    public int maxRightButtons = 2;

    public TitleMode titleMode = TitleMode.View;
    /**
     * The mode in force before the last switchTitleMode call.
     */
    public TitleMode lastTitleMode;
    public SearchBox searchBox;

    public PopupWindow popupWindow;
    public Drawable popupBackground;
    public View popupCustomView;
    public float popupElevation;
    public int popupItemMinWidth = -1;
    public int popupPaddingStart;
    public int popupPaddingTop;
    public int popupPaddingEnd;
    public int popupPaddingBottom;
    public int menuTextColor;
    public PopupMenuListener popupMenuListener;

    public Callback callback;
    public boolean applyWindowInsets;
    /**
     * The last insets received, kept even while they are not applied.
     */
    public Insets systemBarInsets = Insets.NONE;

    public final ViewGroup modeView;
    public final ImageView backButton;
    public final TextView titleView;
    public final LinearLayout rightButtonContainer;
    public final View divider;
    public final View progressBar;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.th_title_bar, this, true);
        modeView = findViewById(R.id.mode_view);
        backButton = findViewById(R.id.th_btn_title_left_button);
        titleView = findViewById(R.id.th_tv_title);
        rightButtonContainer = findViewById(R.id.ll_right_button_container);
        divider = findViewById(R.id.th_v_title_divider);
        progressBar = findViewById(R.id.th_pb_title_progress);
        // Defaults come from the layout's own title color, and icons are tinted with the same
        // color until changed.
        titleTextColor = titleView.getCurrentTextColor();
        iconColor = titleTextColor;
        ViewCompat.setOnApplyWindowInsetsListener(this, new ResultForwarder(this));
    }

    public Configure getConfigure() {
        return config;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        // Redraws only the title; other pending Configure changes wait for refresh().
        renderTitle();
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /** Hides the page-loading progress line under the bar. */
    public void stopProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public void setTitleBackgroundColor(int color) {
        backgroundColor = color;
        // Applied at once and stored, so the next refresh() paints the same color.
        setBackgroundColor(color);
    }

    /** Shows at most count buttons on the bar; the rest go into the popup menu. */
    public void setRightButtonCount(int count) {
        // Takes effect on the next refresh.
        maxRightButtons = count;
    }

    /** Adds a right-hand button at the given position. */
    public void addButton(MenuItem item, int position) {
        // A position past the end appends; a negative one makes add throw
        // IndexOutOfBoundsException. A repeated id replaces the earlier map entry, but both items
        // stay in the list. The button shows only after a refresh.
        rightButtons.add(Math.min(position, rightButtons.size()), item);
        if (item.id != 0) {
            buttonsById.put(item.id, item);
        }
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backClickListener = listener;
        // Set on the view at once as well as stored, so the next refresh() keeps it.
        backButton.setOnClickListener(listener);
    }

    /** Keeps the bar clear of the status bar: its top padding follows the inset. */
    public void setTopInset(int topInset) {
        config.topInset = topInset;
        // Only the top padding is replaced; left, right and bottom keep their values.
        setPadding(getPaddingLeft(), topInset, getPaddingRight(), getPaddingBottom());
    }

    public void updateSystemBarInsets(Insets insets) {
        systemBarInsets = insets;
        // With applyWindowInsets off, the insets are only stored.
        if (applyWindowInsets) {
            setTopInset(insets.top);
        }
    }

    public void switchTitleMode(TitleMode mode) {
        // The previous mode is recorded even when mode is unchanged, so two calls with Search
        // leave lastTitleMode as Search.
        lastTitleMode = titleMode;
        titleMode = mode;
        View searchView = findViewById(R.id.th_ll_search);
        if (mode == TitleMode.Search) {
            // Built on the first switch to Search and reused afterwards, so its two listeners are
            // attached only once.
            if (searchBox == null) {
                searchBox = new SearchBox(findViewById(R.id.th_et_search), findViewById(R.id.th_btn_clear_search));
                searchBox.editText.setOnEditorActionListener(new SearchEditorActionListener(this, searchBox));
                searchBox.clearButton.setOnClickListener(new ClearTextClickListener(this, searchBox));
            }
            searchView.setVisibility(View.VISIBLE);
            modeView.setVisibility(View.GONE);
        } else {
            searchView.setVisibility(View.GONE);
            modeView.setVisibility(View.VISIBLE);
        }
    }

    public void renderTitle() {
        titleView.setText(title);
        titleView.setTextColor(titleTextColor);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : titleVisibility);
        // Typeface and ellipsize are applied only when non-null; setting either back to null
        // leaves the earlier value on the view.
        if (titleTypeface != null) {
            titleView.setTypeface(titleTypeface);
        }
        if (titleEllipsize != null) {
            titleView.setEllipsize(titleEllipsize);
        }
    }

    /** Shows the bar as configured: colors, title, back button, buttons and the popup menu. */
    public void refresh() {
        setBackgroundColor(backgroundColor);
        setElevation(titleElevation);
        divider.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
        renderTitle();
        // Icon and tint are set only for a nonzero resource; with 0 the button is hidden below
        // whatever leftIconVisibility says.
        if (backIconRes != 0) {
            backButton.setImageResource(backIconRes);
            backButton.setColorFilter(iconColor);
        }
        backButton.setVisibility(backIconRes != 0 ? leftIconVisibility : View.GONE);
        // Set on every refresh, so a null listener clears an earlier one.
        backButton.setOnClickListener(backClickListener);
        refreshRightButtons();
    }

    public void refreshRightButtons() {
        // Rebuilt from nothing each time: all tiles are removed and new ones created.
        rightButtonContainer.removeAllViews();
        List<MenuItem> shown = new ArrayList<>();
        // Visible items meant for the bar, in list order; the first onBar of them are shown.
        for (MenuItem item : rightButtons) {
            if (item.visible && !item.inOverflowMenu) {
                shown.add(item);
            }
        }
        List<MenuItem> popupItems = new ArrayList<>();
        int onBar = shown.size();
        List<MenuItem> overflow = new ArrayList<>();
        for (MenuItem item : rightButtons) {
            if (item.visible && item.inOverflowMenu) {
                overflow.add(item);
            }
        }
        // "More" is needed when shown items exceed the limit, or any menu item or visible overflow
        // item exists. Example: maxRightButtons 2, three shown items: onBar becomes 1, so item one
        // stays and items two and three head the popup, then overflow, then menu items. Two shown
        // items plus one menu item also give onBar 1. With a limit of 0 or 1, every shown item
        // goes to the popup.
        if (onBar > maxRightButtons || !menuItems.isEmpty() || !overflow.isEmpty()) {
            // One place is kept for the "more" button.
            onBar = Math.min(onBar, Math.max(0, maxRightButtons - 1));
            popupItems.addAll(shown.subList(onBar, shown.size()));
            popupItems.addAll(overflow);
            popupItems.addAll(menuItems);
        }
        for (int i = 0; i < onBar; i++) {
            MenuItem item = shown.get(i);
            View view;
            View button;
            // A custom view is first taken out of any earlier parent, since addView throws
            // IllegalStateException for a view that already has one; it serves as both tile and
            // clickable.
            if (item.customView != null) {
                view = item.customView;
                button = view;
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            } else {
                view = createButtonView(item.icon, item);
                // Otherwise the clickable is the inner image of a newly inflated tile, while alpha
                // and adding apply to the whole tile.
                button = view.findViewById(R.id.ib_right_button);
            }
            button.setOnClickListener(item.clickListener);
            if (item.name != null) {
                // Named items get an accessibility description and a long-press listener built
                // from the same text.
                button.setContentDescription(item.name.getText(getContext()));
                button.setOnLongClickListener(new TitleBarLongClickListener(this, item.name.getText(getContext())));
            }
            button.setEnabled(!item.disabled);
            view.setAlpha(item.disabled ? 0.3f : 1f);
            rightButtonContainer.addView(view);
        }
        if (!popupItems.isEmpty()) {
            // No item is passed, so the "more" tile gets the default iconColor tint and no
            // highlight dot.
            View moreView = createButtonView(new Icon(R.drawable.th_ic_vector_more), null);
            View more = moreView.findViewById(R.id.ib_right_button);
            // Given a fixed id, so it can be found with findViewById after each rebuild.
            more.setId(R.id.th_btn_title_more);
            more.setContentDescription(getContext().getString(R.string.th_more));
            // A new builder is made on each refresh, holding the popup items computed above.
            PopupMenuBuilder popupMenu = new PopupMenuBuilder(this, popupItems, 0);
            more.setOnClickListener(popupMenu::show);
            rightButtonContainer.addView(moreView);
        }
    }

    public void refreshButtons() {
        refreshRightButtons();
    }

    /**
     * refreshMenu, update, render and updateLayout all run the full refresh, not only the buttons.
     */
    public void refreshMenu() {
        refresh();
    }

    public void update() {
        refresh();
    }

    public void render() {
        refresh();
    }

    public void updateLayout() {
        refresh();
    }

    /** A right-hand button: its icon, tinted, and the highlight dot of a highlighted item. */
    public View createButtonView(@Nullable Icon icon, @Nullable MenuItem item) {
        // Inflated against the container for its layout params but not attached; the caller adds
        // it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.th_title_button, rightButtonContainer, false);
        ImageView image = view.findViewById(R.id.ib_right_button);
        if (icon != null && icon.resId != 0) {
            image.setImageResource(icon.resId);
        }
        // Example: an item with tintEnabled true and tintColorRes 0 still gets iconColor, as does
        // a call with no item.
        int tint = item != null && item.tintEnabled && item.tintColorRes != 0
                ? getContext().getColor(item.tintColorRes) : iconColor;
        image.setColorFilter(tint);
        view.findViewById(R.id.iv_highlight_dot).setVisibility(item != null && item.highlighted ? View.VISIBLE : View.GONE);
        return view;
    }

    /** Called when a popup menu item is clicked: closes the popup, then runs the item. */
    public void onMenuItemClicked(View view, MenuItem item) {
        // The popup is dismissed before the listener runs; an item with no listener just closes
        // it.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (item.clickListener != null) {
            item.clickListener.onClick(view);
        }
    }
}

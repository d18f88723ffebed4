/*
 * Provides the subtitle action sheet that slides over the video player inside the activity's
 * content view. On first use, show attaches the sheet, lays the panel out for the current
 * orientation, slides the overlay in and fills the title, the subtitle name and the menu. resume
 * repeats that refresh without attaching the view or animating. dismiss slides the overlay out,
 * relies on slideOut to hide the view when the animation ends, and then notifies the dismiss
 * listener and the player controller. bindSubtitle stores the subtitle path and on/off flag that
 * updateSubtitleName and rebuildMenu read.
 */
package app.player.ui2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.SubtitleMenuAdapter;
import app.player.FullScreenVideoController;
import app.player.PlayerCallbackAdapter2;
import app.ui.tasks.SecurityLockTask;
import app.util.AndroidUtil;
import app.util.DensityUtils;

import common.Logger2;

import model.SubtitleMenuItem;
import model.SubtitleMenuItem.SubtitleMenuAction;

import pdownloader.social.media.saver.video.downloader.R;

import subtitle2.SubtitleController;

import ui.subtitle.SubtitleSheetViewManager;

@SuppressWarnings("all")
public final class SubtitleSheetView extends FrameLayout implements SubtitleSheetViewManager.Sheet {

    public static final Logger2 LOG = new Logger2("SubtitleSheetView");

    /**
     * Supplies the context for loading the slide animations, so it must be set before show or
     * dismiss run.
     */
    public FragmentActivity activity;

    // -------------------------------------------------------------------------
    // Ui
    // -------------------------------------------------------------------------

    @Nullable
    public TextView titleView;
    @Nullable
    public TextView subtitleNameView;
    /**
     * Visible only in the portrait layout; layoutForOrientation sets it GONE in landscape.
     */
    @Nullable
    public View bottomPanel;
    /**
     * Repositioned and restyled by layoutForOrientation for each orientation.
     */
    @Nullable
    public View panelView;
    /**
     * Carries the slide-in and slide-out animations; show and dismiss use it without a null check,
     * so it must be assigned first.
     */
    @Nullable
    public View overlayView;
    /** The inflated sheet layout (the mask, the panel and the menu). */
    @Nullable
    public View rootView;
    /** A tap on the mask closes the sheet. */
    public boolean cancelable;

    // -------------------------------------------------------------------------
    // State
    // -------------------------------------------------------------------------

    @Nullable
    public SubtitleController controller;
    /**
     * Its items list is replaced in full by rebuildMenu, so it must be non-null before show,
     * resume or bindSubtitle trigger a rebuild.
     */
    public SubtitleMenuAdapter adapter;

    /**
     * A null or empty path means no subtitle: the name shows the none label and the menu drops the
     * toggle, sync and style entries.
     */
    public String subtitlePath;
    /**
     * Chooses between the turn-off and turn-on label and icon of the toggle entry.
     */
    public boolean subtitleEnabled;
    /** Hides the sheet when its dismiss animation ends. */
    private final SubtitleSheetViewManager.SlideOutListener slideOut = new SubtitleSheetViewManager.SlideOutListener(this);

    /**
     * Called from dismiss as soon as the slide-out starts, not when it finishes.
     */
    @Nullable
    public SubtitleSheetViewManager.SheetDismissCallback dismissListener;
    /**
     * Must be a PlayerCallbackAdapter2, because dismiss casts it to reach the full-screen
     * controller.
     */
    @Nullable
    public SubtitleSheetCallback callback;

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    public SubtitleSheetView(Context context) {
        super(context);
    }

    // -------------------------------------------------------------------------
    // Dependency Wiring
    // -------------------------------------------------------------------------

    public void setSubtitleController(@Nullable SubtitleController controller) {
        this.controller = controller;
    }

    public void setSubtitleSheetCallback(@Nullable SubtitleSheetCallback callback) {
        this.callback = callback;
    }

    // -------------------------------------------------------------------------
    // SubtitleSheetViewManager.Sheet implementation
    // -------------------------------------------------------------------------

    @Override
    public void setOnKeyListener(View.OnKeyListener l) {
        // Part of the Sheet interface; it behaves exactly like View.setOnKeyListener.
        super.setOnKeyListener(l);
    }

    @Override
    public void setOnDismissListener(@Nullable SubtitleSheetViewManager.SheetDismissCallback listener) {
        this.dismissListener = listener;
    }

    @Override
    public final void show() {
        // Only an Activity context gives access to the window, so with any other context show does
        // nothing.
        if (!(getContext() instanceof Activity)) return;

        ViewGroup root = ((Activity) getContext()).getWindow().findViewById(android.R.id.content);
        if (root == null) return;

        // The view is added only once; later calls reuse the attached view.
        if (getParent() == null) {
            root.addView(this);
        }

        layoutForOrientation();

        // Clearing hideAtEnd stops the listener of an earlier dismiss animation from hiding the
        // sheet after it has been shown again.
        slideOut.hideAtEnd = false;
        setVisibility(VISIBLE);
        int configOrientation = getContext().getResources().getConfiguration().orientation;
        Animation slideAnim;
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT: in portrait the overlay slides up
        // from the bottom, and in landscape it slides in from the side.
        if (configOrientation == 1) {
            slideAnim = AnimationUtils.loadAnimation((Context) activity, com.ironsource.adqualitysdk.sdk.R.anim.slide_up);
        } else {
            slideAnim = AnimationUtils.loadAnimation((Context) activity, R.anim.slide_left);
        }
        // Cancels any animation still running on the overlay, such as an unfinished slide-out,
        // before the slide-in starts.
        overlayView.clearAnimation();
        if (slideAnim != null) {
            overlayView.startAnimation(slideAnim);
        }

        if (titleView != null) {
            titleView.setText(R.string.th_video_player_subtitle);
        }

        updateSubtitleName();
        rebuildMenu();
    }

    @Override
    public final void hide() {
        // Hides the sheet at once, with no animation and no listener or controller calls, unlike
        // dismiss.
        setVisibility(GONE);
    }

    @Override
    public final void dismiss() {
        if (getContext() == null) return;
        overlayView.clearAnimation();

        Animation slideAnim;
        int configOrientation = getContext().getResources().getConfiguration().orientation;
        if (configOrientation == 1) {
            slideAnim = AnimationUtils.loadAnimation((Context) activity, R.anim.slide_down);
        } else {
            slideAnim = AnimationUtils.loadAnimation((Context) this.activity, R.anim.slide_right);
        }

        // With an animation, the view is hidden by slideOut when the animation ends; without one
        // it is hidden immediately.
        if (slideAnim != null) {
            slideOut.hideAtEnd = true;
            slideAnim.setAnimationListener(slideOut);
            overlayView.startAnimation(slideAnim);
        } else {
            setVisibility(GONE);
        }

        // Runs while the slide-out is still playing, so the listener sees the sheet as dismissed
        // before it actually disappears.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }

        if (callback != null) {
            FullScreenVideoController videoController = ((PlayerCallbackAdapter2) callback).controller;
            // Brings the controls back only when no options sheet is open and the controls are not
            // already visible.
            boolean shouldShowControls = videoController.optionsSheet == null && !videoController.controlsVisible;
            if (shouldShowControls) {
                videoController.showControls();
            }

        }
    }

    @Override
    public final void resume() {
        // Restores the sheet in place without re-adding it or playing the slide-in, then refreshes
        // the text and the menu and reapplies the orientation layout.
        slideOut.hideAtEnd = false;
        setVisibility(VISIBLE);
        if (titleView != null) {
            titleView.setText(R.string.th_video_player_subtitle);
        }
        updateSubtitleName();
        rebuildMenu();
        layoutForOrientation();
    }

    // Consumes touches so they do not reach the player underneath
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    // -------------------------------------------------------------------------
    // Internal Helpers
    // -------------------------------------------------------------------------

    public final void updateSubtitleName() {

        // Leaves the name untouched when there is no name view.
        if (this.subtitleNameView == null) {
            return;
        }
        if (this.subtitlePath != null && !this.subtitlePath.isEmpty()) {
            TextView nameChip = this.subtitleNameView;
            String displayName = this.subtitlePath;
            if (displayName != null && !displayName.isEmpty()) {
                // Shows only the part after the last slash; for example /sdcard/subs/movie.srt
                // shows movie.srt, while a path ending in a slash such as /sdcard/subs/ is shown
                // whole because no name follows the slash.
                int lastSlash = displayName.lastIndexOf('/');
                if (lastSlash >= 0 && lastSlash < displayName.length() - 1) {
                    int filenameStart = lastSlash + 1;
                    displayName = displayName.substring(filenameStart);
                }
            } else {
                displayName = "";
            }
            nameChip.setText(displayName);
        } else {
            this.subtitleNameView.setText(
                    getContext().getString(R.string.subtitle_none)
            );
        }
    }


    /**
     * When the orientation value is 1, the panel is docked full width at the bottom with the sheet
     * background, bottomPanel is shown and 56 dp of bottom padding is added. Otherwise the panel
     * is 400 dp wide and full height at the end edge on a dark background, bottomPanel is hidden
     * and the bottom padding is 24 dp. Without a panel or a context nothing changes.
     */
    public final void layoutForOrientation() {
        if (this.panelView != null) {
            if (getContext() != null) {
                if (AndroidUtil.getScreenOrientation(this.getContext()) == 1) {
                    RelativeLayout.LayoutParams layoutParams = androidx.fragment.app.o_2.a(-1, -2, 12);
                    this.panelView.setLayoutParams(layoutParams);
                    panelView.setBackgroundResource(R.drawable.bg_subtitle_bottom_sheet);
                    if (this.bottomPanel != null) {
                        this.bottomPanel.setVisibility(0);
                        this.bottomPanel.post(new SecurityLockTask(this, 2));
                    }

                    View panel = this.panelView;
                    panel.setPadding(panel.getPaddingLeft(), this.panelView.getPaddingTop(), this.panelView.getPaddingRight(), DensityUtils.dpToPx(56.0F));
                    this.panelView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewHeightListener(this));
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(400F), -1);
                    // Rule 21 is RelativeLayout.ALIGN_PARENT_END, which pins the panel to the end
                    // edge of its parent.
                    layoutParams.addRule(21);
                    this.panelView.setLayoutParams(layoutParams);
                    // #CC000000 is black at an alpha of 0xCC, roughly 80% opacity.
                    this.panelView.setBackgroundColor(Color.parseColor("#CC000000"));
                    if (this.bottomPanel != null) {
                        this.bottomPanel.setVisibility(8);
                    }
                    View panel = this.panelView;
                    panel.setPadding(panel.getPaddingLeft(), this.panelView.getPaddingTop(), this.panelView.getPaddingRight(), DensityUtils.dpToPx(24.0F));

                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // Menu Construction
    // -------------------------------------------------------------------------

    public final void rebuildMenu() {
        // The menu order is toggle, select file, online subtitles, adjust sync, style. The toggle,
        // sync and style entries appear only when a subtitle path exists, so with no path only the
        // select file and online entries remain.
        boolean videoHasSubtitle = this.subtitlePath != null && !this.subtitlePath.isEmpty();
        List<SubtitleMenuItem> items = new ArrayList<>();

        if (videoHasSubtitle) {
            String toggleLabel;
            if (this.subtitleEnabled) {
                toggleLabel = this.getContext().getString(R.string.turn_off_subtitle);
            } else {
                toggleLabel = this.getContext().getString(R.string.turn_on_subtitle);
            }

            int toggleIcon;

            if (this.subtitleEnabled) {
                toggleIcon = R.drawable.ic_vector_subtitle_turn_off;
            } else {
                toggleIcon = R.drawable.ic_vector_subtitle_turn_on;
            }
            SubtitleMenuAction action = SubtitleMenuAction.TOGGLE_SUBTITLE;
            SubtitleMenuItem item = new SubtitleMenuItem(action, toggleLabel, toggleIcon);
            items.add(item);
        }

        String selectLabel = this.getContext().getString(R.string.subtitle_select_file);
        int selectIcon = R.drawable.th_ic_vector_folder;
        SubtitleMenuAction action1 = SubtitleMenuAction.SELECT_FILE;
        SubtitleMenuItem item = new SubtitleMenuItem(action1, selectLabel, selectIcon);
        items.add(item);

        String onlineLabel = getContext().getString(R.string.subtitle_online);
        int onlineIcon = R.drawable.ic_vector_online_subtitles;
        SubtitleMenuAction action2 = SubtitleMenuAction.ONLINE_SUBTITLES;
        SubtitleMenuItem onlineItem = new SubtitleMenuItem(action2, onlineLabel, onlineIcon);
        items.add(onlineItem);

        if (videoHasSubtitle) {
            String adjustLabel = getContext().getString(R.string.subtitle_adjust_sync);
            int adjustIcon = R.drawable.ic_vector_adjust_subtitle_sync;
            SubtitleMenuAction adjustAction = SubtitleMenuAction.ADJUST_SYNC;
            SubtitleMenuItem adjustItem = new SubtitleMenuItem(adjustAction, adjustLabel, adjustIcon);
            items.add(adjustItem);
        }
        if (videoHasSubtitle) {
            String styleLabel = getContext().getString(R.string.subtitle_style);
            int styleIcon = R.drawable.ic_vector_subtitle_style;
            SubtitleMenuAction stylebAction = SubtitleMenuAction.SUBTITLE_STYLE;
            SubtitleMenuItem styleItem = new SubtitleMenuItem(stylebAction, styleLabel, styleIcon);
            items.add(styleItem);
        }

        // Replaces the adapter's list in place and refreshes the whole list, since the entry count
        // can change between rebuilds.
        SubtitleMenuAdapter menuAdapter = adapter;
        ArrayList menuItems = menuAdapter.items;
        menuItems.clear();
        menuItems.addAll(items);
        menuAdapter.notifyDataSetChanged();
    }

    // -------------------------------------------------------------------------
    // Binding
    // -------------------------------------------------------------------------

    public final void bindSubtitle(String subtitlePath, boolean subtitleEnabled) {
        // Stores both values first, so a later show or resume picks them up even when there is no
        // title view and nothing is refreshed now.
        this.subtitlePath = subtitlePath;
        this.subtitleEnabled = subtitleEnabled;

        if (titleView != null) {
            // Refreshes a sheet that is already built: a null or empty path switches the name to
            // the none label and trims the menu to the two file entries.
            if (subtitlePath != null && !subtitlePath.isEmpty()) {
                this.subtitlePath = subtitlePath;
                if (titleView != null) {
                    titleView.setText(R.string.th_video_player_subtitle);
                }

                updateSubtitleName();
                rebuildMenu();
            } else {
                if (titleView != null) {
                    titleView.setText(R.string.th_video_player_subtitle);
                }
                updateSubtitleName();
                rebuildMenu();
            }
        }
    }

    // -------------------------------------------------------------------------
    // Callback
    // -------------------------------------------------------------------------

    public interface SubtitleSheetCallback {
    }

}

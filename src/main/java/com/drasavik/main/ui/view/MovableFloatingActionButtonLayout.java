/*
 * Draggable floating pair of buttons over the browser page, with a detected-image counter, a tips
 * label, a loading animation and an error mark. initView binds the child views, and the update and
 * reset methods then work on those views directly. onTapped splits each tap by height: the upper
 * part goes to the click listener, and the lower part opens the image selection dialog on the
 * listener's browser fragment, or shows a toast when no images were found. updateDetectedCount and
 * resetDetectedVideoFab switch the buttons between their active and disabled looks.
 */
package com.drasavik.main.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.tracking.EventTracker;
import app.ui.DraggableRelativeLayout;

import app.browser.FabClickListener;
import app.browser.WebBrowserFragment2;

import config.ConfigManager;

import common.AppContextHolder;

import app.dialog.MediaSelectDialogFragment;

import pdownloader.social.media.saver.video.downloader.R;

import app.util.DensityUtils;
import app.util.LocaleUtil;

public class MovableFloatingActionButtonLayout extends DraggableRelativeLayout {
    public FloatingActionButton detectedImagesFab;
    public TextView detectedImagesTv;
    public ConstraintLayout detectedImagesLayout;
    public FloatingActionButton detectedVideoFab;
    public TextView tipsTv;
    public ImageView errorImageView;
    public LottieAnimationView lottieAnimationView;
    public TextView detectedVideosCountTv;
    public ImageView guideIcon;
    /**
     * Set through setOnFabClickListener, and null when no handler is set; onTapped casts it to
     * FabClickListener to reach its browser fragment.
     */
    public OnFabClickListener fabClickListener;

    public MovableFloatingActionButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onTapped(View view, float rawY) {
        int viewHeight = view.getHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // rawY is a screen coordinate, so subtracting the view's top on screen turns it into a
        // distance from the view's top edge; taps at or above that edge are dropped.
        float normalY = rawY - location[1] - DensityUtils.dpToPx(0.0f);
        float effectiveHeight = viewHeight - DensityUtils.dpToPx(0.0f) - DensityUtils.dpToPx(0.0f);
        if (normalY <= 0) {
            return;
        }

        // With the image group hidden there is only one target, so any tap below the top edge
        // counts as a click for the listener.
        if (detectedImagesLayout.getVisibility() != View.VISIBLE) {
            if (fabClickListener != null) {
                ((FabClickListener) fabClickListener).onFabClick();
            }
            return;
        }

        // The split point is half the height, with a 12dp dead zone on each side where a tap does
        // nothing. For example, with a 200px view, the zero-dp offsets at 0px and 12dp converting
        // to 36px, a tap under 64px goes to the listener, one over 136px goes to the image dialog,
        // and 64 to 136 is ignored.
        float middle = effectiveHeight / 2.0f;
        float buffer = DensityUtils.dpToPx(12);

        if (normalY < (middle - buffer)) {
            if (fabClickListener != null) {
                ((FabClickListener) fabClickListener).onFabClick();
            }
        } else if (normalY > (middle + buffer)) {
            if (fabClickListener != null && detectedImagesLayout.getVisibility() == View.VISIBLE) {
                // The listener's fragment supplies the page URL, title and web view for the
                // dialog, and its FAB menu is hidden first.
                WebBrowserFragment2 fragment = ((FabClickListener) fabClickListener).fragment;
                fragment.hideFabMenu();
                // updateDetectedCount shows this label only for a positive count, so its
                // visibility tells whether any image was found.
                if (fragment.movableFabLayout.detectedImagesTv.getVisibility() == View.VISIBLE) {
                    Context context = fragment.getContext();
                    Lifecycle.State currentState = fragment.getLifecycle().getCurrentState();
                    // The dialog is built only while the fragment has a context and is started or
                    // resumed; otherwise the tap is dropped without feedback.
                    if (context != null && (currentState == Lifecycle.State.STARTED
                            || currentState == Lifecycle.State.RESUMED)) {
                        MediaSelectDialogFragment selectDialogFragment = new MediaSelectDialogFragment();
                        Bundle args = new Bundle();
                        args.putBoolean("from_web_browser", true);
                        args.putString("referrer_url", fragment.getCurrentUrl());
                        args.putFloat("top_margin", DensityUtils.dpToPx(56f));
                        args.putInt("display_mode", 1);
                        String title;
                        // The title falls back from the fragment's stored title to the web view's
                        // own title, and is null when there is no web view.
                        if (fragment.webView == null) {
                            title = null;
                        } else {
                            title = fragment.title;
                            if (title == null) {
                                title = fragment.webView.getTitle();
                            }
                        }
                        args.putString("title", title);
                        args.putBoolean("image_select_all", false);
                        // The list maps the page's app type, as the video button's listener passes it.
                        args.putInt("app_type", com.bykv.vk.openvk.preload.geckox.c.j_2.g(com.bykv.vk.openvk.preload.geckox.c.j_2.e(fragment.getCurrentUrl())));
                        args.putBoolean("is_guide_mode", fragment.isOnGuidePage());
                        selectDialogFragment.setArguments(args);
                        ConfigManager.getInstance();
                        ConfigManager.LOG.log("clickImageFabInBrowser");
                        EventTracker.getInstance().trackEvent("click_image_detect_fab_in_browser", null);
                        fragment.showDialogFragment(selectDialogFragment, "ImageAndVideoDownloadSelectDialogFragment");
                    }
                } else {
                    // When no images were detected, a short toast is shown instead of an empty
                    // dialog.
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string
                            .no_pictures_detected), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final void initView() {
        // The child lookups follow super.initView, and updateDetectedCount(0) then starts the
        // image button in its disabled look with no count.
        super.initView();
        detectedImagesLayout = findViewById(R.id.ll_detected_images);
        detectedImagesFab = findViewById(R.id.fab_detected_images);
        detectedImagesTv = findViewById(R.id.tv_detected_images);
        detectedVideoFab = findViewById(R.id.fab_detected_videos);
        detectedVideosCountTv = findViewById(R.id.tv_detected_videos);
        tipsTv = findViewById(R.id.tv_video_tips);
        lottieAnimationView = findViewById(R.id.lottie_animation);
        errorImageView = findViewById(R.id.iv_detected_videos_error);
        guideIcon = findViewById(R.id.iv_guide_icon);
        updateDetectedCount(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.movable_fab_layout;
    }

    @Override
    public final boolean isLocked() {
        // Locked only while a listener is set and the tips label is showing.
        return this.fabClickListener != null && this.tipsTv != null && this.tipsTv.getVisibility() == View.VISIBLE;
    }

    public void setMarginBottom(int bottomMargin) {
        // Places the view so its bottom edge sits bottomMargin px above the parent's bottom, using
        // a zero-length animation so it jumps there. Example: a 1000px parent, a 150px view and a
        // 50px margin give y = 800. Before layout, both heights read 0.
        float translationY = ((View) getParent()).getHeight() - getHeight() - bottomMargin;
        animate().y(translationY).setDuration(0).start();
    }

    public final void updateDetectedCount(int count) {
        // Nothing happens until initView has bound the group and the label; the button itself is
        // not null-checked.
        if (!(detectedImagesLayout == null || detectedImagesTv == null)) {
            if (count > 0) {
                detectedImagesFab.setBackgroundTintList(ColorStateList.valueOf(AppContextHolder
                        .context.getColor(R.color.primary_color)));
                detectedImagesFab.setAlpha(1.0f);
                detectedImagesTv.setVisibility(View.VISIBLE);
                // Counts up to 999 are formatted with the app's locale, and larger ones become an
                // ellipsis, so 42 shows 42 and 1000 shows ···.
                detectedImagesTv.setText((count <= 999) ?
                        String.format(LocaleUtil.getLocale(), "%d", count) : "···");
            } else {
                // A count of zero or less gives the button the disabled tint at 80% opacity and
                // hides the label.
                detectedImagesFab.setBackgroundTintList(ColorStateList.valueOf(AppContextHolder
                        .context.getColor(R.color.fab_disabled)));
                detectedImagesFab.setAlpha(0.8f);
                detectedImagesTv.setVisibility(View.GONE);
            }
        }
    }

    public void setOnFabClickListener(OnFabClickListener listener) {
        this.fabClickListener = listener;
    }

    public final void resetDetectedVideoFab() {
        // Returns the video button to its idle look: animation, count and error mark hidden,
        // default icon, and disabled tint at 80% opacity. It uses the views from initView without
        // null checks, so initView must run first.
        lottieAnimationView.setVisibility(View.GONE);
        detectedVideoFab.setImageResource(R.drawable.ic_vector_video_floating_button);
        detectedVideoFab.setBackgroundTintList(ColorStateList.valueOf(AppContextHolder.context.getColor(R
                .color.fab_disabled)));
        detectedVideoFab.setAlpha(0.8f);
        detectedVideosCountTv.setVisibility(View.GONE);
        errorImageView.setVisibility(View.GONE);
    }

    public FloatingActionButton getDetectedVideoFab() {
        return detectedVideoFab;
    }

    public TextView getDetectedVideosCountTv() {
        return detectedVideosCountTv;
    }

    public interface OnFabClickListener {
        void onFabClick();
    }
}

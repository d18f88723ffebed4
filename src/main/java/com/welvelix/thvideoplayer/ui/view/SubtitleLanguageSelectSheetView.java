/*
 * Shows a sheet for choosing a subtitle language, laid over the activity's content root with the
 * same portrait and landscape layouts as the file browser sheet. The chosen language is kept in
 * selectedLanguage and forwarded to LanguageAdapter. show always detaches and re-adds the view, so
 * it ends up as the content root's last child. dismiss removes the view after the slide-out ends
 * and only then calls the dismiss listener. Animations are loaded with the context field, which
 * must be set before show or dismiss.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.mraid.CloseOrShowTask;
import app.mraid.MixedUiTask;

import app.adapter.LanguageAdapter;

import app.player.ui2.SettingsLayoutListener;

import app.util.DensityUtils;

import common.Logger2;

import pdownloader.social.media.saver.video.downloader.R;

import logging.LogHolder;

import ui.subtitle.SubtitleSheetViewManager;

public final class SubtitleLanguageSelectSheetView extends FrameLayout implements SubtitleSheetViewManager.Sheet {
    public static final Logger2 logger =
            new Logger2("SubtitleLanguageSelectSheetView");
    
    public View sheetContainer;
    public View sheetContent;
    
    /**
     * In portrait it is shown and a task is posted on it; in landscape it is hidden.
     */
    public View loadingView;
    public RecyclerView languageList;
    
    public SubtitleSheetViewManager.SheetDismissCallback dismissListener;
    
    public Button confirmButton;

    public LanguageSelectSheetCallback callback;
    
    /**
     * Kept even when no adapter exists yet.
     */
    public String selectedLanguage;

    public LanguageAdapter languageAdapter;
    
    /**
     * Used only to load the animations. It is separate from getContext() and must be set before
     * show or dismiss.
     */
    public Context context;

    public interface LanguageSelectSheetCallback {
    }

    public SubtitleLanguageSelectSheetView(Context context) {
        super(context);
    }

    public void setLanguageSelectSheetCallback(LanguageSelectSheetCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        super.setOnKeyListener(onKeyListener);
    }
    
    public void setSelectedLanguage(String language) {
        // The adapter, when present, is updated at once, so the highlighted row follows this
        // value.
        this.selectedLanguage = language;
        if (languageAdapter != null) {
            languageAdapter.selectLanguage(selectedLanguage);
        }
    }
    
    @Override
    public final void resume() {
        this.setVisibility(VISIBLE);
    }

    public final void updateLayout() {
        if (sheetContainer == null || getContext() == null) {
            return;
        }

        // The orientation is read on each call, so a rotation followed by this call switches
        // layouts.
        int orientation = getContext().getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏模式：底部弹出
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            sheetContainer.setLayoutParams(params);

            // 竖屏模式：设置底部圆角背景
            sheetContainer.setBackgroundResource(R.drawable.bg_subtitle_bottom_sheet);

            // 显示灰色遮罩层
            if (loadingView != null) {
                loadingView.setVisibility(VISIBLE);
                // The task is posted, so it runs after this layout change.
                loadingView.post(new CloseOrShowTask(this, 4));
            }

            // 设置底部 padding
            sheetContainer.setPadding(
                    sheetContainer.getPaddingLeft(),
                    sheetContainer.getPaddingTop(),
                    sheetContainer.getPaddingRight(),
                    DensityUtils.toPx(56.0f)
            );

            // 添加全局布局监听器，让内容自适应高度
            sheetContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                    new SettingsLayoutListener(this)
            );
        } else {
            // 横屏模式：从右侧滑出，固定宽度
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DensityUtils.toPx(400.0f),
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            sheetContainer.setLayoutParams(params);

            // 横屏模式：设置右侧半透明黑色背景
            sheetContainer.setBackgroundColor(Color.parseColor("#CC000000"));

            // 隐藏灰色遮罩层（横屏模式不显示）
            if (loadingView != null) {
                loadingView.setVisibility(GONE);
            }

            sheetContainer.setPadding(
                    sheetContainer.getPaddingLeft(),
                    sheetContainer.getPaddingTop(),
                    sheetContainer.getPaddingRight(),
                    DensityUtils.toPx(24.0f)
            );
        }
    }

    /** The activity's content root the portrait sheet is aligned to (set by the player). */
    public View contentRoot;

    /** In portrait the sheet takes the width of the activity's content root. */
    public final void alignToContentRoot() {
        // A width of 0 means the content root has not been laid out yet, so nothing is changed.
        if (sheetContainer == null || contentRoot == null || contentRoot.getWidth() <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = sheetContainer.getLayoutParams();
        // The width is set only when it differs, because setLayoutParams requests a new layout
        // each time. For example, with a 1080 px root and width 1000, the width becomes 1080; a
        // second call leaves it alone.
        if (params != null && params.width != contentRoot.getWidth()) {
            params.width = contentRoot.getWidth();
            sheetContainer.setLayoutParams(params);
        }
    }

    public final void adjustHeight() {
        if (sheetContainer == null) return;
        Context viewContext = this.getContext();
        if (viewContext != null) {
            int orientation = this.getContext().getResources().getConfiguration().orientation;
            // The value 1 is Configuration.ORIENTATION_PORTRAIT. Landscape heights are never
            // clamped.
            if (orientation == 1) {
                int maxHeight = DensityUtils.toPx(600.0F);
                int minHeight = DensityUtils.toPx(240.0F);
                ViewGroup.LayoutParams params = sheetContainer.getLayoutParams();
                if (params != null) {
                    int currentHeight = sheetContainer.getHeight();
                    // A height of 0 means the container has not been measured yet, so nothing
                    // changes. At density 2 the limits are 1200 and 480 px: a height of 1500
                    // becomes 1200, 300 becomes 480, and 800 stays.
                    if (currentHeight > 0) {
                        if (currentHeight > maxHeight) {
                            params.height = maxHeight;
                            sheetContainer.setLayoutParams(params);
                        } else if (currentHeight < minHeight) {
                            params.height = minHeight;
                            sheetContainer.setLayoutParams(params);
                        }
                    }
                }
            }
        }
    }
    
    @Override
    public final void hide() {
        // The view stays attached, and the dismiss listener is not called.
        this.setVisibility(GONE);
    }
    
    @Override
    public final void dismiss() {
        if (getContext() == null) {
            return;
        }

        Logger2 sharedLogger = LogHolder.logger;

        // 创建滑出动画
        Animation slideAnimation;
        int orientation = getContext().getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏模式：从底部向下滑出
            slideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        } else {
            // 横屏模式：向右滑出
            slideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_right);
        }

        // Cancels the running show animation before the slide-out starts.
        sheetContent.clearAnimation();
        if (slideAnimation != null) {
            sheetContent.startAnimation(slideAnimation);

            // 监听动画结束事件，然后移除 View
            slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationStart(Animation animation) {
                }

                @Override
                public final void onAnimationEnd(Animation animation) {
                    // After the slide-out ends, the view is removed from the content root and only
                    // then is the listener told.
                    if (SubtitleLanguageSelectSheetView.this.getContext() != null) {
                        ViewGroup parent = (ViewGroup) SubtitleLanguageSelectSheetView.this.getParent();
                        // If the view is already detached, there is nothing to remove, so only the
                        // listener is notified.
                        if (parent == null) {
                            if (dismissListener != null) {
                                dismissListener.onDismiss();
                            }
                        } else {
                            // With a non-Activity context, the view is neither removed nor
                            // reported as dismissed.
                            if (SubtitleLanguageSelectSheetView.this.getContext() instanceof Activity) {
                                Activity activity = (Activity) SubtitleLanguageSelectSheetView.this.getContext();
                                Window window = activity.getWindow();
                                if (window != null) {
                                    ViewGroup rootView = (ViewGroup) window.findViewById(android.R.id.content);
                                    if (rootView != null) {
                                        // The parent is checked again before removal.
                                        if ((ViewGroup) SubtitleLanguageSelectSheetView.this.getParent() != null) {
                                            rootView.removeView(SubtitleLanguageSelectSheetView.this);
                                        }

                                        // Called only when the content root was found.
                                        if (dismissListener != null) {
                                            dismissListener.onDismiss();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            // 如果动画为null，直接移除
            ViewGroup parent = (ViewGroup) this.getParent();
            if (parent != null && this.getContext() instanceof Activity) {
                Activity activity = (Activity) this.getContext();
                Window window = activity.getWindow();
                if (window != null) {
                    ViewGroup rootView = (ViewGroup) window.findViewById(android.R.id.content);
                    if (rootView != null && this.getParent() != null) {
                        rootView.removeView(this);
                    }
                }
            }
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }
    
    @Override
    public final void show() {
        // The context must be an Activity with a content root. Nothing here checks for null.
        Activity activity = (Activity) this.getContext();
        ViewGroup rootView = activity.getWindow().findViewById(android.R.id.content);
        // removeView is a no-op for a view that is not a child. Removing and re-adding always puts
        // the sheet on top of the content root's other children.
        rootView.removeView(this);
        // The orientation layout is applied before the view is attached.
        this.updateLayout();
        rootView.addView(this);
        // The posted task runs on a later main-thread turn, after the view has been added.
        this.post(new MixedUiTask(this, 4));
        Logger2 sharedLogger = LogHolder.logger;
        Animation slideAnimation;
        int orientation = this.getContext().getResources().getConfiguration().orientation;
        
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            slideAnimation = AnimationUtils.loadAnimation(context,
                    com.ironsource.adqualitysdk.sdk.R.anim.slide_up);
        } else {
            slideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left);
        }
        
        // Cancels any running slide-out before the slide-in starts.
        sheetContent.clearAnimation();
        if (slideAnimation != null) {
            sheetContent.startAnimation(slideAnimation);
        }
    }
    
    @Override
    public void setOnDismissListener(SubtitleSheetViewManager.SheetDismissCallback listener) {
        this.dismissListener = listener;
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // 只消费事件，防止穿透到下层视图
        return true;
    }
}

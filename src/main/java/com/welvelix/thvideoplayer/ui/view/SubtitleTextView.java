/*
 * Shows subtitle text in one or two inner TextViews and places the whole view vertically inside a
 * RelativeLayout parent, using only its topMargin. setSubtitleText fills the lines and then runs
 * tryLayoutPosition and onTextHeightChanged, which place the view at the bottom or pull it back
 * inside the parent. setUIVisible calls adjustForOverlays when the controls appear and
 * restorePositionIfNeeded when they hide. A drag runs through startDrag, requestDragStart,
 * beginDragging and stopDrag; requestDragStart can hold its work in pendingRunnable until
 * setUIVisible(false) runs it. currentTopMargin mirrors the applied margin, while savedTopMargin,
 * the per-orientation fields and bottomTopMargin hold the user position and the default bottom
 * position.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.model.SubtitleStyle;

import app.player.UiHideRequestListener;
import app.player.FullScreenVideoController;

import common.Logger2;

import pdownloader.social.media.saver.video.downloader.R;

import playback.PlaybackManager;
import playback.PlaybackState;


import app.player.ui2.SubtitleDragListener;
import app.player.ui2.SubtitleMarginAnimatorListener;

import app.util.DensityUtils;

/**
 * 字幕显示视图，支持拖动和自定义样式
 */
public class SubtitleTextView extends LinearLayout {

    public static final Logger2 logger = new Logger2("SubtitleTextView");

    /**
     * Starts as a freshly constructed SubtitleStyle until setStyle replaces it; getStyle returns
     * whatever is held here.
     */
    public SubtitleStyle style = new SubtitleStyle();
    public float density;
    /**
     * True from startDrag until stopDrag; while it is set, setUIVisible and setABLoopViewHeight
     * skip automatic repositioning, and stopDrag does nothing unless it is set.
     */
    public boolean dragging = false;
    /**
     * stopDrag compares it with currentTopMargin to decide whether the drag travelled at least
     * 20dp.
     */
    public int startTopMargin = 0; // 拖动开始时的topMargin
    /**
     * -1 means no position has been placed or saved yet; many methods branch on a negative value
     * here. setPositionToBottom, startDrag and stopDrag set it.
     */
    public int savedTopMargin = -1; // 保存的字幕位置
    /**
     * Stays -1 until stopDrag ends a drag in portrait or saveOrientationPosition copies
     * savedTopMargin into it; restorePositionIfNeeded reads it first when in portrait.
     */
    public int savedPortraitTopMargin = -1; // 保存的竖屏字幕位置
    public int savedLandscapeTopMargin = -1; // 保存的横屏字幕位置
    /**
     * Only in portrait, adjustForOverlays subtracts it from the top of the bottom obstacle, so the
     * subtitle also stays above the loop view.
     */
    public int abLoopViewHeight = 0; // AB循环控制视图的高度（竖屏时需要考虑）

    /**
     * Mirrors the last value given to setUIVisible; adjustForOverlays returns at once unless it is
     * true.
     */
    public boolean uiVisible = false;
    /**
     * requestDragStart casts this to UiHideRequestListener to reach the controller, so it must be
     * of that type.
     */
    public HideRequestListener hideRequestListener;
    /**
     * Drag start deferred by requestDragStart; setUIVisible(false) clears it and runs it once.
     */
    public Runnable pendingRunnable;
    /**
     * Non-null from start until end or cancel of an animateTopMargin animation; while it runs,
     * getEffectiveTopMargin does not compute the margin from window positions.
     */
    public ValueAnimator positionAnimator;
    public int titleBarHeight = 0; // 缓存标题栏高度，避免重复测量
    public int textHeight = 0; // 缓存字幕文本高度，避免重复测量（用于检测高度变化）
    /**
     * setSubtitleText sets this while a retry of tryLayoutPosition is posted; further texts skip
     * positioning until the posted retry clears it.
     */
    public boolean layoutPending = false; // 是否有待处理的布局请求（避免在布局过程中又请求绘制）
    public boolean autoAdjusted = false; // 是否因UI显示而自动调整了位置（用于区分自动调整和手动拖动）

    /**
     * Receives the whole text unless the text is split as bilingual; setStyle and setSubtitleText
     * write to it directly.
     */
    public final AppCompatTextView firstLineView;
    public final AppCompatTextView secondLineView;
    /**
     * beginDragging notifies it with onDraggingChanged(true) and stopDrag with false, after
     * casting it to analytics.SubtitlePauseListener.
     */
    public SubtitlePauseListener dragListener;
    /**
     * adjustForOverlays treats this and the two fields below as obstacles only when they are
     * non-null and VISIBLE.
     */
    public VideoBottomBarView bottomBarView;
    public VideoActionBarView actionBarView;
    public TitleBar titleBar;

    /**
     * Inflates the subtitle layout into this view (attachToRoot is true, so rootView is this
     * view), sets defaults for both lines and installs the drag touch handler.
     */
    public SubtitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // 设置方向为垂直以支持两个TextView
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.TRANSPARENT);
        setClickable(true);
        setFocusable(true);

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.th_view_subtitle_text, this, true);
        
        // 查找两个TextView
        firstLineView = rootView.findViewById(R.id.tv_subtitle_first_line);
        secondLineView = rootView.findViewById(R.id.tv_subtitle_second_line);
        
        // 设置第一个TextView样式
        if (firstLineView != null) {
            firstLineView.setGravity(Gravity.CENTER);
            firstLineView.setTextColor(Color.WHITE);
            firstLineView.setTextSize(16); // 16sp，第一语言
            firstLineView.setShadowLayer(4, 0, 2, Color.BLACK);
        }
        
        // 设置第二个TextView样式
        if (secondLineView != null) {
            secondLineView.setGravity(Gravity.CENTER);
            secondLineView.setTextColor(Color.WHITE);
            secondLineView.setTextSize(12); // 12sp，第二语言（较小）
            // The shadow keeps white text readable over bright video frames; radius 4 with a 2px
            // downward offset, the same on both lines.
            secondLineView.setShadowLayer(4, 0, 2, Color.BLACK);
            // 默认隐藏第二个TextView，只有在双语字幕时才显示
            secondLineView.setVisibility(GONE);
        }

        // Touch events go to SubtitleDragListener, which is given this view.
        setOnTouchListener(new SubtitleDragListener(SubtitleTextView.this));
    }

    /**
     * 判断字符串使用的语言文字类型
     * 支持：汉字、日文假名、韩文、阿拉伯文、印地语（天城文）、泰文、越南语、拉丁字母
     * @param text 要检测的文本
     * @return 脚本类型标识，如"chinese"、"japanese"、"korean"、"arabic"、"hindi"、"thai"、"vietnamese"、"latin"、"unknown"
     */
    public static String detectScript(String text) {
        // 检测各种语言字符
        boolean hasChinese = text.matches(".*[\\u4E00-\\u9FFF].*");        // 汉字
        // Each check searches the whole string for at least one character in the range, so one
        // character is enough to set the flag.
        boolean hasJapanese = text.matches(".*[\\u3040-\\u30FF\\u31F0-\\u31FF].*"); // 日文假名
        boolean hasKorean = text.matches(".*[\\uAC00-\\uD7AF].*");         // 韩文
        boolean hasLatin = text.matches(".*[a-zA-Z].*");                   // 拉丁字母
        boolean hasArabic = text.matches(".*[\\u0600-\\u06FF].*");         // 阿拉伯文
        boolean hasHindi = text.matches(".*[\\u0900-\\u097F].*");          // 印地语（天城文）
        boolean hasThai = text.matches(".*[\\u0E00-\\u0E7F].*");           // 泰文
        boolean hasVietnamese = text.matches(".*[\\u1E00-\\u1EFF].*");     // 越南语特有字符

        // 按优先级返回语言类型（确保每个字符串只匹配一种语言）
        if (hasChinese) {
            // The returns are tried in this fixed order, so text that mixes scripts gets the
            // earliest match: a line with both Han characters and kana returns chinese, and an
            // English line with one Arabic word returns arabic.
            return "chinese";
        } else if (hasJapanese) {
            return "japanese";
        } else if (hasKorean) {
            return "korean";
        } else if (hasArabic) {
            return "arabic";
        } else if (hasHindi) {
            return "hindi";
        } else if (hasThai) {
            return "thai";
        } else if (hasVietnamese) {
            // Vietnamese is checked before Latin, so a line like "Tiếng Việt", whose letter ế
            // falls in this range, returns vietnamese even though it also has plain Latin letters.
            return "vietnamese";
        } else if (hasLatin) {
            return "latin";
        } else {
            return "unknown";
        }
    }


    /**
     * Before an orientation change, copies savedTopMargin into the empty slot for the current
     * orientation, but only when it lies more than 10px from bottomTopMargin, and then posts
     * tryLayoutPosition. Example in portrait: saved 900 and bottom 1500 sets
     * savedPortraitTopMargin to 900; saved 1495 and bottom 1500 saves nothing. A slot that already
     * holds a value is never overwritten here.
     */
    public final void saveOrientationPosition() {
        ViewGroup parent = ((ViewGroup) getParent());
        if (parent == null) {
            // Without a parent the whole method posts itself again, and keeps doing so until the
            // view is attached.
            post(() -> saveOrientationPosition());
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        boolean isPortrait = (orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT);
        
        // 保存当前方向的位置（仅当用户拖动过时才保存）
        if (isPortrait) {
            if (savedPortraitTopMargin < 0 && savedTopMargin >= 0) {
                // 只有当用户拖动过时才保存（检查位置是否与初始位置不同）
                if (Math.abs(savedTopMargin - bottomTopMargin) > 10) {
                    savedPortraitTopMargin = savedTopMargin;
                    logger.debug("Orientation changing, saved portrait position from mSavedTopMargin: " + savedTopMargin);
                } else {
                    logger.debug("Orientation changing, skipped saving portrait position (not user dragged): " + savedTopMargin);
                }
            } else if (savedPortraitTopMargin >= 0) {
                logger.debug("Orientation changing, portrait position already saved: " + savedPortraitTopMargin);
            }
        } else {
            if (savedLandscapeTopMargin < 0 && savedTopMargin >= 0) {
                // 只有当用户拖动过时才保存（检查位置是否与初始位置不同）
                if (Math.abs(savedTopMargin - bottomTopMargin) > 10) {
                    savedLandscapeTopMargin = savedTopMargin;
                    logger.debug("Orientation changing, saved landscape position from mSavedTopMargin: " + savedTopMargin);
                } else {
                    logger.debug("Orientation changing, skipped saving landscape position (not user dragged): " + savedTopMargin);
                }
            } else if (savedLandscapeTopMargin >= 0) {
                logger.debug("Orientation changing, landscape position already saved: " + savedLandscapeTopMargin);
            }
        }
        
        // Posted rather than called, so it runs after the current message; if the parent still has
        // no height, tryLayoutPosition just returns false and is not retried here.
        post(() -> tryLayoutPosition());
    }
    
    /**
     * 调整字幕位置以避免被UI遮挡
     * 此方法会自动调整字幕的Y坐标，避免被BottomBar、ActionBar、TitleBar和ABLoopView遮挡
     * 如果底部栏和ActionBar都显示，会取它们中较靠上的那个进行避免（更保守）
     * 
     * 处理的遮挡：
     * 1. BottomBar顶部
     * 2. ActionBar顶部
     * 3. TitleBar底部
     * 4. ABLoopView顶部（仅竖屏，在底部UI上方）
     * 5. 屏幕边界（字幕不能超出屏幕）
     */
    public final void adjustForOverlays() {
        // Runs only while controls show; when they hide, restorePositionIfNeeded takes over
        // positioning.
        if (!uiVisible) {
            return;
        }

        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }

        // The cast requires a RelativeLayout parent; topMargin is the only coordinate this view is
        // positioned by.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        // 获取当前TopMargin
        int currentTop = getEffectiveTopMargin();
        // adjustedCurrentTop is moved by the steps below in turn: bottom obstacles push it up, the
        // title bar pushes it down, and the parent bound pushes it up again. A later step can
        // therefore undo part of an earlier one.
        int adjustedCurrentTop = currentTop;
        boolean needAdjust = false;
        
        // 获取字幕控件的高度（必须测量，避免返回0）
        int subtitleHeight = getHeight();
        // measure(0, 0) passes UNSPECIFIED specs, so before the first layout it yields the natural
        // content height instead of 0.
        if (subtitleHeight == 0) {
            // 如果控件未测量，先测量
            measure(0, 0);
            subtitleHeight = getMeasuredHeight();
        }
        
        // Computed once from the starting margin; the title-bar and boundary steps recompute from
        // adjustedCurrentTop.
        int subtitleBottom = adjustedCurrentTop + subtitleHeight;
        
        // 判断方向
        int orientation = getResources().getConfiguration().orientation;
        boolean isPortrait = (orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT);
        
        // 0. 考虑BottomBar和ActionBar的遮挡
        if (bottomBarView != null && bottomBarView.getVisibility() == VISIBLE) {
            // getOffsetWithin returns the bar's top in the parent's coordinates, the same system
            // as topMargin, so the two values can be compared directly.
            int finalBottomUITop = getOffsetWithin(bottomBarView);
            
            // 如果ActionBar也显示，取较靠上的那个（更保守，能避免所有内容）
            if (actionBarView != null && actionBarView.getVisibility() == VISIBLE) {
                int actionBarTop = getOffsetWithin(actionBarView);
                // Whichever bar starts higher on screen becomes the obstacle, so the subtitle
                // clears both.
                if (actionBarTop < finalBottomUITop) {
                    finalBottomUITop = actionBarTop;
                }
            }
            
            // 将竖屏模式下的 ABLoopView 高度也纳入遮挡区域
            if (isPortrait && abLoopViewHeight > 0) {
                finalBottomUITop -= abLoopViewHeight;
            }

            // 留出8dp的缓冲
            int bottomBuffer = DensityUtils.dpToPx(8);
            // Example, taking 8dp as 24px: obstacle top 1500 gives a threshold of 1476. A subtitle
            // at top 1450 with height 100 ends at 1550, which is 74 too low, so the top moves to
            // 1376.
            int subtitleThreshold = finalBottomUITop - bottomBuffer;
            
            // 如果字幕底部与底部UI重叠或接近（留出buffer），需要避免
            if (subtitleBottom > subtitleThreshold) {
                // 计算需要的调整距离（不超过父容器高度的1/3）
                int maxBottomAdjust = parent.getHeight() / 3;
                // The upward move is capped at a third of the parent height, and the result is
                // floored at 8dp from the top, so a very tall subtitle may still overlap the bar.
                int bottomAdjust = Math.min(subtitleBottom - subtitleThreshold, maxBottomAdjust);
                adjustedCurrentTop = Math.max(adjustedCurrentTop - bottomAdjust, DensityUtils.dpToPx(8));
                needAdjust = true;
                
                // 记录是否考虑了 ABLoopView
                boolean considerLoopView = isPortrait && abLoopViewHeight > 0;
                logger.debug("Subtitle is covered by BottomUI (BottomBar+ActionBar" + (considerLoopView ? "+ABLoopView" : "") + "), moving up by " + bottomAdjust + ", newTopMargin: " + adjustedCurrentTop);
            }
        } else if (actionBarView != null && actionBarView.getVisibility() == VISIBLE) {
            // 只有ActionBar显示
            int actionBarTop = getOffsetWithin(actionBarView);
            
            // Same computation as the branch above, with the action bar as the only obstacle.
            if (isPortrait && abLoopViewHeight > 0) {
                actionBarTop -= abLoopViewHeight;
            }
            
            int bottomBuffer = DensityUtils.dpToPx(8);
            int subtitleThreshold = actionBarTop - bottomBuffer;
            
            if (subtitleBottom > subtitleThreshold) {
                int maxBottomAdjust = parent.getHeight() / 3;
                int bottomAdjust = Math.min(subtitleBottom - subtitleThreshold, maxBottomAdjust);
                adjustedCurrentTop = Math.max(adjustedCurrentTop - bottomAdjust, DensityUtils.dpToPx(8));
                needAdjust = true;
                
                boolean considerLoopView = isPortrait && abLoopViewHeight > 0;
                logger.debug("Subtitle is covered by ActionBar" + (considerLoopView ? "+ABLoopView" : "") + ", moving up by " + bottomAdjust + ", newTopMargin: " + adjustedCurrentTop);
            }
        }
        
        // 1. 考虑TitleBar的遮挡
        if (titleBar != null && titleBar.getVisibility() == VISIBLE) {
            // 缓存TitleBar高度，避免重复测量
            int titleBarHeightValue = titleBar.getHeight();
            if (titleBarHeightValue == 0) {
                // 如果控件未测量，先测量
                titleBar.measure(0, 0);
                titleBarHeightValue = titleBar.getMeasuredHeight();
            }
            // Only a positive measurement replaces the cached height, so a title bar that measures
            // 0 still uses the last known height.
            if (titleBarHeightValue > 0) {
                titleBarHeight = titleBarHeightValue;
            }
            
            int titleBarTop = getOffsetWithin(titleBar);
            int titleBarBottom = titleBarTop + titleBarHeight;
            
            // 如果字幕顶部与TitleBar重叠或接近（留出24dp的buffer），需要避免
            int minTopMargin = titleBarBottom + DensityUtils.dpToPx(24);
            
            // Example, taking 24dp as 72px: title bar top 0 and height 150 give a minimum of 222,
            // so a subtitle at top 100 moves down by 122.
            if (adjustedCurrentTop < minTopMargin) {
                int titleAdjust = minTopMargin - adjustedCurrentTop;
                int newTopMargin = adjustedCurrentTop + titleAdjust;
                logger.debug("Subtitle is covered by TitleBar, moving down by " + titleAdjust + ", newTopMargin: " + newTopMargin + ", titleBarTop: " + titleBarTop + ", titleBarBottom: " + titleBarBottom + ", titleBarHeight: " + titleBarHeight + ", adjustedCurrentTop: " + adjustedCurrentTop);
                adjustedCurrentTop = newTopMargin;
                needAdjust = true;
            }
        }
        
        // 2. 确保字幕不会超出屏幕边界（防止因其他调整导致超出）
        int finalSubtitleBottom = adjustedCurrentTop + subtitleHeight;
        // Runs last, so the parent bound wins over the title-bar push; 2dp of space is kept below
        // the subtitle.
        int maxBottom = parent.getHeight() - DensityUtils.dpToPx(2); // 底部保留2dp的空间
        if (finalSubtitleBottom > maxBottom) {
            int boundaryAdjust = finalSubtitleBottom - maxBottom;
            adjustedCurrentTop -= boundaryAdjust;
            needAdjust = true;
            logger.debug("Subtitle bottom overflow screen, moving up by " + boundaryAdjust + ", newTopMargin: " + adjustedCurrentTop + ", viewBottom: " + finalSubtitleBottom + ", maxBottom: " + maxBottom);
        }
        
        // 如果需要调整，应用调整后的位置（但不保存，因为这是自动调整）
        if (needAdjust) {
            // 使用动画调整到新位置
            animateTopMargin(adjustedCurrentTop);
            // currentTopMargin jumps to the target at once while layoutParams catches up frame by
            // frame; when the two differ by more than 5px, getEffectiveTopMargin prefers the
            // layout value.
            this.currentTopMargin = adjustedCurrentTop; // 同步更新私有变量
            autoAdjusted = true; // 标记为自动调整，不更新mSavedTopMargin
            logger.debug("Adjusted position for UI: " + adjustedCurrentTop + " (not saved)");
        } else {
            // 即使不需要调整，也要同步更新私有变量以保持一致性
            this.currentTopMargin = adjustedCurrentTop;
            autoAdjusted = false; // 如果没有调整，不算自动调整
        }
    }
    
    /**
     * 带动画地修改字幕的topMargin
     * 使用线性插补动画，持续0.3秒
     * 
     * @param targetTopMargin 目标topMargin值
     */
    public final void animateTopMargin(int targetTopMargin) {
        // Animates from the value currently in layoutParams, not from currentTopMargin, to the
        // target over 300ms with a linear interpolator.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        
        int currentTopMargin = layoutParams.topMargin;
        // Equal start and target return early, which also leaves any running animator untouched.
        if (currentTopMargin == targetTopMargin) {
            return; // 已经是目标位置，无需动画
        }
        
        // 取消之前的动画（如果有）
        if (positionAnimator != null && positionAnimator.isRunning()) {
            // On Android, cancel() fires the old animator's cancel and end callbacks, so its end
            // handler writes its own target into the shared layoutParams before the new animator
            // starts from the value read above.
            positionAnimator.cancel();
        }
        
        // 创建新的动画
        positionAnimator = ValueAnimator.ofInt(currentTopMargin, targetTopMargin);
        positionAnimator.setDuration(300); // 0.3秒
        positionAnimator.setInterpolator(new LinearInterpolator());
        
        // 动画过程中更新topMargin
        positionAnimator.addUpdateListener(new SubtitleMarginAnimatorListener(this, layoutParams));
        
        // 动画结束或取消后清空动画对象引用
        positionAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}
            
            @Override
            public void onAnimationEnd(Animator animation) {
                // 确保最终值准确
                layoutParams.topMargin = targetTopMargin;
                // Writing the target directly keeps the final margin and currentTopMargin equal to
                // targetTopMargin, whatever the update listener applied last.
                SubtitleTextView.this.currentTopMargin = targetTopMargin;
                setLayoutParams(layoutParams);
                
                // 清空动画对象引用，允许垃圾回收
                positionAnimator = null;
            }
            
            @Override
            public void onAnimationCancel(Animator animation) {
                // 清空动画对象引用，允许垃圾回收
                positionAnimator = null;
            }
            
            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        
        positionAnimator.start();
    }
    
    /**
     * 应用topMargin
     * 
     * @param topMarginValue topMargin值
     * @param saveValue 是否保存该值到mSavedTopMargin（internal use）
     */
    public final void applyTopMargin(int topMarginValue, boolean saveValue) {
        // Negative values mean unset and are ignored, so the -1 from setPositionToBottom never
        // reaches the layout.
        if (topMarginValue < 0) {
            return; // 未设置，直接返回
        }
        
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = topMarginValue;
            this.currentTopMargin = topMarginValue; // 保存当前值
            setLayoutParams(layoutParams);
            
            // With saveValue true, the value becomes both the bottom reference and the saved
            // position and clears autoAdjusted. setPositionToBottom passes true;
            // onTextHeightChanged passes false, so an overflow clamp does not count as a user
            // position.
            if (saveValue) {
                bottomTopMargin = topMarginValue;
                savedTopMargin = topMarginValue;
                autoAdjusted = false; // 清除自动调整标记
            }
        }
    }

    /**
     * getEffectiveTopMargin trusts this cache only when it is positive and within 5px of
     * layoutParams.topMargin.
     */
    public int currentTopMargin = 0; // 保存当前topMargin值（已应用到布局的值）
    /**
     * Set only together with savedTopMargin; a saved margin more than 10px away from it counts as
     * user-dragged in saveOrientationPosition and onTextHeightChanged.
     */
    public int bottomTopMargin = 0; // 底部位置（初始位置）

    /**
     * 开始拖动字幕
     */
    public static void startDrag(SubtitleTextView view) {
        // Set first, so setUIVisible and setABLoopViewHeight stop repositioning while the drag is
        // still being prepared.
        view.dragging = true;
        
        // 先获取当前真实的 topMargin，检查 savedTopMargin 是否已经设置
        int currentTopMargin = view.getEffectiveTopMargin();
        
        // 如果 savedTopMargin 未设置，需要先初始化位置
        if (view.savedTopMargin < 0) {
            // 如果 autoAdjusted 为 true，说明当前位置可能是 adjustForOverlays 调整的自动位置
            // 这种情况下，需要先恢复到底部位置，然后才能正确记录用户拖动的起始位置
            if (view.autoAdjusted) {
                // initPositionIfNeeded may post its work, and the check below is posted after it;
                // posts run in order, so the check sees the result, and the drag starts only if a
                // position was actually saved.
                logger.debug("Start drag while in auto-adjusted position, init to bottom first");
                // 先初始化到底部
                view.initPositionIfNeeded();
                // 等待底部位置设置完成后再开始拖动
                view.post(() -> {
                    if (view.savedTopMargin >= 0) {
                        view.requestDragStart();
                    }
                });
                return;
            }
            
            // 只有在 currentTopMargin < 0 时才等待布局完成
            if (currentTopMargin < 0) {
                // 位置未设置，等待布局完成后重新初始化字幕位置
                view.initPositionIfNeeded();
                // 等待布局完成后再开始拖动
                view.post(() -> view.requestDragStart());
                // A negative effective margin means no usable position yet, so the drag waits one
                // post for initialisation.
                return;
            }
            
            // 字幕已经在位置上，设置 savedTopMargin = currentTopMargin
            view.savedTopMargin = currentTopMargin;
        }
        
        // Reached with savedTopMargin already set, either earlier or from the current margin just
        // above.
        view.requestDragStart();
    }

    /**
     * 结束拖动字幕，保存拖动后的位置
     */
    public static void stopDrag(SubtitleTextView view) {
        if (!view.dragging) {
            return;
        }
        view.dragging = false;
        view.setBackgroundColor(Color.TRANSPARENT);

        // Example, taking 20dp as 60px: start 1400 and current 1360 is a 40px move, below the
        // minimum, so the subtitle animates back to 1400 and nothing is saved.
        int dragDistance = Math.abs(view.currentTopMargin - view.startTopMargin);
        float minDragDistance = DensityUtils.dpToPx(20);

        // 拖动距离太小，恢复到起始位置
        if (dragDistance < minDragDistance) {
            logger.debug("Drag distance (" + dragDistance + "px) is less than minimum (" + minDragDistance + "px), snapping back to original position");
            view.animateTopMargin(view.startTopMargin);
            view.autoAdjusted = false;
            if (view.dragListener != null) {
                ((analytics.SubtitlePauseListener) view.dragListener).onDraggingChanged(false);
            }
            return;
        }

        // 确保字幕不会超出父容器底部
        int subtitleH = view.getHeight();
        // A drag can leave the view partly below the parent, so the bottom is clamped before the
        // position is saved.
        if (subtitleH == 0) {
            view.measure(0, 0);
            subtitleH = view.getMeasuredHeight();
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null && subtitleH > 0) {
            int maxBottom = parent.getHeight() - DensityUtils.dpToPx(2);
            int currentTop = view.currentTopMargin;
            int subtitleBottom = subtitleH + currentTop;
            if (subtitleBottom > maxBottom) {
                // Example, taking 2dp as 6px: parent 1800 gives maxBottom 1794; height 120 at top
                // 1700 ends at 1820, so top becomes 1674. The top never goes below 0.
                int newTopMargin = Math.max(0, currentTop - (subtitleBottom - maxBottom));
                if (newTopMargin != view.currentTopMargin) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.topMargin = newTopMargin;
                        view.currentTopMargin = newTopMargin;
                        view.setLayoutParams(layoutParams);
                    }
                }
            }
        }

        // Clearing the flag makes the dragged margin count as a user position, not an automatic
        // one.
        if (view.autoAdjusted) {
            view.autoAdjusted = false;
            logger.debug("Stop dragging: cleared auto-adjusted flag, will save user dragged position");
        }

        // 保存用户拖动的位置（按当前方向）
        int orientation = view.getResources().getConfiguration().orientation;
        boolean isPortrait = (orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT);
        if (isPortrait) {
            // The shared slot and the current orientation's slot both get the value, so
            // restorePositionIfNeeded finds it here and uses it as the fallback for the other
            // orientation while that one is unset.
            view.savedTopMargin = view.savedPortraitTopMargin = view.currentTopMargin;
        } else {
            view.savedTopMargin = view.savedLandscapeTopMargin = view.currentTopMargin;
        }

        if (view.dragListener != null) {
            ((analytics.SubtitlePauseListener) view.dragListener).onDraggingChanged(false);
        }
        logger.debug("Stop dragging subtitle, saved position: " + view.savedTopMargin + " (dragDistance=" + dragDistance + "px), isPortrait=" + isPortrait);
    }

    /**
     * 请求开始拖动：如果UI可见，先请求隐藏UI，等UI隐藏后再开始拖动
     */
    public final void requestDragStart() {
        // With controls showing, the start waits in pendingRunnable, which runs only when
        // setUIVisible(false) is later called. If the controller reports its controls as already
        // hidden, no hide is requested here.
        if (uiVisible && hideRequestListener != null) {
            // 保存需要执行的操作到 pendingRunnable，等 UI 隐藏后再执行
            pendingRunnable = () -> {
                fixPosition();
                beginDragging();
            };
            // The listener must be a UiHideRequestListener, otherwise this cast throws.
            FullScreenVideoController controller = ((UiHideRequestListener) hideRequestListener).controller;
            if (controller.controlsVisible) {
                controller.hideControls(true);
            }
            return;
        }
        // fixPosition runs before beginDragging, so the start margin beginDragging records matches
        // layoutParams.
        fixPosition();
        beginDragging();
    }


    /**
     * Records the starting margin, brings layoutParams into line with it, shows the drag
     * background and tells the listener that updates should pause.
     */
    public final void beginDragging() {
        // 在拖动前，锁定当前位置作为起始位置（确保与当前显示位置一致）
        // 这样拖动时的位置变化就能正确反映用户实际观察到的位置
        // 先获取当前的 topMargin
        int currentPos = getEffectiveTopMargin();
        // 如果当前位置为0，尝试从 LayoutParams 恢复
        if (currentPos == 0) {
            // A zero effective margin counts as unknown, so a nonzero layout value takes
            // precedence and refreshes the cache.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            if (layoutParams != null && layoutParams.topMargin != 0) {
                // 如果 LayoutParams 中的值不为0，使用它
                currentTopMargin = layoutParams.topMargin;
                currentPos = layoutParams.topMargin;
            }
        }
        startTopMargin = currentPos;
        // 确保 LayoutParams 的值与 mStartTopMargin 一致（特别是在动画取消时）
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // After an interrupted animation, layoutParams can lag behind; writing the start value
        // back makes the view sit exactly where the drag is measured from.
        if (layoutParams != null && layoutParams.topMargin != startTopMargin) {
            layoutParams.topMargin = startTopMargin;
            setLayoutParams(layoutParams);
        }
        logger.debug("Start dragging subtitle, start position: " + startTopMargin + ", mSavedTopMargin: " + savedTopMargin);

        // 设置拖动时的背景样式
        setBackgroundColor(getContext().getColor(R.color.bg_subtitle_layout));

        // 通知拖动状态（暂停字幕更新）
        if (dragListener != null) {
            ((analytics.SubtitlePauseListener) dragListener).onDraggingChanged(true);
        }
    }

    /**
     * 修复位置：检查并修复 topMargin 与当前有效位置不一致的问题
     * 在拖动开始前调用，确保位置正确
     */
    public final void fixPosition() {
        // Makes layoutParams.topMargin equal to getEffectiveTopMargin; it does nothing when the
        // margin is negative or already matches.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        
        // 获取当前真实的位置
        int actualTopMargin = getEffectiveTopMargin();
        
        // 如果位置无效（<0），不修复
        if (actualTopMargin < 0) {
            return;
        }
        
        // 如果实际位置与布局参数不一致，修复布局参数
        if (layoutParams.topMargin != actualTopMargin) {
            layoutParams.topMargin = actualTopMargin;
            currentTopMargin = actualTopMargin;
            setLayoutParams(layoutParams);
            logger.debug("Fixed position before dragging: " + actualTopMargin);
        }
    }

    /**
     * 获取视图相对于父容器顶部的偏移
     */
    public final int getOffsetWithin(ViewGroup group) {
        // A null group yields 0, the parent's top edge.
        if (group == null) {
            return 0;
        }
        int[] groupLocation = new int[2];
        group.getLocationInWindow(groupLocation);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            int[] parentLocation = new int[2];
            parent.getLocationInWindow(parentLocation);
            // The difference of window coordinates gives the group's top in the parent's
            // coordinates; without a parent, the raw window y is returned.
            return groupLocation[1] - parentLocation[1];
        }
        return groupLocation[1];
    }
    
    /**
     * 获取有效的topMargin值
     * 优先使用私有变量和LayoutParams中的值，因为它们应该反映最近的拖动结果
     * 动画进行中时不通过实际位置计算
     * @return 有效的topMargin值
     */
    private int getEffectiveTopMargin() {
        // Tries, in order: the cache if positive and within 5px of layoutParams; the layout value
        // if nonzero, updating the cache; the position measured relative to the parent when no
        // animation runs; and finally the cache. Example: cache 900 and params 903 return 900;
        // cache 900 and params 1200 return 1200.
        ViewGroup parent = (ViewGroup) getParent();
        RelativeLayout.LayoutParams layoutParams = getLayoutParams() instanceof RelativeLayout.LayoutParams
                ? (RelativeLayout.LayoutParams) getLayoutParams() : null;
        if (layoutParams == null || parent == null) {
            return currentTopMargin;
        }
        
        // 优先使用私有变量（避免在绘制过程中频繁访问 LayoutParams）
        // 如果私有变量有效，直接使用
        if (currentTopMargin > 0) {
            // 验证私有变量是否与 LayoutParams 一致（允许小的差异）
            if (Math.abs(currentTopMargin - layoutParams.topMargin) <= 5) {
                return currentTopMargin;
            }
        }
        
        // 如果 LayoutParams 中的值有效，使用它并更新私有变量
        if (layoutParams.topMargin != 0) {
            currentTopMargin = layoutParams.topMargin;
            return currentTopMargin;
        }
        
        // 作为最后的备选，通过实际位置计算（相对于父容器），动画进行中时跳过
        if (positionAnimator == null || !positionAnimator.isRunning()) {
            // Window coordinates of the view and the parent give the view's drawn offset from the
            // parent's top; a negative result is ignored.
            int[] viewLocation = new int[2];
            getLocationInWindow(viewLocation);
            int[] parentLocation = new int[2];
            parent.getLocationInWindow(parentLocation);
            int calculatedTopMargin = viewLocation[1] - parentLocation[1];
            if (calculatedTopMargin >= 0) {
                currentTopMargin = calculatedTopMargin;
                return currentTopMargin;
            }
        }
        
        return currentTopMargin;
    }

    /**
     * 获取当前样式
     */
    public SubtitleStyle getStyle() {
        return style;
    }

    /**
     * 设置拖动时暂停字幕更新的监听器
     */
    public void setOnSubtitleUpdatePauseListener(SubtitlePauseListener listener) {
        // Stored as given; beginDragging and stopDrag later cast it to
        // analytics.SubtitlePauseListener.
        dragListener = listener;
    }

    /**
     * 设置 UI 隐藏请求监听器
     */
    public void setOnUIHideRequestListener(HideRequestListener listener) {
        // requestDragStart later casts it to UiHideRequestListener, so it must be of that type.
        hideRequestListener = listener;
    }
    
    /**
     * 设置 AB 循环控制视图高度（竖屏时需要考虑）
     * 
     * @param height AB循环控制视图的高度（像素）
     */
    public void setABLoopViewHeight(int height) {
        int oldHeight = abLoopViewHeight;
        abLoopViewHeight = height;
        // 如果高度发生变化且UI可见，重新调整位置
        if (oldHeight != height && uiVisible && !dragging) {
            // A re-adjust happens only for a real height change while controls show and no drag is
            // active; it is posted to run after the current message.
            post(() -> {
                adjustForOverlays();
            });
        }
    }

    /**
     * 设置字幕样式
     */
    public void setStyle(SubtitleStyle style) {
        this.style = style;
        firstLineView.setTextColor(style.textColor);
        firstLineView.setTextSize(style.textSize);
        // Both lines share the colour; the second is 4sp smaller but at least 8sp, so size 16
        // gives 12 and size 10 gives 8.
        secondLineView.setTextColor(style.textColor);
        // 第二个TextView使用较小的字体
        float secondTextSize = Math.max(8.0F, style.textSize - 4.0F);
        secondLineView.setTextSize(secondTextSize);
        logger.debug("Subtitle style applied: firstLineSize=" + style.textSize + "sp, secondLineSize=" + secondTextSize + "sp");
    }

    /**
     * 设置 UI 可见性变化
     */
    public void setUIVisible(boolean visible) {
        // A repeated value returns at once, and then pendingRunnable is not run either.
        if (uiVisible == visible) return;
        
        uiVisible = visible;

        if (visible) {
            // 显示时：统一调用adjustForOverlays，让它来检测遮挡状态
            // 但注意：不能在拖动过程中调整，应该等待拖动操作完成后再调整
            if (!dragging) {
                // Posted so the bars' positions are read after the current message.
                post(() -> {
                    // 在UI显示时，adjustForOverlays会检测是否被遮挡（TitleBar、BottomBar、ActionBar）
                    // 如果检测到遮挡，会自动避免；如果没有遮挡，不做调整
                    adjustForOverlays();
                });
            }
        } else {
            // 隐藏时：恢复用户拖动的位置
            // 注意：不能在拖动过程中恢复位置
            if (!dragging) {
                // A drag in progress keeps its position; the pending drag start below still runs.
                restorePositionIfNeeded();
            }

            // 处理延迟操作（UI隐藏后开始拖动）
            if (pendingRunnable != null) {
                // Cleared before it runs, so the deferred drag start runs only once.
                Runnable runnable = pendingRunnable;
                pendingRunnable = null;
                runnable.run();
            }
        }
    }

    /**
     * 恢复字幕位置到用户拖动后的位置
     * 在UI隐藏时调用，确保字幕回到用户拖动后的位置，而不是底部默认位置
     */
    private void restorePositionIfNeeded() {
        if (dragging) {
            logger.debug("Restore position skipped: dragging");
            return;
        }

        // 清除自动调整标记
        autoAdjusted = false;
        
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        
        // 获取当前屏幕方向
        int orientation = getResources().getConfiguration().orientation;
        // The current orientation's slot is used first; savedTopMargin is the fallback.
        boolean isPortrait = (orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT);
        
        // 获取该方向保存的位置
        int targetPosition = isPortrait ? savedPortraitTopMargin : savedLandscapeTopMargin;
        
        // 如果该方向没有保存位置，使用通用的 savedTopMargin
        if (targetPosition < 0) {
            targetPosition = savedTopMargin;
            if (targetPosition < 0) {
                // 如果都没有保存过位置（用户从未拖动过），初始化到底部
                logger.debug("Restore position: no saved position, initializing to bottom (isPortrait=" + isPortrait + ")");
                initPositionIfNeeded();
                return;
            } else {
                logger.debug("Restore position: no orientation-specific position, using mSavedTopMargin: " + targetPosition + " (isPortrait=" + isPortrait + ")");
            }
        }
        
        // 获取字幕高度，计算安全位置
        int subtitleH = getHeight();
        if (subtitleH == 0) {
            measure(0, 0);
            subtitleH = getMeasuredHeight();
        }
        
        int parentH = parent.getHeight();
        // The lowest top that keeps the subtitle's bottom 2dp inside the parent, floored at 0.
        int safeTopMargin = Math.max(0, parentH - subtitleH - DensityUtils.dpToPx(2));
        
        // 如果保存的位置在父容器上半部分，说明可能是错误保存的，应该恢复到底部
        if (targetPosition < parentH / 2) {
            // Example: with parent height 1800, a saved 600 is below half (900), so bottom
            // placement is requested instead; initPositionIfNeeded acts only while savedTopMargin
            // is negative.
            logger.debug("Restore position: saved position looks like top position (" + targetPosition + " < " + (parentH / 2) + "), resetting to bottom (isPortrait=" + isPortrait + ")");
            initPositionIfNeeded();
            return;
        }
        
        // 恢复到该方向保存的位置，确保字幕不会超出底部
        int actualPosition = Math.min(targetPosition, safeTopMargin);
        
        // Example, taking 2dp as 6px: saved 1700, parent 1800 and height 150 give a limit of 1644,
        // so the view animates to 1644 and the saved value stays 1700.
        int currentPosition = getEffectiveTopMargin();
        if (currentPosition != actualPosition) {
            // 使用动画恢复到目标位置
            animateTopMargin(actualPosition);
            if (actualPosition < targetPosition) {
                logger.debug("Restore position adjusted to prevent overflow: saved=" + targetPosition + ", actual=" + actualPosition + ", subtitleHeight=" + subtitleH + ", isPortrait=" + isPortrait);
            }
        }
    }

    /**
     * 初始化字幕位置（如果需要）- 只初始化到底部（中文字幕默认位置）
     * 用户拖拽后的位置会在 restorePositionIfNeeded 中恢复
     */
    public final void initPositionIfNeeded() {
        // Does nothing once savedTopMargin is set. Without a parent, or with an unmeasured parent,
        // it retries once in a post and checks savedTopMargin again there in case it was set in
        // between.
        if (savedTopMargin < 0) {
            // 等待布局完成后再设置，确保parent已measure
            ViewGroup parent = (ViewGroup) getParent();
            if (parent == null) {
                // parent未准备好，等待后再设置
                post(() -> {
                    if (savedTopMargin < 0) {
                        setPositionToBottom();
                        // Once placed at the bottom, visible controls get a chance to push the
                        // subtitle clear of them.
                        if (uiVisible) {
                            adjustForOverlays();
                        }
                    }
                });
                return;
            }
            
            if (parent.getHeight() == 0) {
                // parent未measure，等待后再设置
                post(() -> {
                    if (savedTopMargin < 0) {
                        setPositionToBottom();
                        if (uiVisible) {
                            adjustForOverlays();
                        }
                    }
                });
                return;
            }
            
            // 直接设置到底部位置（中文字幕的默认位置）
            // 用户拖拽后的位置会在 restorePositionIfNeeded 中通过 animateTopMargin 恢复
            if (savedTopMargin < 0) {
                setPositionToBottom();
                if (uiVisible) {
                    adjustForOverlays();
                }
            }
        }
    }

    /**
     * 设置字幕位置到底部（中文字幕的默认位置）
     */
    public final void setPositionToBottom() {
        // -1 stays when there is no parent or the parent is unmeasured, and applyTopMargin then
        // ignores it.
        int topMarginValue = -1;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            int parentH = parent.getHeight();
            if (parentH != 0) {
                int subtitleH = getHeight();
                // 如果text尚未measure，先measure一次
                if (subtitleH == 0) {
                    // 先measure一次，获取实际高度
                    measure(0, 0);
                    subtitleH = getMeasuredHeight();
                    // 如果还是0（可能完全没有内容），使用16dp作为保底值
                    if (subtitleH == 0) {
                        // A view with no content can measure 0, so 16dp stands in as its height
                        // for the position calculation.
                        subtitleH = DensityUtils.dpToPx(16);
                        // 记录日志以便调试
                        logger.debug("Text height is 0, using default min height 16.0dp for position calculation");
                    }
                }
                // Example: parent 1800 and height 120 give 1680; a subtitle taller than the parent
                // is placed at 0.
                int bottomTop = Math.max(0, parentH - subtitleH);
                topMarginValue = bottomTop;
            }
        }
        
        if (topMarginValue >= 0) {
            // Passing true makes this position the bottom reference and the saved position.
            applyTopMargin(topMarginValue, true);
            // 测量并缓存textHeight，避免首次显示字幕时反复调用onTextHeightChanged
            int subtitleH = getHeight();
            if (subtitleH == 0) {
                measure(0, 0);
                subtitleH = getMeasuredHeight();
            }
            // Caching the height now makes onTextHeightChanged return early for the same height.
            textHeight = subtitleH;
            logger.debug("Set position to bottom: " + topMarginValue + " (updateSaved=true)");
        }
    }

    /**
     * 尝试同步布局字幕位置（避免不必要的 post）
     * @return true 如果布局成功完成，false 如果需要等待或重试
     */
    public final boolean tryLayoutPosition() {
        // Returns false, without retrying, when the parent is missing or not yet measured; the
        // caller decides on a retry.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null || parent.getHeight() == 0) {
            return false;
        }
        
        int parentH = parent.getHeight();
        
        // 如果保存的位置无效（<0），直接设置到底部
        if (savedTopMargin < 0) {
            // With no saved position there is nothing to clamp, so the view goes to the bottom and
            // the work is done.
            setPositionToBottom();
            return true;
        }
        
        // 先requestLayout，让系统测量
        requestLayout();
        
        // 在正确的宽度上测量
        int parentWidth = parent.getWidth();
        // Measuring at the parent's exact width makes wrapped lines count toward the height; an
        // unspecified width would measure the text without wrapping.
        if (parentWidth > 0) {
            measure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        } else {
            measure(0, 0);
        }
        
        int newTextHeight = getMeasuredHeight();
        // Zero means nothing could be measured; setSubtitleText then retries once in a post.
        if (newTextHeight != 0) {
            // 测量完成，立即调用onTextHeightChanged
            onTextHeightChanged(newTextHeight, parentH);
            return true;
        }
        
        // 测量未完成，返回false让调用者决定是否重试
        return false;
    }

    /**
     * 处理字幕高度变化，调整 topMargin 以防溢出
     * @param newTextHeight 新的字幕高度（像素）
     * @param camH parent的height
     */
    public final void onTextHeightChanged(int newTextHeight, int camH) {
        // 在文本更新后，高度变化时同步clamp topMargin，避免超出屏幕底部
        if (savedTopMargin < 0) {
            // 位置未设置，直接设置到底部
            setPositionToBottom();
            // The first call, before any position exists, places the view at the bottom instead of
            // clamping it.
            return;
        }
        
        // 如果高度没有变化，直接返回（避免不必要的调整）
        if (textHeight == newTextHeight) {
            // An unchanged height needs no adjustment; setPositionToBottom and a previous call
            // keep this cache current.
            return;
        }
        
        // 判断用户是否拖动过（保存的topMargin与底部位置不同）
        boolean topMarginModified = Math.abs(savedTopMargin - bottomTopMargin) > 10; // 允许10像素误差
        // 获取有效的当前topMargin值
        int effectiveTopMargin = getEffectiveTopMargin();
        
        int subtitleBottom = effectiveTopMargin + newTextHeight;
        // Example, taking 2dp as 6px: top 1680, new height 200 and parent 1800 put the bottom at
        // 1880, 86 past 1794, so the top becomes 1594 while savedTopMargin keeps its value.
        int maxBottom = camH - DensityUtils.dpToPx(2);
        
        if (subtitleBottom <= maxBottom) {
            // 未溢出，只缓存新的高度
            textHeight = newTextHeight;
            return;
        }
        
        // 需要调整位置，直接修改LayoutParams（避免循环调用）
        int overflow = subtitleBottom - maxBottom;
        int newTopMargin = Math.max(0, effectiveTopMargin - overflow);
        
        // When the top is already 0 the clamp cannot move it, so only the height cache is updated.
        if (newTopMargin != effectiveTopMargin) {
            // 直接调用applyTopMargin，不更新savedTopMargin
            applyTopMargin(newTopMargin, false); // 不更新savedTopMargin
            logger.debug("Adjusted position for height change: " + newTopMargin + " (overflow=" + overflow + ", textHeight=" + newTextHeight + ", lastHeight=" + textHeight + ", userDragged=" + topMarginModified + ")");
            
            // 只有在UI显示且用户未拖动过时，才调整避免遮挡位置
            if (uiVisible && !topMarginModified) {
                // Only a subtitle the user has not moved is re-checked against visible controls; a
                // user-placed one is just clamped.
                adjustForOverlays();
            }
        }
        
        // 缓存新的高度
        textHeight = newTextHeight;
    }

    /**
     * 更新字幕文本
     * 根据txt的更新而变化高度时，检查是否超出屏幕底部
     * 溢出时需要修改topMargin防止遮挡
     * 如果没有设置过topMargin，就将字幕放到底部（中文字幕的默认位置）
     * 如果用户已拖拽过，则保持原有位置（但如果溢出会调整）
     */
    public final void setSubtitleText(String text) {
        // Null or empty text hides the whole view and resets textHeight, so the next text is
        // always treated as a height change.
        if (text == null || text.isEmpty()) {
            firstLineView.setText("");
            secondLineView.setText("");
            secondLineView.setVisibility(GONE);
            setVisibility(GONE);
            // 重置高度缓存
            textHeight = 0;
            return;
        }
        
        // 规范化换行符
        String normalizedText = text.replace("\r\n", "\n").replace("\r", "\n");
        
        // 检查是否有两个元素（双语字幕）
        // 规范化换行符后再检查
        String normalized = normalizedText.replace("\r\n", "\n").replace("\r", "\n");
        // Bilingual only when both trimmed halves are non-empty and detectScript gives different
        // results. "Hello\n你好" splits into two views; "Hello\nWorld" stays in the first view with
        // its newline.
        boolean isBilingual = false;
        if (normalized.contains("\n")) {
            String[] parts = normalized.split("\n", 2);
            if (parts.length >= 2) {
                String firstPart = parts[0].trim();
                String secondPart = parts[1].trim();
                // 如果第一个和第二个部分都不为空，检查是否是不同语言（使用详细语言检测）
                if (!firstPart.isEmpty() && !secondPart.isEmpty()) {
                    String script1 = detectScript(firstPart);
                    String script2 = detectScript(secondPart);
                    isBilingual = !script1.equals(script2);
                }
            }
        }

        
        if (isBilingual) {
            // 双语字幕：分割并设置到两个TextView
            String[] parts = normalizedText.split("\n", 2);
            // A split limit of 2 keeps any third or later line inside the second part.
            if (parts.length >= 2) {
                // 使用trim()作为备用清理空白
                String firstPart = parts[0].trim();
                firstLineView.setText(firstPart);
                
                String secondPart = parts[1].trim();
                secondLineView.setText(secondPart);
                secondLineView.setVisibility(VISIBLE);
                logger.debug("Bilingual subtitle detected, using two TextViews");
            } else {
                // 解析失败，作为单行显示（规范化后的文本，确保换行符被正确处理）
                firstLineView.setText(normalizedText);
                secondLineView.setVisibility(GONE);
            }
        } else {
            // 单语字幕：只使用第一个TextView（规范化后的文本，确保换行符被正确处理）
            firstLineView.setText(normalizedText);
            secondLineView.setVisibility(GONE);
        }
        
        // 如果字幕处于禁用状态，保持控件隐藏
        PlaybackState playbackState = PlaybackManager.getInstance().state;
        // When the playback state marks subtitles as hidden, the text is stored but the view stays
        // gone, and no layout pass is attempted.
        if (playbackState != null && playbackState.subtitleHidden) {
            setVisibility(GONE);
            return;
        }
        
        // 确保控件有高度才显示（避免显示时高度为0导致位置计算错误）
        if (getVisibility() != VISIBLE) {
            // The view is made visible before measuring, because a gone view would not be laid out
            // for the height check below.
            setVisibility(VISIBLE);
        }
        
        // 使用标志位避免并发执行
        if (!layoutPending) {
            // While a retry is pending, new texts change only the displayed lines; the pending
            // retry measures whatever text is current when it runs.
            layoutPending = true;
            // 如果无法同步完成布局，post到下一帧再试
            if (!tryLayoutPosition()) {
                // The posted retry clears the flag before trying again and is not repeated if it
                // fails.
                post(() -> {
                    layoutPending = false;
                    tryLayoutPosition();
                });
            } else {
                layoutPending = false;
            }
        }
    }

    /**
     * 拖动字幕时暂停字幕更新的回调
     */
    public interface SubtitlePauseListener {
    }

    /**
     * UI 隐藏请求回调
     */
    public interface HideRequestListener {
    }
}

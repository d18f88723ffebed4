/*
 * Shows a full-screen sheet for picking subtitle text size and color, laid over the activity's
 * content view. show() puts the view back into android.R.id.content and lays out the panel for the
 * current orientation. It then slides slideView in. dismiss() slides it out, detaches it and then
 * calls the dismiss callback. setInitialStyle() loads textSize and selectedColor from a
 * SubtitleStyle, sets up the size seek bar and builds one color swatch per COLORS entry, with
 * click handlers. The view fields must be assigned before these calls, because slideView and
 * panelView are used there.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welvelix.thvideoplayer.model.SubtitleStyle;

import listeners.ViewClickListener;

import common.Logger2;

import pdownloader.social.media.saver.video.downloader.R;

import playerutil.LogHolder;

import ui.subtitle.SubtitleSheetViewManager;

import subtitle2.SubtitleController;

import app.player.ui2.SheetHeightListener;
import subtitleview.SubtitleSheetColorItemOnClickListener;

import app.util.DensityUtils;

public final class SubtitleStyleSheetView extends FrameLayout implements SubtitleSheetViewManager.Sheet {
    public static final Logger2 LOG = new Logger2("SubtitleStyleSheetView");
    /**
     * Palette of ARGB color ints, one swatch per entry in this order; index 0 is the fallback
     * selection.
     */
    public static final int[] COLORS = {-1, -16777216, -5088, -12789436, -12458028, -13661704, -4437769, -444327, -39103};
    /**
     * The size chosen on the seek bar, kept between 12 and 32 by the progress offset used in
     * setInitialStyle.
     */
    public float textSize;
    /**
     * The color of the swatch marked as selected, set when the swatches are built.
     */
    public int selectedColor;
    public TextView doneButton;
    public View closeView;
    public SeekBar sizeSeekBar;
    public TextView sizeValueText;
    public View slideView;
    public LinearLayout colorContainer;
    public Context context;
    public View panelView;
    public SubtitleController styleListener;
    public String label;
    public SubtitleSheetViewManager.SheetDismissCallback dismissListener;
    public SubtitleStyle style;
    public SubtitleColorScrollView colorScrollView;
    /**
     * Kept so that a new bounce can cancel one still running on the color strip.
     */
    public ObjectAnimator scaleAnimator;

    public SubtitleStyleSheetView(Context context) {
        super(context);
    }

    @Override
    public final void resume() {
        // Sets visibility to VISIBLE without re-adding the view or playing the slide animation.
        this.setVisibility(0);
    }

    @Override
    public final void hide() {
        // Sets visibility to GONE, and the view stays attached to its parent.
        this.setVisibility(8);
    }

    /**
     * Stretches the color strip to 1.08 times its width and back over 400 ms. The pivot is the
     * left edge when scaleLeft is true and the right edge otherwise, so the stretch grows away
     * from that edge. A running bounce is cancelled first so bounces do not stack.
     */
    public static void animateScaleX(SubtitleStyleSheetView subtitleStyleSheetView, SubtitleColorScrollView subtitleColorScrollView, boolean scaleLeft) {
        if (subtitleStyleSheetView.scaleAnimator != null && subtitleStyleSheetView.scaleAnimator.isRunning()) {
            subtitleStyleSheetView.scaleAnimator.cancel();
        }

        subtitleColorScrollView.setPivotX(scaleLeft ? 0.0F : (float) subtitleColorScrollView.getWidth());

        // The vertical pivot at mid-height keeps the stretch centred vertically.
        subtitleColorScrollView.setPivotY((float) subtitleColorScrollView.getHeight() / 2.0F);

        subtitleStyleSheetView.scaleAnimator = ObjectAnimator.ofFloat(subtitleColorScrollView, "scaleX", new float[]{1.0F, 1.08F, 1.0F});

        subtitleStyleSheetView.scaleAnimator.setDuration(400L);

        subtitleStyleSheetView.scaleAnimator.setInterpolator(new DecelerateInterpolator());

        subtitleStyleSheetView.scaleAnimator.start();
    }

    public final void updateLayoutForOrientation() {
        if (this.panelView != null && this.getContext() != null) {
            // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; any other value takes the
            // side-panel layout.
            if (this.getContext().getResources().getConfiguration().orientation == 1) {
                RelativeLayout.LayoutParams lp = androidx.fragment.app.o_2.a(-1, -2, 12);
                // panelView must sit in a RelativeLayout, because both branches give it
                // RelativeLayout.LayoutParams.
                this.panelView.setLayoutParams(lp);
                this.panelView.setBackgroundResource(R.drawable.bg_subtitle_bottom_sheet);
                if (this.closeView != null) {
                    this.closeView.setVisibility(VISIBLE);
                    this.closeView.post(new com.applovin.impl.mediation.ads.c_2(this, 2));
                }

                // Portrait keeps a 56 dp bottom padding, while landscape uses 24 dp.
                this.panelView.setPadding(this.panelView.getPaddingLeft(), this.panelView.getPaddingTop(), this.panelView.getPaddingRight(), DensityUtils.dpToPx(56.0F));

                this.panelView.getViewTreeObserver().addOnGlobalLayoutListener(new SheetHeightListener(this));
            } else {
                // In landscape the panel is a full-height column 400 dp wide, aligned to the
                // parent's end edge.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(400.0F), -1);
                lp.addRule(RelativeLayout.ALIGN_PARENT_END);
                this.panelView.setLayoutParams(lp);
                // The background is translucent black so the video stays visible behind the side
                // panel.
                this.panelView.setBackgroundColor(Color.parseColor("#CC000000"));
                if (this.closeView != null) {
                    this.closeView.setVisibility(GONE);
                }

                this.panelView.setPadding(this.panelView.getPaddingLeft(), this.panelView.getPaddingTop(), this.panelView.getPaddingRight(), DensityUtils.dpToPx(24.0F));
            }

        }
    }

    @Override
    public final void show() {
        // The context must be an Activity, because this cast is unchecked.
        Activity activity = (Activity) this.getContext();
        ViewGroup content = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
        // Removing the view first lets show() be called while it is already in the content view
        // without addView failing, and it puts the sheet on top.
        content.removeView(this);
        // Layout is chosen before attaching, so the panel's first layout pass uses the right size
        // and background.
        this.updateLayoutForOrientation();
        content.addView(this);
        Logger2 log = LogHolder.LOG;
        Animation animation;
        if (this.getContext().getResources().getConfiguration().orientation == 1) {
            animation = AnimationUtils.loadAnimation(this.context, com.ironsource.adqualitysdk.sdk.R.anim.slide_up);
        } else {
            animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_left);
        }

        // Clearing the animation stops a slide that is still running before the new one starts.
        this.slideView.clearAnimation();
        if (animation != null) {
            this.slideView.startAnimation(animation);
        }

    }

    @Override
    public final void dismiss() {
        // With no context nothing happens, and the dismiss callback is not called.
        if (this.getContext() != null) {
            Logger2 log = LogHolder.LOG;
            Animation animation;
            if (this.getContext().getResources().getConfiguration().orientation == 1) {
                animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_down);
            } else {
                animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_right);
            }

            this.slideView.clearAnimation();
            if (animation != null) {
                this.slideView.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public final void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public final void onAnimationEnd(Animation animation) {
                        // When the slide-out ends, a view that is already detached only notifies
                        // the callback. Otherwise it is removed from the activity content first.
                        // If the context is not an Activity or the window or content view is
                        // missing, the callback is not called.
                        if (SubtitleStyleSheetView.this.getContext() != null) {
                            if ((ViewGroup) SubtitleStyleSheetView.this.getParent() == null) {
                                if (SubtitleStyleSheetView.this.dismissListener != null) {
                                    SubtitleStyleSheetView.this.dismissListener.onDismiss();
                                }
                            } else if (SubtitleStyleSheetView.this.getContext() instanceof Activity) {
                                Window window = ((Activity) SubtitleStyleSheetView.this.getContext()).getWindow();
                                if (window != null) {
                                    ViewGroup content = (ViewGroup) window.findViewById(android.R.id.content);
                                    if (content != null) {
                                        if (SubtitleStyleSheetView.this.getParent() != null) {
                                            content.removeView(SubtitleStyleSheetView.this);
                                        }

                                        if (SubtitleStyleSheetView.this.dismissListener != null) {
                                            SubtitleStyleSheetView.this.dismissListener.onDismiss();
                                            return;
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
                // When no animation loaded, the view is removed at once. The callback is then
                // called whether or not removal happened.
                if ((ViewGroup) this.getParent() != null && this.getContext() instanceof Activity) {
                    Window window = ((Activity) this.getContext()).getWindow();
                    if (window != null) {
                        ViewGroup content = (ViewGroup) window.findViewById(android.R.id.content);
                        if (content != null) {
                            if (this.getParent() != null) {
                                content.removeView(this);
                            }
                        }
                    }
                }

                if (this.dismissListener != null) {
                    this.dismissListener.onDismiss();
                }
            }

        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed, so taps on the overlay do not reach the views beneath it.
        return true;
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        super.setOnKeyListener(l);
    }

    @Override
    public void setOnDismissListener(SubtitleSheetViewManager.SheetDismissCallback listener) {
        this.dismissListener = listener;
    }

    public void setStyleSheetCallback(SubtitleStyleSheetView.StyleSheetCallback callback) {
    }

    public void setInitialStyle(SubtitleStyle style) {
        this.style = style;
        // A null style keeps the current textSize and selectedColor.
        if (style != null) {
            this.textSize = style.textSize;
            this.selectedColor = style.textColor;
        }

        if (this.sizeSeekBar != null) {
            // A max of 20 with an offset of 12 maps progress 0..20 to sizes 12..32, for example
            // size 18 gives progress 6. Fractions are truncated, so 18.5 also gives 6.
            this.sizeSeekBar.setMax(20);
            int progress = (int) (this.textSize - 12.0F);
            this.sizeSeekBar.setProgress(progress);
            this.sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public final void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        // Reverses the offset, so progress 6 becomes size 18.0, and the label
                        // shows the whole number.
                        float size = (float) (progress + 12);
                        SubtitleStyleSheetView.this.textSize = size;
                        if (SubtitleStyleSheetView.this.sizeValueText != null) {
                            SubtitleStyleSheetView.this.sizeValueText.setText(String.valueOf((int) size));
                        }

                    }
                }

                @Override
                public final void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        if (this.sizeValueText != null) {
            this.sizeValueText.setText(String.valueOf((int) this.textSize));
        }

        if (this.colorContainer != null) {
            // Old swatches are removed so that repeated calls rebuild the row instead of adding to
            // it.
            this.colorContainer.removeAllViews();

            boolean hasSelected = false;
            // Checks whether the style's color is one of the palette entries, which decides
            // whether the fallback applies.
            if (this.style != null) {
                int styleColor = this.style.textColor;
                for (int i = 0; i < COLORS.length; i++) {
                    if (COLORS[i] == styleColor) {
                        hasSelected = true;
                        break;
                    }
                }
            }


            for (int i = 0; i < COLORS.length; i++) {
                int color = COLORS[i];
                // Falls back to the first color when the style's color is not in the palette
                boolean selected = (hasSelected == false && i == 0 && this.style != null)
                        || (this.style != null && color == this.style.textColor)
                        || (this.style == null && i == 0);

                // Exactly one swatch is selected, because the palette entries are distinct and the
                // fallback only applies at index 0.
                View colorItem = new View(this.getContext());

                // Each swatch is a 34 dp square with a 12 dp gap on its right, converted with the
                // display density.
                int sizePx = (int) (34 * this.getResources().getDisplayMetrics().density);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(sizePx, sizePx);
                int marginRight = (int) (12 * this.getResources().getDisplayMetrics().density);
                lp.setMargins(0, 0, marginRight, 0);
                colorItem.setLayoutParams(lp);


                // The color is stored as an Integer tag, which updateColorItem reads back to tint
                // the swatch.
                colorItem.setTag(color);

                updateColorItem(colorItem, selected);


                if (selected) {
                    // selectedColor follows the swatch that was marked, so with the fallback it
                    // becomes COLORS[0] even when the style held another color.
                    this.selectedColor = color;
                }

                colorItem.setOnClickListener(new SubtitleSheetColorItemOnClickListener(this, color));



                this.colorContainer.addView(colorItem);
            }
        }

        if (this.colorScrollView != null) {
            this.colorScrollView.setOnScrollBoundaryListener(new ColorScrollBoundaryListener(this));
        }

        if (this.doneButton != null) {
            this.doneButton.setOnClickListener(new ViewClickListener(this, 2));
        }

    }

    /**
     * Swaps in the selected or normal background, then tints layer 1 of that LayerDrawable with
     * the color from the tag. The tag must be an Integer, and layer 1 must be a GradientDrawable
     * for the tint to apply.
     */
    public static void updateColorItem(View colorView, boolean selected) {
        int color = (Integer) colorView.getTag();
        if (selected) {
            colorView.setBackgroundResource(R.drawable.bg_subtitle_color_item_selected);
        } else {
            colorView.setBackgroundResource(R.drawable.bg_subtitle_color_item_normal);
        }

        Drawable background = colorView.getBackground();
        if (background instanceof LayerDrawable) {
            Drawable fill = ((LayerDrawable) background).getDrawable(1);
            if (fill instanceof GradientDrawable) {
                ((GradientDrawable) fill).setColor(color);
            }
        }
    }


    public interface StyleSheetCallback {
    }
}

/*
 * Overlay that lists playback speeds in a grid and reports the one tapped. showSpeeds fills the
 * grid and attaches the view to the activity's content layout, and dismiss slides the grid down
 * and detaches it; the view's Context must be an Activity for both. Each speed button gets a
 * SpeedItemClickListener that calls onSpeedSelected and then dismiss, while the mask behind the
 * grid dismisses without a choice. The callback hears onDismissed after each dismiss.
 */
package app.player.ui2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import java.util.List;

import common.Logger2;
import model.PlaySpeedInfo;
import pdownloader.social.media.saver.video.downloader.R;

public final class PlaySpeedPopupView extends FrameLayout {
    public static final Logger2 LOG;
    public final Context context;
    /**
     * Set through setPlaySpeedCallback. It may stay null, and dismiss checks for that.
     */
    public PlaySpeedPopupView.PlaySpeedCallback callback;
    public final GridLayout speedGrid;
    public List<PlaySpeedInfo> speedList;
    /**
     * Index of the speed shown as current; showSpeeds marks the button at this index.
     */
    public int selectedIndex;
    public boolean showing;

    static {
        LOG = new Logger2("PlaySpeedPopupView");
    }

    public PlaySpeedPopupView(final Context context) {
        super(context);
        this.speedList = null;
        this.selectedIndex = 0;
        this.showing = false;
        final View inflate = LayoutInflater.from(context).inflate(R.layout.th_view_play_speed_popup, this);
        final View viewById = inflate.findViewById(R.id.play_speed_mask);
        this.speedGrid = (GridLayout) inflate.findViewById(R.id.play_speed_container);
        // The mask covers the area outside the grid, and kind 0 of DispatchClickListener dismisses
        // this popup.
        viewById.setOnClickListener(new DispatchClickListener(this, 0));
        this.context = context;
    }

    public final void dismiss() {
        // showing turns false at once, before the slide-down ends and the view is removed.
        this.showing = false;
        final Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_down);
        // Stops any running animation on the grid so it does not overlap the slide-down.
        this.speedGrid.clearAnimation();
        if (animation != null) {
            this.speedGrid.startAnimation(animation);
            // Removal and onDismissed wait for the animation to end, so the slide-down is visible
            // before the popup goes.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationEnd(final Animation animation) {
                    final ViewGroup viewGroup = (ViewGroup)((Activity)PlaySpeedPopupView.this.getContext()).getWindow().findViewById(android.R.id.content);
                    final PlaySpeedPopupView popup = PlaySpeedPopupView.this;
                    viewGroup.removeView(popup);
                    final PlaySpeedCallback callback = popup.callback;
                    if (callback != null) {
                        callback.onDismissed();
                    }
                }
                
                @Override
                public final void onAnimationRepeat(final Animation animation) {
                }
                
                @Override
                public final void onAnimationStart(final Animation animation) {
                }
            });
            return;
        }
        ((ViewGroup)((Activity)this.getContext()).getWindow().findViewById(android.R.id.content)).removeView(this);
        final PlaySpeedCallback callback = this.callback;
        if (callback != null) {
            callback.onDismissed();
        }
    }

    public final void showSpeeds(final int selectedIndex, final List list) {
        if (list == null) {
            LOG.d("playSpeedList is null", null);
            return;
        }
        final ViewGroup viewGroup = (ViewGroup)((Activity)this.getContext()).getWindow().findViewById(android.R.id.content);
        // Removing first lets showSpeeds run while the popup is already shown. Adding a view that
        // still has a parent would throw.
        viewGroup.removeView(this);
        this.speedList = list;
        this.selectedIndex = selectedIndex;
        // One column in portrait, five in landscape
        int n;
        if (this.getContext().getResources().getConfiguration().orientation == 1) {
            n = 1;
        }
        else {
            n = 5;
        }
        final int size = list.size();
        this.speedGrid.removeAllViews();
        // Horizontal orientation fills each row left to right before moving down.
        this.speedGrid.setOrientation(0);
        this.speedGrid.setColumnCount(n);
        // Rows are the item count divided by the column count, rounded up. For example, 7 speeds
        // in landscape give ceil(7 / 5) = 2 rows, and 7 rows in portrait.
        this.speedGrid.setRowCount((int)Math.ceil(size * 1.0 / n));
        for (int i = 0; i < size; ++i) {
            // Items are inflated with attachToRoot false and then added by hand, so the grid's
            // layout params apply to each one.
            final View inflate = LayoutInflater.from(this.getContext()).inflate(R.layout.th_play_speed_item, this.speedGrid, false);
            this.speedGrid.addView(inflate);
            final Button button = (Button) inflate.findViewById(R.id.play_speed_button);
            button.setText(((PlaySpeedInfo)list.get(i)).label);
            // Only the item at selectedIndex gets the bordered background and the check mark; an
            // index outside the list marks none.
            if (i == selectedIndex) {
                button.setBackgroundResource(R.drawable.shape_bg_with_white_border);
                inflate.findViewById(R.id.play_speed_check).setVisibility(View.VISIBLE);
            }
            button.setOnClickListener(new SpeedItemClickListener(this, i));
        }
        viewGroup.addView(this);
        // showing is set only after the view is attached.
        this.showing = true;
    }

    public void setPlaySpeedCallback(final PlaySpeedPopupView.PlaySpeedCallback playSpeedCallback) {
        this.callback = playSpeedCallback;
    }

    public interface PlaySpeedCallback {
        void onDismissed();

        void onSpeedSelected(final int p0);
    }
}

/*
 * Builds the control overlay of the floating video window in code and forwards its buttons to the
 * manager's playback controller. The view stacks a cover, a loading spinner, a controls layer and
 * a thin progress bar. A tap anywhere toggles the controls, and a main-thread handler hides them
 * after a delay. Each button reads manager.playbackController on every click and does nothing
 * while it is null. Play and pause also record on the manager whether the user paused.
 */
package floating.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvelix.common.ui.view.HorizontalProgressBar;
import com.welvelix.thvideoplayer.ui.view.FloatingCoverView;

import app.cursor.DataCursor;
import app.pager.VideoPlayerController;
import app.util.DensityUtils;
import common.Logger2;
import model.PlayState;
import playback.FloatingSize;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * The controls over the floating video window: title and page ("2/5"), play/pause, previous and
 * next, close, mute, enlarge/shrink, and the progress bar along the bottom. A tap on the window
 * shows the controls, which hide again after a few seconds.
 */
public class FloatingPlayerView extends FrameLayout {

    public static final Logger2 LOG = new Logger2("FloatingPlayerView");

    public final FloatingVideoPlayManagerImpl manager;
    public final FloatingVideoPlayManagerImpl.EnlargeToggle enlargeToggle;
    public final FloatingVideoPlayManagerImpl.PlayerViewCallback callback;
    public final ImageButton forwardButton;
    /**
     * Main-looper handler, so hideTask runs on the UI thread whichever thread posted it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final FloatingCoverView coverView;
    public final ProgressBar loadingView;
    public final RelativeLayout controlView;
    public final TextView titleView;
    public final TextView progressView;
    public final HorizontalProgressBar playProgressBar;
    public final ImageButton playButton;
    public final ImageButton pauseButton;
    public final ImageButton previousButton;
    public final ImageButton nextButton;
    public final ImageButton closeButton;
    public final ImageButton volumeButton;
    public final ImageButton expandButton;
    public final ImageButton shrinkButton;
    public final ImageButton fullScreenButton;
    public final View speedButton;
    public final View subtitleButton;
    public boolean showCover;
    public boolean controlsVisible;
    public long position;
    public long duration;
    public long abLoopStart = -1L;
    public long abLoopEnd = -1L;

    /**
     * Posted by setControlsVisible and held in a field, so the same instance can be removed to
     * restart or cancel the timer.
     */
    final Runnable hideTask = () -> setControlsVisible(false);

    public FloatingPlayerView(Context context, FloatingVideoPlayManagerImpl manager) {
        super(context);
        this.manager = manager;
        this.enlargeToggle = manager.enlargeToggle;
        // PlayerViewCallback is an inner class of the manager, so it is created through this
        // manager instance and can reach that instance's state.
        this.callback = manager.new PlayerViewCallback();
        coverView = new FloatingCoverView(context);
        coverView.setCallback(new FloatingCoverListener(this));
        // A FrameLayout draws its children in the order they were added. The cover therefore
        // starts hidden at the bottom, with the spinner, the controls and the progress bar drawn
        // above it.
        coverView.setVisibility(GONE);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        controlView = new RelativeLayout(context);
        // The controls layer is a translucent black scrim over the video, with alpha 0x66 of 0xFF,
        // about 40 percent.
        controlView.setBackgroundColor(0x66000000);
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        controlView.addView(top, topParams);
        closeButton = button(R.drawable.th_ic_vector_close);
        closeButton.setOnClickListener(v -> manager.close());
        top.addView(closeButton);
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setSingleLine(true);
        // Zero width with weight 1 lets the title take the row's spare space between close and the
        // page text. applySizeLayout leaves this width alone, because it returns early for
        // TextViews.
        top.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        progressView = new TextView(context);
        progressView.setTextColor(0xFFFFFFFF);
        top.addView(progressView);
        volumeButton = button(R.drawable.ic_video_sound);
        volumeButton.setOnClickListener(v -> toggleMute());
        top.addView(volumeButton);

        LinearLayout center = new LinearLayout(context);
        center.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        controlView.addView(center, centerParams);
        previousButton = button(R.drawable.th_ic_previous);
        previousButton.setOnClickListener(v -> {
            VideoPlayerController controller = manager.playbackController;
            if (controller != null) {
                controller.playPrevious(true, false);
            }
        });
        // The side buttons sit at the window's edges (the enlarge and shrink listeners set their margins).
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        controlView.addView(previousButton, leftParams);
        playButton = button(R.drawable.th_ic_play);
        playButton.setOnClickListener(v -> {
            VideoPlayerController controller = manager.playbackController;
            if (controller != null) {
                // The manager's pausedByUser flag is updated on every user play or pause; here it
                // is cleared before the controller is asked to play.
                manager.pausedByUser = false;
                controller.play(true, false);
            }
        });
        center.addView(playButton);
        pauseButton = button(R.drawable.th_ic_pause);
        pauseButton.setOnClickListener(v -> {
            VideoPlayerController controller = manager.playbackController;
            if (controller != null) {
                manager.pausedByUser = true;
                controller.pause(true, false);
            }
        });
        center.addView(pauseButton);
        nextButton = button(R.drawable.th_ic_next);
        nextButton.setOnClickListener(v -> {
            VideoPlayerController controller = manager.playbackController;
            if (controller != null) {
                controller.playNext(true, false);
            }
        });
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        controlView.addView(nextButton, rightParams);
        forwardButton = button(R.drawable.th_ic_fast_forward);
        // Its click is handled by the shared ControlClickListener with kind 2, given this view.
        forwardButton.setOnClickListener(new app.player.ui2.ControlClickListener(this, 2));
        center.addView(forwardButton);

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        controlView.addView(bottom, bottomParams);
        speedButton = new View(context);
        subtitleButton = new View(context);
        expandButton = button(R.drawable.th_ic_floating_enlarge);
        shrinkButton = button(R.drawable.th_ic_floating_shrink);
        // The window starts with enlarge showing and shrink hidden. Both listeners get the same
        // buttons, so each can swap the pair and adjust the side and center controls.
        shrinkButton.setVisibility(GONE);
        expandButton.setOnClickListener(new ExpandToLargeClickListener(this, expandButton, shrinkButton,
                previousButton, nextButton, playButton, forwardButton));
        shrinkButton.setOnClickListener(new ShrinkToSmallClickListener(this, expandButton, shrinkButton,
                previousButton, nextButton, playButton, forwardButton));
        bottom.addView(expandButton);
        bottom.addView(shrinkButton);
        fullScreenButton = button(R.drawable.th_ic_floating_full_screen);
        fullScreenButton.setOnClickListener(new app.browser.WebBrowserActionListener(this, 1));
        bottom.addView(fullScreenButton);

        playProgressBar = new HorizontalProgressBar(context);
        playProgressBar.setMax(100);
        // Added last, 3 dp high at the bottom edge, so it draws over the controls; its range is 0
        // to 100.
        addView(playProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(3), Gravity.BOTTOM));

        // A tap on the window flips the controls. The constructor then starts them hidden, with
        // play shown and pause hidden for the Unknown state.
        setOnClickListener(v -> setControlsVisible(!controlsVisible));
        setControlsVisible(false);
        updatePlayState(PlayState.Unknown);
        // The controls take the window's first size, as the enlarge and shrink buttons size them for theirs.
        for (View control : new View[] {closeButton, titleView, progressView, volumeButton, previousButton, playButton,
                pauseButton, forwardButton, nextButton, expandButton, shrinkButton, fullScreenButton}) {
            applySizeLayout(control, FloatingSize.Medium);
        }
    }

    /**
     * Icon buttons get a transparent background and no padding, so the icon alone fills whatever
     * size applySizeLayout gives.
     */
    ImageButton button(int icon) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        button.setBackgroundColor(0);
        button.setPadding(0, 0, 0, 0);
        return button;
    }

    /**
     * The button's selected state doubles as the mute flag: each call flips it, then mutes when
     * selected and unmutes when not. Without a controller it returns before flipping, which leaves
     * the icon unchanged.
     */
    void toggleMute() {
        VideoPlayerController controller = manager.playbackController;
        if (controller == null) {
            return;
        }
        volumeButton.setSelected(!volumeButton.isSelected());
        if (volumeButton.isSelected()) {
            controller.mute();
        } else {
            controller.unmute();
        }
    }

    /** Shows the controls (hiding them again after 3 s) or hides them. */
    public void setControlsVisible(boolean visible) {
        controlsVisible = visible;
        controlView.setVisibility(visible ? VISIBLE : GONE);
        // Removing the pending hide first means each show restarts the full 3000 ms countdown
        // instead of stacking timers. A hide likewise cancels any countdown still waiting.
        handler.removeCallbacks(hideTask);
        if (visible) {
            handler.postDelayed(hideTask, 3000L);
        }
    }

    public void updatePlayState(PlayState state) {
        // Only Playing shows pause; every other state shows play.
        boolean playing = state == PlayState.Playing;
        playButton.setVisibility(playing ? GONE : VISIBLE);
        pauseButton.setVisibility(playing ? VISIBLE : GONE);
        // The spinner is hidden on Playing or Pause but never shown here, so other states leave it
        // as it was. It is visible when the view is built.
        if (playing || state == PlayState.Pause) {
            loadingView.setVisibility(GONE);
        }
    }

    /** The title and "index/count" of the video now playing. */
    public void refreshPageInfo() {
        VideoPlayerController controller = manager.playbackController;
        DataCursor cursor = controller != null ? controller.cursor : null;
        if (cursor == null) {
            return;
        }
        // currentIndex is zero-based. At index 1 of 5 videos the page text reads 2/5, and both
        // previous (1 > 0) and next (2 < 5) are enabled. At index 4, next is disabled.
        int index = controller.currentIndex;
        int count = cursor.getCount();
        if (index >= 0 && index < count) {
            titleView.setText(cursor.getName(index));
            progressView.setText((index + 1) + "/" + count);
        }
        // The enabled state is set even when the index is out of range and the texts were left
        // unchanged.
        previousButton.setEnabled(index > 0);
        nextButton.setEnabled(index + 1 < count);
    }

    /** Sizes a control for the window size: larger icons and text in a larger window. */
    public void applySizeLayout(View view, FloatingSize size) {
        if (view == null) {
            return;
        }
        // Large gives 40 dp, Medium 32 dp, and any other size 24 dp.
        int dp = size == FloatingSize.Large ? 40 : size == FloatingSize.Medium ? 32 : 24;
        // Text is sized at dp / 2.5 in sp: 16 sp for Large, 12.8 sp for Medium and 9.6 sp
        // otherwise. TextViews keep their layout size.
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, dp / 2.5f);
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only views that already have layout params, that is, views already added to a parent,
        // get square pixel sizes. The constructor's loop runs after every listed control has been
        // added.
        if (params != null) {
            params.width = DensityUtils.dpToPx(dp);
            params.height = DensityUtils.dpToPx(dp);
            view.setLayoutParams(params);
        }
    }
}

/*
 * A slide-in sheet for the player's sleep timer, with a five-column grid of preset durations, an
 * end-of-track switch and a countdown line. The timer state lives in the controller's
 * sleepTimerMinutes and sleepTimerEndTime: -1 minutes means off, 0 means stop at the end of the
 * current video, and the presets use 15, 30, 45 or 60. show() attaches the sheet to the activity's
 * content view, copies that state into the grid selection and the switch, and starts
 * countdownTask. That task re-posts itself on the handler every second until the time runs out.
 * dismiss() stops the task and slides the content away. suppressCheckChange lets show() set the
 * switch without SleepTimerSwitchListener acting on it.
 */
package app.player.ui2;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import pdownloader.social.media.saver.video.downloader.R;

import app.adapter.TimerOptionAdapter;
import app.pager.VideoPlayerController;
import app.player.ui.VideoPlayerInfoProvider;
import app.ui.listeners.MediaActionClickListener;
import app.util.AndroidUtil;
import app.util.DensityUtils;
import app.util.StringUtils;

import ui.subtitle.SubtitleSheetViewManager;

public final class SleepTimerSheet extends FrameLayout implements SubtitleSheetViewManager.Sheet {

    public final FragmentActivity activity;
    public final View rootView;
    public final View contentView;
    public final TextView countDownText;
    public final SwitchCompat endOfTrackSwitch;
    public final RecyclerView timerList;
    public final TimerOptionAdapter adapter;
    /**
     * Handler for the thread that built the sheet; countdownTask is posted and removed only
     * through it.
     */
    public final Handler handler;

    public VideoPlayerController sleepTimer;
    public VideoPlayerInfoProvider infoProvider;
    public SubtitleSheetViewManager.SheetDismissCallback dismissListener;
    public SheetCallback callback;
    /**
     * Set just before show() checks the switch in code, so the switch listener skips its timer
     * logic once and clears the flag.
     */
    public boolean suppressCheckChange = false;
    /** Hides the sheet when its dismiss animation ends. */
    private final SubtitleSheetViewManager.SlideOutListener slideOut = new SubtitleSheetViewManager.SlideOutListener(this);

    public SleepTimerSheet(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        this.rootView = inflater.inflate(R.layout.th_view_timer_sheet, this);

        View mask = rootView.findViewById(R.id.timer_mask);
        mask.setOnClickListener(new MediaActionClickListener(this, 1));

        View content = rootView.findViewById(R.id.timer_content);
        // If the layout has no timer_content view, the whole inflated root is animated and laid
        // out instead.
        if (content == null) {
            content = rootView;
        }
        this.contentView = content;

        this.countDownText = rootView.findViewById(R.id.tv_count_down);
        this.endOfTrackSwitch = rootView.findViewById(R.id.sw_end_of_track);
        this.timerList = rootView.findViewById(R.id.rv_timer);
        this.handler = new Handler();

        this.endOfTrackSwitch.setOnCheckedChangeListener(new SleepTimerSwitchListener(this));

        this.adapter = new TimerOptionAdapter(activity);
        this.adapter.onItemClickListener = new com.applovin.impl.sdk.nativeAd.k_2(this, 2);
        this.timerList.setLayoutManager(new GridLayoutManager(activity, 5));
        this.timerList.setAdapter(this.adapter);

        TimerOptionAdapter adp = this.adapter;
        // The adapter lists its full options array, and notifyDataSetChanged makes the grid draw
        // it.
        adp.items = Arrays.asList(adp.options);
        adp.notifyDataSetChanged();
    }

    public final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // The controller is read on every tick, so once it is null the loop ends at the next
            // run without posting again.
            VideoPlayerController co = sleepTimer;
            if (co == null) return;

            // 0 means stop at the end of the current video
            if (co.sleepTimerMinutes == 0) {
                // In end-of-video mode the end time is recomputed every tick from the player, so a
                // seek moves it. Example: duration 600000 ms at position 420000 ms leaves 180000
                // ms, giving an end time three minutes from now and a countdown of 180 seconds.
                VideoPlayerInfoProvider info = infoProvider;
                if (info != null) {
                    long duration = info.getDuration();
                    long position = infoProvider.getCurrentPosition();
                    // While the duration is not positive or the position is negative, the task
                    // keeps polling each second without touching the end time.
                    if (duration > 0 && position >= 0) {
                        long remaining = duration - position;
                        if (remaining > 0) {
                            sleepTimer.setSleepTimerEndTime(System.currentTimeMillis() + remaining);
                            long sec = remaining / 1000;
                            countDownText.setText(StringUtils.formatClock(sec));
                            handler.postDelayed(this, 1000L);
                        } else {
                            // Once the position has reached the duration, the countdown hides and
                            // the loop stops.
                            countDownText.setVisibility(8);
                            handler.removeCallbacks(this);
                        }
                    } else {
                        handler.postDelayed(this, 1000L);
                    }
                } else {
                    handler.postDelayed(this, 1000L);
                }
                return;
            }

            // For preset durations the stored end time stays fixed and only the remaining time is
            // shown. Example: 125500 ms left shows as 125 seconds, because integer division drops
            // the fraction.
            long triggerTimeMillis = co.sleepTimerEndTime;
            long remaining = triggerTimeMillis - System.currentTimeMillis();
            if (remaining > 0) {
                long sec = remaining / 1000;
                countDownText.setText(StringUtils.formatClock(sec));
                handler.postDelayed(countdownTask, 1000L);
            } else {
                // At or past the end time no further tick is posted.
                handler.removeCallbacks(countdownTask);
            }
        }
    };

    public void setTimerSheetCallback(SheetCallback sheetCallback) {
        this.callback = sheetCallback;
    }

    @Override
    public void setOnDismissListener(SubtitleSheetViewManager.SheetDismissCallback onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    @Override
    public void dismiss() {
        if (getContext() == null) return;
        // The countdown is stopped first so it does not keep updating a sheet that is sliding
        // away.
        handler.removeCallbacks(countdownTask);

        // Orientation value 1 picks a downward slide and any other value slides right, matching
        // where updateLayout places the content.
        boolean isPortrait = AndroidUtil.getScreenOrientation(getContext()) == 1;

        Animation animation;
        if (isPortrait) {
            animation = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
        } else {
            animation = AnimationUtils.loadAnimation(activity, R.anim.slide_right);
        }

        if (contentView != null && animation != null) {
            // hideAtEnd tells the shared slide-out listener to hide the whole sheet when the
            // animation ends, so the sheet stays visible while it slides.
            slideOut.hideAtEnd = true;
            animation.setAnimationListener(slideOut);
            contentView.clearAnimation();
            contentView.startAnimation(animation);
        } else {
            // With no content view or no animation, the sheet is hidden at once.
            setVisibility(GONE);
        }

        // Both listeners are told right away, before any animation finishes.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        if (callback != null) {
            callback.onDismissed();
        }
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void show() {
        // The sheet attaches itself to the activity's content view, so it needs an Activity
        // context; with any other context show() does nothing.
        if (!(getContext() instanceof Activity)) return;
        ViewGroup decorView = (ViewGroup) ((Activity) getContext()).getWindow()
                .findViewById(android.R.id.content);
        if (decorView == null) return;

        // The view is added only while detached, so repeated show() calls reuse the same
        // attachment.
        if (getParent() == null) {
            decorView.addView(this);
        }
        // The layout is recomputed on every show, so any rotation since the last show is picked
        // up.
        updateLayout();

        VideoPlayerController co = sleepTimer;
        if (co != null) {
            // The countdown starts only if the end time is still ahead. Removing the task first
            // leaves a single pending tick when show() repeats.
            long remaining = co.sleepTimerEndTime - System.currentTimeMillis();
            if (remaining > 0) {
                countDownText.setVisibility(VISIBLE);
                handler.removeCallbacks(countdownTask);
                handler.post(countdownTask);
            } else {
                countDownText.setVisibility(GONE);
            }

            int timerValue = sleepTimer.sleepTimerMinutes;
            if (timerValue == -1) {
                TimerOptionAdapter adp = adapter;
                adp.selectedPosition = 0;
                adp.notifyDataSetChanged();
                countDownText.setVisibility(GONE);
            } else if (timerValue == 0) {
                // The flag is set before setChecked so the switch listener ignores this change
                // made in code.
                suppressCheckChange = true;
                endOfTrackSwitch.setChecked(true);
                countDownText.setVisibility(VISIBLE);
            } else {
                TimerOptionAdapter adp = adapter;
                // Example: 30 minutes selects position 2; a value outside the presets, such as 20,
                // falls back to position 0, the same position used for off.
                int newVal = 0;
                if (timerValue == 15) newVal = 1;
                else if (timerValue == 30) newVal = 2;
                else if (timerValue == 45) newVal = 3;
                else if (timerValue == 60) newVal = 4;
                adp.selectedPosition = newVal;
                adp.notifyDataSetChanged();
                countDownText.setVisibility(VISIBLE);
            }
        }

        // Cleared so the slide-out listener does not hide the sheet once it is shown again.
        slideOut.hideAtEnd = false;
        setVisibility(VISIBLE);

        boolean isPortrait = AndroidUtil.getScreenOrientation(getContext()) == 1;

        Animation animation;
        if (isPortrait) {
            animation = AnimationUtils.loadAnimation(activity, com.ironsource.adqualitysdk.sdk.R.anim.slide_up);
        } else {
            animation = AnimationUtils.loadAnimation(activity, R.anim.slide_left);
        }

        if (contentView != null && animation != null) {
            contentView.clearAnimation();
            contentView.startAnimation(animation);
        }
    }

    @Override
    public void resume() {
        // Makes the sheet visible again without re-reading the timer state or animating.
        slideOut.hideAtEnd = false;
        setVisibility(VISIBLE);
    }

    public void updateLayout() {
        if (contentView == null || getContext() == null) return;

        int orientation = AndroidUtil.getScreenOrientation(getContext());
        // Orientation 1 gets the bottom-sheet background with 56 dp bottom padding. Any other
        // orientation gets a full-height 400 dp panel on a 0xCC000000 background with 24 dp bottom
        // padding.
        if (orientation == 1) {
            RelativeLayout.LayoutParams vg = androidx.fragment.app.o_2.a(-1, -2, 12);
            contentView.setLayoutParams(vg);
            contentView.setBackgroundResource(R.drawable.th_video_player_shape_bg_bottom_sheet);
            int px = DensityUtils.dpToPx(56.0F);
            View cv = contentView;
            // Only the bottom padding changes; the other sides keep their current values.
            cv.setPadding(cv.getPaddingLeft(), contentView.getPaddingTop(),
                    contentView.getPaddingRight(), px);
        } else {
            RelativeLayout.LayoutParams vg = new RelativeLayout.LayoutParams(
                    DensityUtils.dpToPx(400.0F), -1);
            // Rule 21 is RelativeLayout.ALIGN_PARENT_END, so the panel sits on the trailing side.
            vg.addRule(21);
            contentView.setLayoutParams(vg);
            contentView.setBackgroundColor(0xCC000000);
            int px = DensityUtils.dpToPx(24.0F);
            View cv = contentView;
            cv.setPadding(cv.getPaddingLeft(), contentView.getPaddingTop(),
                    contentView.getPaddingRight(), px);
        }
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener onKeyListener) {
        super.setOnKeyListener(onKeyListener);
    }

    public void setSleepTimerController(VideoPlayerController sleepTimerController) {
        this.sleepTimer = sleepTimerController;
    }

    public void setVideoPlayerInfoProvider(VideoPlayerInfoProvider videoPlayerInfoProvider) {
        this.infoProvider = videoPlayerInfoProvider;
    }

    public interface SheetCallback {
        void onDismissed();
    }
}

/*
 * Transparent, non-modal panel for shifting subtitle timing in 0.1-second steps within ±10
 * seconds. A tap steps once; a long press starts a loop on the shared main-thread handler that
 * steps every 100 ms until SyncButtonTouchListener sees the finger lift. Each change goes straight
 * to the SubtitleController, and a commit runnable is re-posted each time so only the last of a
 * burst fires 300 ms later; a value still pending at dismissal is saved directly. An 8-second idle
 * runnable is re-armed on each interaction, the runnables are cancelled in onDestroyView, and
 * rotation re-inflates the layout in place.
 */
package app.player.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import analytics.AnalyticsLogger;

import com.adjust.sdk.g0_2;
import com.ironsource.ai_2;
import com.ironsource.wh_2;

import common.Logger2;

import app.player.SubtitleSyncHost;
import app.player.PlayerCallbackAdapter2;

import app.helpers.VideoClickListener;

import java.util.Locale;

import app.ui.listeners.MultiRunnable;

import subtitle2.SubtitleController;

import app.tracking.EventTracker;

import app.util.AndroidUtil;

import pdownloader.social.media.saver.video.downloader.R;

public class SubtitleSyncDialog extends DialogFragment {
    public static final Logger2 LOG = new Logger2("SubtitleSyncDialog");
    /**
     * Restarted by scheduleAutoHide on each adjustment, touch release and resume, so it counts
     * idle time since the latest of these.
     */
    private static final long AUTO_HIDE_DELAY_MS = 8000;
    /**
     * Step per repeat tick; SyncStepClickListener uses its own literal 0.1f, so change both
     * together.
     */
    private static final float SYNC_STEP_SECONDS = 0.1f;
    private static final long REPEAT_INTERVAL_MS = 100;
    private static final int HOLD_STEP = 1;
    private static final int HOLD_STEP_BACK = -1;
    /**
     * Debounce window: a change made within 300 ms of the previous one cancels the earlier commit.
     */
    private static final long COMMIT_DELAY_MS = 300;

    public g0_2 commitRunnable;
    /**
     * NaN means no adjustment awaits its commit; adjustOffset sets it and onDismiss resets it
     * after saving.
     */
    public float pendingOffset = Float.NaN;
    public TextView syncValueView;

    public SubtitleSyncHost subtitleRef;
    public float syncOffset = 0f;
    public SubtitleController subtitleController;

    public float initialOffset = 0f;

    /**
     * All runnables go through this one main-looper handler, so they run on the UI thread and
     * removeCallbacks must be given the exact instances posted here.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MultiRunnable autoHideRunnable;
    public ai_2 repeatAdjustRunnable;
    /**
     * SyncStepClickListener ignores taps while this is true.
     */
    public boolean repeating = false;
    /**
     * Direction of the held button: 1 forward, -1 back, 0 when nothing is held, which halts the
     * repeat loop.
     */
    public int holdDirection = 0;

    public final void adjustOffset(float delta) {
        // Clamps to ±10 s; e.g. 9.95 + 0.1 gives 10.0, and a further step yields 10.0 again, so
        // the early return leaves the controller and timers untouched at the limit.
        float newOffset = Math.max(-10f, Math.min(10f, syncOffset + delta));
        if (newOffset == syncOffset) return;
        syncOffset = newOffset;
        updateValueText();
        scheduleAutoHide();

        if (subtitleController != null) {
            subtitleController.setSyncOffset(syncOffset);
        } else {
            LOG.warn("Cannot apply sync offset: SubtitleController is null", null);
        }

        final float lastOffset = syncOffset;

        // Replacing the pending commit debounces it: during a 100 ms repeat only the runnable
        // posted after the last step survives the 300 ms wait.
        if (commitRunnable != null) {
            handler.removeCallbacks(commitRunnable);
        }

        commitRunnable = new g0_2(this, 2);

        // Recorded so onDismiss can save the value itself if the dialog closes before the commit
        // runs.
        pendingOffset = lastOffset;
        handler.postDelayed(commitRunnable, COMMIT_DELAY_MS);

    }

    /**
     * showDialog is false on first inflation, which asks the controller for its stored offset;
     * re-inflation after rotation passes true so the carried-over offset is not replaced by a
     * load.
     */
    public final void setupViews(View view, boolean showDialog) {
        ImageButton btnDecrease = view.findViewById(R.id.btn_decrease);
        ImageButton btnIncrease = view.findViewById(R.id.btn_increase);
        ImageView   btnClose    = view.findViewById(R.id.btn_close);
        syncValueView           = view.findViewById(R.id.tv_sync_value);

        if (!showDialog) {
            attachSubtitleController();
        }

        updateValueText();

        // Each button gets three listeners: a tap steps once, a long press starts the repeat loop,
        // and the touch listener ends it on release.
        btnDecrease.setOnClickListener(new SyncStepClickListener(this, HOLD_STEP_BACK));
        btnDecrease.setOnLongClickListener(new SyncStepLongClickListener(this,HOLD_STEP_BACK));
        btnDecrease.setOnTouchListener(new SyncButtonTouchListener(this));
        btnIncrease.setOnClickListener(new SyncStepClickListener(this, HOLD_STEP));
        btnIncrease.setOnLongClickListener(new SyncStepLongClickListener(this, HOLD_STEP));
        btnIncrease.setOnTouchListener(new SyncButtonTouchListener(this));
        btnClose.setOnClickListener(new VideoClickListener(this, 1));

        scheduleAutoHide();
    }

    /**
     * The offset arrives through ResultListenerDispatcher type 0, which updates the display only
     * when the loaded value differs by more than 0.01 s. Without a controller, a host implementing
     * SubtitleControllerProvider is asked for one; that controller serves only this query and is
     * not stored in the field.
     */
    public final void attachSubtitleController() {
        if (subtitleController != null) {
            subtitle2.OffsetCallback callback = new ResultListenerDispatcher(SubtitleSyncDialog.this, 0);
            subtitleController.getSyncOffset(callback);
        } else if (subtitleRef != null && (Object) subtitleRef instanceof SubtitleControllerProvider) {
            SubtitleController controller = ((SubtitleControllerProvider) (Object) subtitleRef).getSubtitleController();
            if (controller != null) {
                controller.getSyncOffset(new ResultListenerDispatcher(this, 0));
            }
        }
    }

    public final void startRepeatAdjust() {
        // Returns without stepping once the touch listener has cleared holdDirection or repeating.
        if (holdDirection == 0 || !repeating) return;
        adjustOffset(holdDirection * SYNC_STEP_SECONDS);
        // Created once and reused, so removeCallbacks elsewhere is handed the same instance that
        // was posted.
        if (repeatAdjustRunnable == null) {
            repeatAdjustRunnable = new ai_2(this, 2);
        }
        handler.postDelayed(repeatAdjustRunnable, REPEAT_INTERVAL_MS);
    }

    public final void updateValueText() {
        String sign = "";
        String value;
        // Magnitudes under 0.05 show as "0.0", avoiding "+0.0" or "-0.0"; otherwise positives get
        // an explicit "+", e.g. 0.3 shows "+0.3" and -0.5 shows "-0.5" with the sign from the
        // formatter. The default locale may use a comma as decimal separator.
        if (Math.abs(syncOffset) < 0.05f) {
            value = "0.0";
        } else {
            sign = syncOffset >= 0 ? "+" : "";
            value = sign + String.format(Locale.getDefault(), "%.1f", syncOffset);
        }
        syncValueView.setText(value);
    }

    public final void scheduleAutoHide() {
        // Cancelling the old runnable first makes the 8 seconds count from the latest call rather
        // than the first.
        if (autoHideRunnable != null) handler.removeCallbacks(autoHideRunnable);
        autoHideRunnable = new MultiRunnable(this, 1);
        handler.postDelayed(autoHideRunnable, AUTO_HIDE_DELAY_MS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-reads the stored offset from the controller and restarts the idle timer
        // that onPause cancelled.
        attachSubtitleController();
        scheduleAutoHide();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (autoHideRunnable != null) handler.removeCallbacks(autoHideRunnable);
    }

    @Override
    public void onStart() {
        super.onStart();
        updateDialogContentPosition();

    }

    /**
     * Rebuilds the content in place on a configuration change instead of recreating the fragment,
     * keeping the offset, host and controller. Any repeat in progress is stopped, since its button
     * is about to be replaced.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LOG.debug("onConfigurationChanged called, orientation=" + newConfig.orientation + ", isAdded=" + isAdded());
        if (!isAdded() || getContext() == null) {
            LOG.warn("Fragment not added or context is null, skip re-inflate", null);
            return;
        }

        final float savedOffset = syncOffset;
        final SubtitleSyncHost savedSubtitleRef = subtitleRef;
        final SubtitleController savedSubtitleController = subtitleController;

        if (repeatAdjustRunnable != null) {
            handler.removeCallbacks(repeatAdjustRunnable);
        }
        holdDirection = 0;
        scheduleAutoHide();

        Dialog dialog = getDialog();
        if (dialog == null) {
            LOG.warn("Dialog or window is null, cannot re-inflate layout", null);
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            LOG.warn("Window is null, cannot re-inflate layout", null);
            return;
        }

        ViewGroup decorView = (ViewGroup) window.getDecorView();
        ViewGroup container = decorView.findViewById(android.R.id.content);
        if (container == null) {
            LOG.warn("Content view is null, cannot re-inflate layout", null);
            return;
        }
        container.removeAllViews();

        // A context carrying the current orientation makes the inflater resolve
        // orientation-specific layout resources, while the wrapper keeps the fragment's theme.
        Configuration config = new Configuration(requireContext().getResources().getConfiguration());
        config.orientation = AndroidUtil.getScreenOrientation(requireContext());
        Context configContext = requireContext().createConfigurationContext(config);
        Context themedContext = new ContextThemeWrapper(configContext, requireContext().getTheme());
        LayoutInflater inflaterWithConfig = LayoutInflater.from(themedContext);

        View rootView = inflaterWithConfig.inflate(R.layout.th_view_subtitle_sync_popup, container, false);

        syncOffset = savedOffset;
        subtitleRef = savedSubtitleRef;
        subtitleController = savedSubtitleController;
        repeating = false;

        setupViews(rootView, true);

        // The new views push nothing to the renderer, so the carried-over offset is applied again
        // here.
        if (subtitleController != null && !Float.isNaN(savedOffset)) {
            subtitleController.setSyncOffset(savedOffset);
            LOG.debug("Applied saved sync offset to renderer on orientation change: " + savedOffset);
        }

        container.addView(rootView);

        // Same placement as updateDialogContentPosition: landscape docks the panel at the end,
        // vertically centered, with a 12 dp margin, e.g. 33 px at density 2.75; portrait centers
        // it. The cast needs the first child's parent to be a FrameLayout.
        if (rootView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) rootView;
            if (vg.getChildCount() > 0) {
                View child0 = vg.getChildAt(0);
                if (child0 != null) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child0.getLayoutParams();
                    if (lp != null) {
                        int orientation = AndroidUtil.getScreenOrientation(requireContext());
                        if (orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                            lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                            int marginEnd = (int) (12 * getResources().getDisplayMetrics().density);
                            lp.rightMargin = marginEnd;
                            lp.leftMargin = 0;
                        } else {
                            lp.gravity = Gravity.CENTER;
                            lp.leftMargin = 0;
                            lp.rightMargin = 0;
                        }
                        lp.topMargin = 0;
                        lp.bottomMargin = 0;
                        child0.setLayoutParams(lp);
                        LOG.debug("Set layout_gravity and margin in onConfigurationChanged: " + (orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? "END|CENTER_VERTICAL" : "CENTER"));
                    }
                }
            }
        }

        LOG.debug("Re-inflated dialog layout on orientation change, offset=" + savedOffset);
    }

    /**
     * Applies the orientation-based placement to the first child of the fragment's root, which
     * must be a ViewGroup; nothing happens when there is no view or no child.
     */
    private void updateDialogContentPosition() {
        View view = getView();
        if (view != null) {
            ViewGroup vg = (ViewGroup) view;
            if (vg.getChildCount() == 0) return;
            View child0 = vg.getChildAt(0);
            if (child0 != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child0.getLayoutParams();
                if (lp != null) {
                    int orientation = AndroidUtil.getScreenOrientation(requireContext());
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                        int marginEnd = (int) (12 * getResources().getDisplayMetrics().density);
                        lp.rightMargin = marginEnd;
                        lp.leftMargin = 0;
                    } else {
                        lp.gravity = Gravity.CENTER;
                        lp.leftMargin = 0;
                        lp.rightMargin = 0;
                    }
                    lp.topMargin = 0;
                    lp.bottomMargin = 0;
                    child0.setLayoutParams(lp);
                    LOG.debug("Updated dialog content position in updateDialogContentPosition: " + (orientation == Configuration.ORIENTATION_LANDSCAPE ? "END|CENTER_VERTICAL" : "CENTER"));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Configuration config = new Configuration(requireContext().getResources().getConfiguration());
        config.orientation = AndroidUtil.getScreenOrientation(requireContext());
        Context configContext = requireContext().createConfigurationContext(config);
        Context themedContext = new ContextThemeWrapper(configContext, requireContext().getTheme());
        LayoutInflater inflaterWithConfig = LayoutInflater.from(themedContext);
        View view = inflaterWithConfig.inflate(R.layout.th_view_subtitle_sync_popup, container, false);
        setupViews(view, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame on a translucent, title-less theme, so only the panel itself is drawn.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar);
    }

    /**
     * An uncommitted offset is saved directly and pendingOffset reset. Analytics then compare the
     * final offset with initialOffset: beyond 0.05 s a positive delta logs "delay" and a negative
     * one "advance", e.g. 0 to -0.3 logs "advance"; smaller changes log "null". Finally the host
     * controller's subtitleSheetHolder is cleared.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        float offsetToSave = syncOffset;
        if (!Float.isNaN(pendingOffset)) {
            // Try to cancel scheduled commit and save pending value instead
            if (commitRunnable != null) {
                handler.removeCallbacks(commitRunnable);
            }
            offsetToSave = pendingOffset;

            if (subtitleController != null) {
                subtitleController.saveSyncOffset(offsetToSave);
                LOG.debug("Save pending sync offset on dismiss: " + offsetToSave);
            } else {
                LOG.warn("Cannot save pending sync offset on dismiss: SubtitleController is null", null);
            }
            pendingOffset = Float.NaN;
        }

        float delta = offsetToSave - initialOffset;
        if (Math.abs(delta) > 0.05f) {
            String resultValue = delta > 0 ? "delay" : "advance";
            AnalyticsLogger.logEvent("result", resultValue, EventTracker.getInstance(), "subtitle_sync_complete");
        } else {
            AnalyticsLogger.logEvent("result", "null", EventTracker.getInstance(), "subtitle_sync_complete");
        }

        if (subtitleRef != null) {
            ((PlayerCallbackAdapter2) this.subtitleRef.adapter).controller.subtitleSheetHolder = null;
        }


    }

    /**
     * Fallback source of a controller, queried by attachSubtitleController when none was set
     * directly.
     */
    public interface SubtitleControllerProvider {
        SubtitleController getSubtitleController();
    }

    /**
     * Stops the repeat, idle and commit runnables and drops their references so none runs against
     * views that no longer exist, and clears the hold state.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (repeatAdjustRunnable != null) {
            handler.removeCallbacks(repeatAdjustRunnable);
        }
        holdDirection = 0;
        repeatAdjustRunnable = null;

        if (autoHideRunnable != null) {
            handler.removeCallbacks(autoHideRunnable);
            autoHideRunnable = null;
        }

        if (commitRunnable != null) {
            handler.removeCallbacks(commitRunnable);
            commitRunnable = null;
        }

        repeating = false;

    }

    /**
     * Full-screen transparent window without dimming; FLAG_NOT_TOUCH_MODAL passes touches outside
     * the window's area to windows behind it, and FLAG_WATCH_OUTSIDE_TOUCH reports them as
     * ACTION_OUTSIDE.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();

        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0f;
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            window.setAttributes(params);
        }

        return dialog;
    }
}

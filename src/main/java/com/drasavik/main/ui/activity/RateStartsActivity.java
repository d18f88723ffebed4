/*
 * Hosts a rating prompt and decides when it may appear. showRateStarsIfNeeded checks
 * shouldShowRateDialog and records the show time. It then starts the Play in-app review through
 * ReviewLauncher, when an Activity can be found and remote config allows it after enough days of
 * use, or else starts this activity after a short delay. The activity shows a bottom sheet with
 * five rating choices: four image buttons and a Lottie animation for the top rating. Cancelling
 * the sheet raises a refusal count in AppPrefs that lengthens the wait before the next prompt, and
 * dismissing it finishes the host activity.
 */
package com.drasavik.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.BaseFragmentPresenter;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.impl.adview.c0_2;
import com.google.android.gms.internal.ads.e_2;
import com.welvelix.common.ui.activity.DialogFragmentActivity;

import feedback.FeedbackClickListener;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.listeners.FiveStarClickListener;
import app.listeners.RateResultCallback;
import app.listeners.RateStarClickListener;

import logging.LogUtil;

import common.Logger2;

import pdownloader.social.media.saver.video.downloader.R;

import prefs.PreferenceStore;

import remoteconfig.RemoteConfig;

import app.review.ReviewLauncher;

import screen.WindowUtils;

import app.settings2.AppPrefs;

import tasks.DelayedStartRunnable;

import app.tracking.EventTracker;

import app.util.StringUtils;

public class RateStartsActivity extends DialogFragmentActivity {

    public static final Logger2 LOG = new Logger2("RateStartsActivity");

    @Override
    public final boolean isWindowSecure() {
        return !WindowUtils.isSecureDisabled(this);
    }

    @Override
    public final void showDialogFragment() {
        // showSafely can still throw IllegalStateException; it is logged and no sheet is shown.
        try {
            RateStarsBottomSheetDialogFragment fragment = new RateStarsBottomSheetDialogFragment();
            fragment.showSafely(this, "RateStarsBottomSheetDialogFragment");
        } catch (IllegalStateException e) {
            LOG.error(null, e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Block screenshots unless the user allows them
        if (!AppPrefs.isScreenshotAllowed(this)) {
            getWindow().setFlags(8192, 8192);
        }
    }

    public static final class RateStarsBottomSheetDialogFragment extends BaseFragmentPresenter {
        public LottieAnimationView fiveStarView;
        public TextView resultMessageView;
        public Button feedbackButton;
        /**
         * Holds the chosen index, from 0 to 4, or -1 before any choice. Indices 0 to 3 map to
         * rateImageViews and the image arrays, and 4 maps to fiveStarView.
         */
        public int selectedRating = -1;
        public final ImageView[] rateImageViews = new ImageView[4];
        public final int[] rateImageIds = {R.id.img_rate_one, R.id.img_rate_two, R.id.img_rate_three, R.id.img_rate_four};
        public final int[] selectedImageResIds = {R.drawable.pic_rate_one_select, R.drawable.pic_rate_two_select, R.drawable.pic_rate_three_select, R.drawable.pic_rate_four_select};
        public final int[] unselectedImageResIds = {R.drawable.pic_rate_one_unselect, R.drawable.pic_rate_two_unselect, R.drawable.pic_rate_three_unselect, R.drawable.pic_rate_four_unselect};
        /**
         * Five entries so that every valid index, including 4, has a message; only the top rating
         * gets a different text.
         */
        public final int[] rateTexts = {R.string.rate_text_feedback, R.string.rate_text_feedback, R.string.rate_text_feedback, R.string.rate_text_feedback, R.string.rate_text_excellent};


        @Override
        public final void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            Context context = requireContext();
            Context context2 = requireContext();
            // Each cancel adds one to refuse_to_rate_times, and shouldShowRateDialog reads that
            // count to decide how long to hold the prompt back.
            PreferenceStore prefs = AppPrefs.PREFS;
            prefs.setInt(context, prefs.getInt(context2, 0, "refuse_to_rate_times") + 1, "refuse_to_rate_times");
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            EventTracker.getInstance().trackScreen("RateStarsBottomSheetDialogFragment");
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View inflate = inflater.inflate(R.layout.fragment_dialog_rate_stars, container);

            // The loop is bounded by both array lengths, so a view is only bound where an id
            // exists; each listener receives its index i as the rating it stands for.
            int i = 0;
            while (true) {
                ImageView[] imageViewArr = this.rateImageViews;
                if (i >= imageViewArr.length) {
                    break;
                }
                if (i < this.rateImageIds.length) {
                    ImageView imageView = (ImageView) inflate.findViewById(this.rateImageIds[i]);
                    imageViewArr[i] = imageView;
                    imageView.setOnClickListener(new RateStarClickListener(this, i));
                }
                i++;
            }

            this.fiveStarView = (LottieAnimationView) inflate.findViewById(R.id.img_rate_five);
            this.feedbackButton = (Button) inflate.findViewById(R.id.btn_feedback);
            this.resultMessageView = (TextView) inflate.findViewById(R.id.tv_rate_result_message);
            this.fiveStarView.setOnClickListener(new FiveStarClickListener(this));
            this.feedbackButton.setOnClickListener(new FeedbackClickListener(this, 1));

            return inflate;
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // getActivity() is checked because the dismissal can arrive after the fragment is
            // detached; closing the sheet otherwise also closes its host activity.
            if (getActivity() != null) {
                requireActivity().finish();
            }
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The feedback button starts grey and unclickable; updateFeedbackButton makes it
            // clickable and primary-colored once a rating is chosen.
            this.feedbackButton.setClickable(false);
            this.feedbackButton.setBackground(requireContext().getDrawable(R.drawable.shape_bg_button_grey));
        }

        /**
         * Reverts the selected choice to its unselected look. Index 4 replays the five-star
         * unselect animation from its own asset folder, 0 to 3 swap in the matching unselected
         * image, and -1 does nothing. Bounds and null checks skip any index that has no view or
         * image.
         */
        public final void unselectRateImage() {
            int i = this.selectedRating;
            if (i >= 0) {
                if (i == 4) {
                    this.fiveStarView.setImageAssetsFolder("fiveStarUnSelect/");
                    this.fiveStarView.setAnimation(R.raw.five_star_unselect);
                    this.fiveStarView.playAnimation();
                } else {
                    ImageView[] imageViewArr = this.rateImageViews;
                    if (i < imageViewArr.length) {
                        ImageView imageView = imageViewArr[i];
                        if (imageView != null) {
                            int[] iArr = this.unselectedImageResIds;
                            if (i < iArr.length) {
                                imageView.setImageResource(iArr[i]);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Requires selectedRating in 0 to 4, because it indexes rateTexts. Index 4 labels the
         * button for rating on the Play Store, and any other index labels it for feedback.
         */
        public final void updateFeedbackButton() {
            int i = this.selectedRating;
            this.feedbackButton.setClickable(true);
            this.feedbackButton.setBackground(requireContext().getDrawable(R.drawable.shape_bg_button_primary));
            if (i == 4) {
                this.feedbackButton.setText(getResources().getString(R.string.rate_on_play_store));
            } else {
                this.feedbackButton.setText(getResources().getString(R.string.feedback));
            }
            this.resultMessageView.setText(requireContext().getString(this.rateTexts[i]));
        }
    }

    /**
     * Returns false when the user chose never to show the prompt. Otherwise the prompt is held
     * back only if it was shown before and refused at least once, for a window that grows with
     * refusals: 1 gives 5 minutes, 2 or 3 give 1 hour, 4 to 6 give 1 day, and more give 7 days.
     * For example, with 2 refusals and a last show 30 minutes ago it returns false; at 90 minutes
     * it returns true.
     */
    public static boolean shouldShowRateDialog(Context context) {
        if (AppPrefs.PREFS.getBoolean(context, "rate_never_show", false)) {
            return false;
        }
        long lastShowRateStarDialogTime = AppPrefs.PREFS.getLong(context, "last_show_rate_star_dialog_time", 0L);
        // The formatted time is used only for the log; a stored value of 0 formats as the epoch.
        String format = new SimpleDateFormat("yyyyMMdd hh:mm:ss", Locale.getDefault()).format(Long.valueOf(lastShowRateStarDialogTime));
        Logger2 logger2 = LOG;
        logger2.info("lastShowRateStarDialogTime: ".concat(format));
        int i = AppPrefs.PREFS.getInt(context, 0, "refuse_to_rate_times");
        LogUtil.logWithValue("refuseToRateTimes: ", i, logger2);
        if (lastShowRateStarDialogTime > 0 && i > 0) {
            // The more often the user refused, the longer the dialog stays hidden
            long j = i != 1 ? i <= 3 ? 3600000L : i <= 6 ? 86400000L : 604800000L : 300000L;
            long currentTimeMillis = System.currentTimeMillis() - lastShowRateStarDialogTime;
            logger2.info("skipShowInterval: " + StringUtils.formatDurationText(j) + ", current interval:" + StringUtils.formatDurationText(currentTimeMillis));
            // A negative interval, from a clock set back, does not block, so the prompt is
            // allowed.
            if (currentTimeMillis >= 0 && currentTimeMillis <= j) {
                return false;
            }
        }
        return true;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one; DelayedStartRunnable starts the intent 500 ms later.
     */
    public static void launchRateDialog(Context context) {
        Intent intent = new Intent(context, RateStartsActivity.class);
        boolean z = context instanceof Activity;
        if (!z) {
            intent.addFlags(268435456);
        }
        new Handler().postDelayed(new DelayedStartRunnable(2, context, intent), 500L);
        // The transition override applies to the calling Activity right away, not to the delayed
        // start.
        if (z) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Returns true whenever a prompt is started by either route, and false for a null context or
     * when shouldShowRateDialog forbids it.
     */
    public static boolean showRateStarsIfNeeded(Context context) {
        LOG.info("startRateStartsDialogIfNeeded");
        if (context == null) {
            return false;
        }
        if (!shouldShowRateDialog(context)) {
            LOG.info("Should not show rate");
            return false;
        }

        LOG.info("Should show rate");

        // The show time is saved before a route is chosen, so both the in-app review and the
        // fallback dialog start the cooldown that shouldShowRateDialog checks.
        long currentTimeMillis = System.currentTimeMillis();
        AppPrefs.PREFS.setLong(context, "last_show_rate_star_dialog_time", currentTimeMillis);

        Logger2 reviewLog = ReviewLauncher.LOG;
        Context baseContext = context;
        Activity activity;
        // Unwrap the context until an Activity is found
        while (true) {
            // A context that is not a ContextWrapper ends the search with null, which leads to the
            // fallback dialog.
            if (!(baseContext instanceof ContextWrapper)) {
                activity = null;
                break;
            }
            if (baseContext instanceof Activity) {
                activity = (Activity) baseContext;
                break;
            }
            baseContext = ((ContextWrapper) baseContext).getBaseContext();
        }
        if (activity != null) {
            if (!RemoteConfig.getInstance().getBoolean("app", "DirectPlayInAppReviewEnabled", true)) {
                reviewLog.info("DirectPlayInAppReview disabled by remote config");
            } else {
                // minDays defaults to 3 when remote config has no value; useDays stays 0 when no
                // first open is recorded or the clock reads earlier than that time.
                long minDays = RemoteConfig.getInstance().getLong(3L, "app", "DirectPlayInAppReviewMinDays");
                long useDays = 0L;
                long firstOpenTime = AppPrefs.PREFS.getLong(context, "first_open_time", 0L);
                if (firstOpenTime > 0L) {
                    long elapsed = System.currentTimeMillis() - firstOpenTime;
                    if (elapsed > 0L) {
                        // Whole days come from integer division: 5.9 days of use counts as 5,
                        // which with minDays 3 takes the in-app review path.
                        useDays = elapsed / 86400000L;
                    }
                }
                c0_2.b(e_2.a(minDays, "shouldUsePlayInAppReview, minDays=", ", useDays="), useDays, reviewLog);
                if (useDays >= minDays) {
                    LOG.info("Try Play In-App Review first; fallback to self-rate dialog on failure");
                    Context applicationContext = activity.getApplicationContext();
                    RateResultCallback callback = new RateResultCallback(activity, applicationContext);
                    // RateResultCallback gets both the Activity and its application context; this
                    // path returns true without starting RateStartsActivity here.
                    ReviewLauncher.launchReview(activity, callback);
                    return true;
                }
            }
        }

        // Reached when no Activity is found, remote config disables the in-app review, or use is
        // shorter than minDays.
        launchRateDialog(context);
        return true;
    }
}

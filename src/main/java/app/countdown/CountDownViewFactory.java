/*
 * Builds a countdown view for a style number and gives it layout parameters that match the
 * parent's class, without adding it to that parent. The style picks a circular progress view, a
 * minutes-and-seconds timer, or a text prompt. The parent's type decides between RelativeLayout
 * rules, FrameLayout gravity, or bare size parameters. For the timer and text styles the factory
 * inflates the layout and wires the view's text and container fields, which updateProgress relies
 * on.
 */
package app.countdown;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.main.CountDownStyle;

import pdownloader.social.media.saver.video.downloader.R;

import app.util.DensityUtils;

public final class CountDownViewFactory {
    public static CountDownView create(Context context, ViewGroup viewGroup) {
        ViewGroup.LayoutParams layoutParams;
        // The style is always the first CountDownStyle constant.
        int i = CountDownStyle.values()[0].ordinal() + 1;
        if (i == 1) {
            ProgressCountDownView progressCountDownView = new ProgressCountDownView(context);
            if (viewGroup instanceof RelativeLayout) {
                // A fixed 40dp square with 5dp margins on every side.
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams((int) DensityUtils.dpToPx(40.0f, context), (int) DensityUtils.dpToPx(40.0f, context));
                layoutParams = relativeParams;
                int margin = (int) DensityUtils.dpToPx(5.0f, context);
                relativeParams.setMargins(margin, margin, margin, margin);
                // Rule 10 is RelativeLayout.ALIGN_PARENT_TOP and 20 is ALIGN_PARENT_START, which
                // place the view in the top-start corner.
                relativeParams.addRule(10);
                relativeParams.addRule(20);
            } else if (viewGroup instanceof FrameLayout) {
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams((int) DensityUtils.dpToPx(40.0f, context), (int) DensityUtils.dpToPx(40.0f, context));
                layoutParams = frameParams;
                int margin = (int) DensityUtils.dpToPx(5.0f, context);
                frameParams.setMargins(margin, margin, margin, margin);
                // 8388659 is Gravity.TOP | Gravity.START (0x800033), the same top-start corner as
                // the RelativeLayout case.
                frameParams.gravity = 8388659;
            } else {
                layoutParams = new ViewGroup.LayoutParams((int) DensityUtils.dpToPx(40.0f, context), (int) DensityUtils.dpToPx(40.0f, context));
            }
            // Only the parameters are set here; the caller must add the view to viewGroup, which
            // is inspected only for its type.
            progressCountDownView.setLayoutParams(layoutParams);
            return progressCountDownView;
        } else if (i == 2) {
            TimerCountDownView timerCountDownView = new TimerCountDownView(context);
            // Inflation attaches the layout inside the view itself, and both fields must be set
            // here because updateProgress dereferences them.
            View inflateLayout = View.inflate(context, R.layout.timer_count_down, timerCountDownView);
            timerCountDownView.textView = (TextView) inflateLayout.findViewById(R.id.view_progress_text);
            timerCountDownView.container = (RelativeLayout) inflateLayout.findViewById(com.ironsource.adqualitysdk.sdk.R.id.timer_container);
            if (viewGroup instanceof RelativeLayout) {
                // -2 is WRAP_CONTENT, so the width follows the text while the height is fixed at
                // 35dp, with no margins, unlike the progress view.
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(-2, (int) DensityUtils.dpToPx(35.0f, context));
                layoutParams = relativeParams;
                relativeParams.addRule(10);
                relativeParams.addRule(20);
            } else if (viewGroup instanceof FrameLayout) {
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-2, (int) DensityUtils.dpToPx(35.0f, context));
                layoutParams = frameParams;
                frameParams.gravity = 8388659;
            } else {
                layoutParams = new RelativeLayout.LayoutParams(-2, (int) DensityUtils.dpToPx(35.0f, context));
            }
            timerCountDownView.setLayoutParams(layoutParams);
            return timerCountDownView;
        } else if (i == 3) {
            TextCountDownView textCountDownView = new TextCountDownView(context);
            View inflateLayout2 = View.inflate(context, R.layout.progress_count_down, textCountDownView);
            textCountDownView.textView = (TextView) inflateLayout2.findViewById(R.id.view_progress_text);
            textCountDownView.container = (RelativeLayout) inflateLayout2.findViewById(R.id.progress_container);
            if (viewGroup instanceof RelativeLayout) {
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(-2, -2);
                layoutParams = relativeParams;
                relativeParams.setMargins(0, 0, 0, (int) DensityUtils.dpToPx(40.0f, context));
                // Rule 12 is ALIGN_PARENT_BOTTOM; with the 40dp bottom margin the text sits at the
                // bottom-start corner, raised by 40dp.
                relativeParams.addRule(12);
                relativeParams.addRule(20);
            } else if (viewGroup instanceof FrameLayout) {
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-2, -2);
                layoutParams = frameParams;
                // 8388691 is Gravity.BOTTOM | Gravity.START (0x800053).
                frameParams.gravity = 8388691;
                frameParams.setMargins(0, 0, 0, (int) DensityUtils.dpToPx(40.0f, context));
            } else {
                layoutParams = new ViewGroup.LayoutParams(-2, -2);
            }
            textCountDownView.setLayoutParams(layoutParams);
            return textCountDownView;
        } else {
            // Unknown style values get a bare progress view with no layout parameters, so the
            // parent's defaults apply when it is added.
            return new ProgressCountDownView(context);
        }
    }
}

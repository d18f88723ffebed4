/*
 * Handles a tap on the five-star view of the rate-stars sheet. It clears the previous selection,
 * stores 4 as the selected rating, loads and plays the five-star select animation, and refreshes
 * the feedback button so it reflects the new rating.
 */
package app.listeners;

import android.view.View;

import com.drasavik.main.ui.activity.RateStartsActivity;

import pdownloader.social.media.saver.video.downloader.R;

public final class FiveStarClickListener implements View.OnClickListener {

    public final RateStartsActivity.RateStarsBottomSheetDialogFragment holder;

    public FiveStarClickListener(RateStartsActivity.RateStarsBottomSheetDialogFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        RateStartsActivity.RateStarsBottomSheetDialogFragment holder = this.holder;
        holder.unselectRateImage();
        holder.selectedRating = 4;
        // The image folder is set before the animation so its image assets resolve from
        // "fiveStarSelect/" when it plays.
        holder.fiveStarView.setImageAssetsFolder("fiveStarSelect/");
        holder.fiveStarView.setAnimation(R.raw.five_star_select);
        holder.fiveStarView.playAnimation();
        holder.updateFeedbackButton();
    }
}

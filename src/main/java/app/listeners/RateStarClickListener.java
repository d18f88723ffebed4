/*
 * Each star view gets its own listener holding its index. A click clears the previous highlight,
 * stores that index as the chosen rating, shows the selected image for the tapped star and
 * refreshes the feedback button.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.drasavik.main.ui.activity.RateStartsActivity;

public final class RateStarClickListener implements View.OnClickListener {

    public final RateStartsActivity.RateStarsBottomSheetDialogFragment ratingHolder;
    public final int starIndex;

    public RateStarClickListener(RateStartsActivity.RateStarsBottomSheetDialogFragment ratingHolder, int starIndex) {
        this.ratingHolder = ratingHolder;
        this.starIndex = starIndex;
    }

    @Override
    public final void onClick(View view) {
        RateStartsActivity.RateStarsBottomSheetDialogFragment holder = this.ratingHolder;

        holder.unselectRateImage();
        int starIndex = this.starIndex;
        holder.selectedRating = starIndex;

        int[] selectedImageResIds = holder.selectedImageResIds;

        // With no image for this index, for example index 5 with five images, the image is left
        // unchanged, but the rating is still stored.
        if (starIndex < selectedImageResIds.length) {
            ((ImageView) view).setImageResource(selectedImageResIds[starIndex]);
        }
        holder.updateFeedbackButton();

    }
}

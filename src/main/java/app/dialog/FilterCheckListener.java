/*
 * Recolours a source checkbox in FilterDialog: primary colour when checked, secondary text colour
 * when unchecked. Unlike FilterSingleSelectListener, it leaves other boxes alone, so several
 * sources can be checked at once.
 */
package app.dialog;

import android.widget.CompoundButton;

import pdownloader.social.media.saver.video.downloader.R;

public final class FilterCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final FilterDialog dialog;

    public FilterCheckListener(FilterDialog filterDialog) {
        this.dialog = filterDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int defaultValue = FilterDialog.DEFAULT_VALUE;
        FilterDialog filterDialog = this.dialog;
        if (isChecked) {
            compoundButton.setTextColor(filterDialog.requireContext().getColor(R.color.primary_color));
        } else {
            compoundButton.setTextColor(filterDialog.requireContext().getColor(R.color.text_common_color_second));
        }
    }
}

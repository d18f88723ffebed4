/*
 * Makes a FlexboxLayout of checkboxes behave as single-select. When a box becomes checked, every
 * other checkbox in the group is recoloured and unchecked, and the checked one takes the primary
 * colour. When a box is unchecked it only returns to the secondary colour, so the group can end up
 * with none checked.
 */
package app.dialog;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.flexbox.FlexboxLayout;

import pdownloader.social.media.saver.video.downloader.R;

public final class FilterSingleSelectListener implements CompoundButton.OnCheckedChangeListener {

    public final FilterDialog dialog;
    public final FlexboxLayout layout;

    public FilterSingleSelectListener(FilterDialog filterDialog, FlexboxLayout flexboxLayout) {
        this.dialog = filterDialog;
        this.layout = flexboxLayout;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int defaultValue = FilterDialog.DEFAULT_VALUE;
        final FilterDialog filterDialog = this.dialog;
        final FlexboxLayout flexboxLayout = this.layout;

        if (isChecked) {
            int i = 0;

            // For example, with three boxes where box 0 is checked, checking box 2 unchecks box 0,
            // leaves box 1 unchecked and colours box 2 primary.
            while (true) {
                if (i >= flexboxLayout.getChildCount()) {
                    break;
                } else {
                    if (flexboxLayout.getChildAt(i) instanceof CheckBox) {
                        CheckBox checkBox = (CheckBox) flexboxLayout.getChildAt(i);
                        if (checkBox != compoundButton) {
                            checkBox.setTextColor(filterDialog.requireContext().getColor(R.color.text_common_color_second));
                            // Unchecking a sibling fires that sibling's own listener with false,
                            // which sets the same secondary colour again.
                            checkBox.setChecked(false);
                        } else {
                            checkBox.setTextColor(filterDialog.requireContext().getColor(R.color.primary_color));
                        }
                    }
                    i++;
                }
            }
        } else {
            compoundButton.setTextColor(filterDialog.requireContext().getColor(R.color.text_common_color_second));
        }
    }
}

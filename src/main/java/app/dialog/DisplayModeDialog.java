/*
 * Lets the user pick one of four display modes with radio buttons, and checks the one passed in at
 * creation. A tapped button is handed to onModeSelected (RadioClickListener does so for the
 * large-list button). That method keeps exactly one button checked, maps it to a value from 1 to 4
 * and passes it to a DisplayModeListener before dismissing.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import callbacks.DisplayModeConverter;
import app.display.DisplayModeListener;
import app.list.NormalListClickListener;
import app.list.SmallGridClickListener;
import common.Logger2;
import app.mraid.ClickActionListener;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Dialog for selecting the display mode.
 *
 *  1.Normal Grid
 *  2.Large List
 *  3.Normal List
 *  4.Small Grid
 */
public class DisplayModeDialog extends BaseDialogFragment {
    public static final Logger2 logger = Logger2.create(DisplayModeDialog.class);

    public RadioButton largeListButton;
    public RadioButton normalListButton;
    public RadioButton normalGridButton;
    public RadioButton smallGridButton;

    /**
     * The mode is stored as an int argument and read back in onCreateView through
     * DisplayModeConverter.
     */
    public static DisplayModeDialog newInstance(int displayMode) {
        DisplayModeDialog dialog = new DisplayModeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("display_mode_value", displayMode);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_dialog_display_mode, viewGroup);

        normalGridButton = view.findViewById(R.id.display_normal_grid);
        largeListButton = view.findViewById(R.id.display_large_list);
        normalListButton = view.findViewById(R.id.display_normal_list);
        smallGridButton = view.findViewById(R.id.display_small_grid);

        normalGridButton.setOnClickListener(new ClickActionListener(this, 2));
        largeListButton.setOnClickListener(new RadioClickListener(this));
        normalListButton.setOnClickListener(new NormalListClickListener(this, 2));
        smallGridButton.setOnClickListener(new SmallGridClickListener(this, 1));

        // Without arguments, or when the converter yields 0, no button is checked and the view
        // returns as is.
        int displayMode = getArguments() != null ? DisplayModeConverter.fromValue(getArguments().getInt("display_mode_value")) : 0;
        if (displayMode == 0) {
            return view;
        }
        // Result 0 checks normal grid, 1 large list, 2 normal list and 3 small grid; any other
        // value leaves all four unchecked.
        int mode = androidx.datastore.preferences.protobuf.w_2.a(displayMode);
        if (mode != 0) {
            if (mode == 1) {
                largeListButton.setChecked(true);
            } else if (mode == 2) {
                normalListButton.setChecked(true);
            } else if (mode == 3) {
                smallGridButton.setChecked(true);
            }
        } else {
            normalGridButton.setChecked(true);
        }
        return view;
    }

    /**
     * Maps the tapped button to normal grid 1, large list 2, normal list 3 or small grid 4. An
     * unchecked button only dismisses, and a button outside the four returns without dismissing.
     */
    public final void onModeSelected(RadioButton button) {
        int displayMode = 0;
        if (button.isChecked()) {
            if (button.isChecked()) {
                // Clearing all four and then rechecking the tapped one keeps exactly one of the
                // four checked.
                normalGridButton.setChecked(false);
                largeListButton.setChecked(false);
                normalListButton.setChecked(false);
                smallGridButton.setChecked(false);
                button.setChecked(true);
            }
            if (button == normalGridButton) {
                displayMode = 1;
            } else if (button == largeListButton) {
                displayMode = 2;
            } else if (button == normalListButton) {
                displayMode = 3;
            } else if (button == smallGridButton) {
                displayMode = 4;
            }

            // Only reached for a button that is none of the four fields; the dialog then stays
            // open.
            if (displayMode == 0) {
                return;
            }
            // A parent fragment that implements DisplayModeListener hears of the change, else such
            // an activity (an album's screen shows the dialog itself); the dialog closes either way.
            if (getParentFragment() instanceof DisplayModeListener) {
                ((DisplayModeListener) getParentFragment()).onDisplayModeChanged(displayMode);
            } else if (getActivity() instanceof DisplayModeListener) {
                ((DisplayModeListener) getActivity()).onDisplayModeChanged(displayMode);
            }
            logger.debug("changeDisplayMode");
        }
        // Runs for an unchecked button too, closing the dialog without notifying any listener.
        dismiss();
    }
}

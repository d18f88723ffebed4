/*
 * Applies user drags of the bass boost seek bar to the EqualizerController held by the given
 * EqualizerSheetView. Each drag updates the value label, clamps the value, sets it on the
 * controller's BassBoost and then saves the controller state.
 */
package app.player.ui2;

import android.widget.SeekBar;

import common.Logger2;
import equalizer.EqualizerController;

/**
 * SeekBar listener for Bass Boost control
 */
public final class BassBoostSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final EqualizerSheetView sheet;

    public BassBoostSeekListener(EqualizerSheetView sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls with fromUser false, such as the sheet's own initial setProgress, are ignored, so
        // loading a value never writes it back.
        if (fromUser && sheet.equalizerController != null) {
            // Update value text
            sheet.bassBoostValueText.setText(progress + "%");
            // Set the bass boost strength, clamped to 0-1000
            EqualizerController controller = sheet.equalizerController;
            short strength = (short) progress;
            Logger2 logger = controller.logger;
            // The label has already been updated at this point, so it changes even when no
            // BassBoost exists and nothing is applied.
            if (controller.bassBoost == null) {
                logger.warn("BassBoost not initialized", null);
                return;
            }
            try {
                // A progress of 1200 becomes 1000 and a negative one becomes 0. saveState runs
                // only when setStrength did not throw.
                short clampedStrength = (short) Math.max(0, Math.min(1000, strength));
                controller.bassBoost.setStrength(clampedStrength);
                controller.saveState();
                logger.debug("BassBoost strength set to: " + clampedStrength);
            } catch (Exception e) {
                logger.error("Failed to set BassBoost strength", e);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}

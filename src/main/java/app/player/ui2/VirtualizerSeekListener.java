/*
 * Turns user moves of the virtualizer seek bar into a strength for the equalizer controller's
 * Virtualizer effect, and shows the value as a percent label.
 */
package app.player.ui2;

import android.widget.SeekBar;

import equalizer.EqualizerController;

import common.Logger2;

// Virtualizer (3D sound) listener
public final class VirtualizerSeekListener implements SeekBar.OnSeekBarChangeListener {
  public final EqualizerSheetView sheet;

  public VirtualizerSeekListener(EqualizerSheetView sheet) {
    this.sheet = sheet;
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    EqualizerSheetView sheet = this.sheet;
    // Changes made in code and a sheet without a controller are ignored.
    if (!fromUser || sheet.equalizerController == null) {
      return;
    }
    sheet.virtualizerValueText.setText(progress + "%");
    EqualizerController controller = sheet.equalizerController;
    // The progress is cast to short and then clamped to the Android Virtualizer's strength range
    // of 0 to 1000; for example, 1200 becomes 1000.
    short strength = (short) progress;
    Logger2 logger = controller.logger;
    if (controller.virtualizer == null) {
      logger.warn("Virtualizer not initialized", null);
      return;
    }
    try {
      // Clamp to 0..1000
      short clamped = (short) Math.max(0, Math.min(1000, strength));
      // The strength is set only when the device reports it adjustable, but onEffectChanged and
      // the log still run either way.
      if (controller.virtualizer.getStrengthSupported()) {
        controller.virtualizer.setStrength(clamped);
      }
      controller.onEffectChanged();
      logger.info("Virtualizer strength set to: " + (int) clamped);
    } catch (Exception e) {
      logger.error("Failed to set Virtualizer strength", e);
    }
  }
}

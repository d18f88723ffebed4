/*
 * Applies the result of saving a subtitle enabled flag. On success it sets the controller's flag
 * to the new value and either reloads the subtitle file and settings, or clears the subtitle,
 * stops updates and then reloads settings. On failure it puts back the flag value captured at
 * construction.
 */
package subtitle2;

public final class EnabledStateListener implements EnabledListener {
    public final SubtitleController controller;
    public final boolean enabled;
    public final boolean previousEnabled;

    public EnabledStateListener(SubtitleController subtitleController, boolean z, boolean z2) {
        this.controller = subtitleController;
        this.enabled = z;
        this.previousEnabled = z2;
    }

    @Override
    public final void onEnabledSaved(boolean z) {
        SubtitleController subtitleController = this.controller;
        if (z) {
            subtitleController.enabled = this.enabled;
            if (this.enabled) {
                subtitleController.loadSubtitleFile();
                subtitleController.loadSettings(new com.facebook.internal.f_2(this));
            } else {
                subtitleController.clearSubtitle();
                if (subtitleController.renderer != null) {
                    subtitleController.renderer.stopUpdating();
                }
                subtitleController.loadSettings(new SubtitleSettingsListener(this));
            }
            SubtitleController.log.i("Subtitle enabled state updated successfully: " + this.enabled);
            return;
        }
        // Restores previousEnabled, the value passed in before the save, so the controller flag
        // matches the value the failed save did not replace.
        subtitleController.enabled = this.previousEnabled;
        SubtitleController.log.d("Failed to update subtitle enabled state in database, state reverted", null);
    }
}

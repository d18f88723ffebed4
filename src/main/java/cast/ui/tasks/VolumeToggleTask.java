/*
 * Toggles mute through MediaControl's shared muted flag, sending action 4 with the "volume" key.
 */
package cast.ui.tasks;

import webcast.MediaControl;

public final class VolumeToggleTask
  implements Runnable
{
  @Override
  public final void run()
  {
    if (!MediaControl.muted)
    {
      MediaControl.muted = true;
      MediaControl.sendActionWithValue(4, "volume", 0);
    }
    else
    {
      // Unmuting sends the stored volume as a truncated percentage; for example, 0.355 becomes 35.
      int i = (int)(MediaControl.volume * 100.0F);
      MediaControl.muted = false;
      MediaControl.sendActionWithValue(4, "volume", i);
    }
  }
}

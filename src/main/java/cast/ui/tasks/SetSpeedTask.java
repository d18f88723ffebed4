/*
 * Applies a stored playback speed to the web video view reached through the listener's presenter.
 * The view is read when the task runs, and nothing happens if no view is attached.
 */
package cast.ui.tasks;

import contract.CastWebVideoView;

public final class SetSpeedTask
  implements Runnable
{
  public final CastListener listener;
  public final float value;
  
  public SetSpeedTask(CastListener paramCastListener, float paramFloat)
  {
    listener = paramCastListener;
    value = paramFloat;
  }
  
  @Override
  public final void run()
  {
    CastWebVideoView localCastWebVideoView = (CastWebVideoView)listener.presenter.view;
    if (localCastWebVideoView == null) {
      return;
    }
    localCastWebVideoView.setSpeed(value);
  }
}

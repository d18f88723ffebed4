/*
 * Applies a stored volume to the web video view reached through the listener's presenter. The view
 * is looked up when the task runs, and nothing happens if no view is attached.
 */
package cast.ui.tasks;

import contract.CastWebVideoView;

public final class SetVolumeTask
  implements Runnable
{
  public final CastListener listener;
  public final float value;
  
  public SetVolumeTask(CastListener paramCastListener, float paramFloat)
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
    localCastWebVideoView.setVolume(value);
  }
}

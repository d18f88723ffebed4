/*
 * Sends MediaControl action 7 with the "position" key, converting the stored seconds to
 * milliseconds.
 */
package cast.ui.tasks;

import com.welvelix.thvideoplayer.ui.presenter.CastWebVideoPresenter;

import common.Logger2;
import webcast.MediaControl;

public final class SeekPositionTask
  implements Runnable
{
  public final int seconds;
  
  public SeekPositionTask(int paramInt)
  {
    seconds = paramInt;
  }
  
  @Override
  public final void run()
  {
    Logger2 localLogger2 = CastWebVideoPresenter.LOG;
    // For example, 90 seconds is sent as 90000.
    MediaControl.sendActionWithValue(7, "position", seconds * 1000);
  }
}

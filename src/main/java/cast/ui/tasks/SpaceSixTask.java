/*
 * Sends MediaControl action 6 with the "space" key and a fixed value of 15000; it differs from
 * SpaceFiveTask only in the action code.
 */
package cast.ui.tasks;

import com.welvelix.thvideoplayer.ui.presenter.CastWebVideoPresenter;

import common.Logger2;
import webcast.MediaControl;

public final class SpaceSixTask
  implements Runnable
{
  @Override
  public final void run()
  {
    Logger2 localLogger2 = CastWebVideoPresenter.LOG;
    MediaControl.sendActionWithValue(6, "space", 15000);
  }
}

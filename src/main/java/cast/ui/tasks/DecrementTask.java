/*
 * Sends MediaControl action 22 with the "decrement" key and a fixed value of 10, holding no state
 * of its own.
 */
package cast.ui.tasks;

import com.welvelix.thvideoplayer.ui.presenter.CastWebVideoPresenter;

import common.Logger2;
import webcast.MediaControl;

public final class DecrementTask
  implements Runnable
{
  @Override
  public final void run()
  {
    Logger2 localLogger2 = CastWebVideoPresenter.LOG;
    MediaControl.sendActionWithValue(22, "decrement", 10);
  }
}

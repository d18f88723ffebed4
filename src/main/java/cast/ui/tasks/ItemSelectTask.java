/*
 * Moves the shared media presenter state to a chosen item and then notifies through a main-looper
 * handler.
 */
package cast.ui.tasks;

import android.os.Handler;
import android.os.Looper;

import app.callbacks.GuideRunnable;

import com.welvelix.thvideoplayer.ui.presenter.CastImagePresenter;

import webcast.MediaControl;

public final class ItemSelectTask
  implements Runnable
{
  public final CastImagePresenter presenter;
  public final int index;
  
  public ItemSelectTask(CastImagePresenter paramCastImagePresenter, int paramInt)
  {
    presenter = paramCastImagePresenter;
    index = paramInt;
  }
  
  @Override
  public final void run()
  {
    MediaControl.MediaPresenterState localMediaPresenterState = presenter.mediaState;
    int i = index;
    // Indexes out of range, negative or at least the item count, are dropped without change; for
    // example, with 3 items, index 3 does nothing.
    if (i >= 0)
    {
      if (i < localMediaPresenterState.items.size())
      {
        localMediaPresenterState.currentIndex = i;
        localMediaPresenterState.update();
        // The handler is created on first use and reused on later runs.
        if (localMediaPresenterState.handler == null) {
          localMediaPresenterState.handler = new Handler(Looper.getMainLooper());
        }
        localMediaPresenterState.handler.post(new GuideRunnable(localMediaPresenterState, 7));
      }
    }
  }
}

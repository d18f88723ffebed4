/*
 * Pushes a stored position to the cast image view of the listener's presenter. The view is looked
 * up when the task runs, and the call is skipped if none is attached.
 */
package cast.ui.tasks;

import com.welvelix.thvideoplayer.ui.presenter.CastImagePresenter;

import contract.CastImageView;

public final class ViewUpdateTask
  implements Runnable
{
  public final CastImagePresenter.MediaStateListener listener;
  public final int position;
  
  public ViewUpdateTask(CastImagePresenter.MediaStateListener paramMediaStateListener, int paramInt)
  {
    listener = paramMediaStateListener;
    position = paramInt;
  }
  
  @Override
  public final void run()
  {
    CastImageView localCastImageView = (CastImageView)listener.presenter.view;
    if (localCastImageView == null) {
      return;
    }
    localCastImageView.setPosition(position);
  }
}

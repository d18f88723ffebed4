/*
 * Turns a navigation direction into a next or previous call on the cast web video view.
 */
package cast.ui.tasks;

import com.welvelix.thvideoplayer.ui.presenter.CastWebVideoPresenter;

import contract.CastWebVideoView;

public final class NavigationTask
  implements Runnable
{
  public final int direction;
  public final CastWebVideoView view;
  
  public NavigationTask(int paramInt, CastWebVideoView paramCastWebVideoView)
  {
    direction = paramInt;
    view = paramCastWebVideoView;
  }
  
  @Override
  public final void run()
  {
    int i = direction;
    CastWebVideoView localCastWebVideoView = view;
    // Any positive direction plays the next item, and zero or negative values both play the
    // previous one. The view is used without a null check, so the caller must pass one.
    if (i > 0)
    {
      CastWebVideoPresenter.LOG.error("onMediaNavigationRequested: calling playNextMedia", null);
      localCastWebVideoView.playNextMedia();
    }
    else
    {
      CastWebVideoPresenter.LOG.error("onMediaNavigationRequested: calling playPreviousMedia", null);
      localCastWebVideoView.playPreviousMedia();
    }
  }
}

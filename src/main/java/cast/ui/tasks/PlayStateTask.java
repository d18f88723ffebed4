/*
 * Applies a boolean to one of two presenters, depending on type. Type 0 expects a CastListener and
 * drives play or pause on its web video presenter and view. Any other type expects a
 * DownloadedListPresenter and toggles its processing indicator.
 */
package cast.ui.tasks;

import com.welvelix.thvideoplayer.ui.presenter.CastWebVideoPresenter;
import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;

import common.Logger2;
import contract.CastWebVideoView;
import app.download.view.DownloadedTasksView;
import app.mvp.BasePresenter;

public final class PlayStateTask
  implements Runnable
{
  public final int type;
  public final Object target;
  public final boolean value;
  
  public PlayStateTask(int paramInt, Object paramObject, boolean paramBoolean)
  {
    type = paramInt;
    target = paramObject;
    value = paramBoolean;
  }
  
  @Override
  public final void run()
  {
    int i = type;
    boolean bool = value;
    Object localObject1 = target;
    // Both branches do nothing when the presenter has no view attached.
    if (i != 0)
    {
      BasePresenter localBasePresenter = (DownloadedListPresenter)localObject1;
      Logger2 localLogger2 = DownloadedListPresenter.LOG;
      DownloadedTasksView localDownloadedListView = (DownloadedTasksView)localBasePresenter.view;
      if (localDownloadedListView != null) {
        localDownloadedListView.setProcessing(bool);
      }
    }
    else
    {
      CastWebVideoPresenter localCastWebVideoPresenter = ((CastListener)localObject1).presenter;
      CastWebVideoView localCastWebVideoView = (CastWebVideoView)localCastWebVideoPresenter.view;
      if (localCastWebVideoView != null)
      {
        // The presenter's start or pause hook runs before the view's playing flag is set.
        if (bool) {
          localCastWebVideoPresenter.onPlaybackStarted();
        } else {
          localCastWebVideoPresenter.onPlaybackPaused();
        }
        localCastWebVideoView.setPlaying(bool);
      }
    }
  }
}

/*
 * Receives remote media-control callbacks and turns them into work on the cast web video
 * presenter. A navigation request is posted to the presenter's handler as a NavigationTask when a
 * view is attached. A play-state change sends a MediaControl action on the shared executor,
 * records PLAYING or PAUSING in the PlaybackTracker singleton, and then posts a PlayStateTask that
 * updates the presenter and view.
 */
package cast.ui.tasks;

import com.welvelix.thvideoplayer.ui.presenter.CastWebVideoPresenter;

import common.ExecutorHolder;
import common.Logger2;
import contract.CastWebVideoView;
import webcast.MediaControl;
import webcast.PlaybackTracker;

public final class CastListener
  extends MediaControl.ControlCallback
{
  public final CastWebVideoPresenter presenter;
  
  public CastListener(CastWebVideoPresenter paramCastWebVideoPresenter)
  {
    presenter = paramCastWebVideoPresenter;
  }
  
  /**
   * Logs the direction at error level and posts nothing when the presenter has no view, because
   * NavigationTask calls the view without a null check.
   */
  public final void onMediaNavigationRequested(int paramInt)
  {
    Logger2 localLogger2 = CastWebVideoPresenter.LOG;
    StringBuilder localStringBuilder = new StringBuilder("onMediaNavigationRequested: direction=");
    localStringBuilder.append(paramInt);
    localLogger2.error(localStringBuilder.toString(), null);
    CastWebVideoPresenter localCastWebVideoPresenter = presenter;
    CastWebVideoView localCastWebVideoView = (CastWebVideoView)localCastWebVideoPresenter.view;
    if (localCastWebVideoView == null)
    {
      localLogger2.error("onMediaNavigationRequested: view is null", null);
      return;
    }
    localCastWebVideoPresenter.handler.post(new NavigationTask(paramInt, localCastWebVideoView));
  }
  
  public final void onPlayStateChanged(boolean paramBoolean)
  {
    Logger2 localLogger2 = CastWebVideoPresenter.LOG;
    StringBuilder localStringBuilder = new StringBuilder("onPlayStateChanged 播放状态变化: ");
    String str;
    if (paramBoolean) {
      str = "播放中";
    } else {
      str = "已暂停";
    }
    localStringBuilder.append(str);
    localLogger2.info(localStringBuilder.toString());
    // Action 10 is handed to the executor before the tracker state is written and before the UI
    // task is posted.
    ExecutorHolder.EXECUTOR.execute(new Step10Task());
    if (paramBoolean)
    {
      localLogger2.info("onPlayStateChanged : 1" + paramBoolean);
      Logger2 localTrackerLog = PlaybackTracker.LOG;
      PlaybackTracker.Holder.INSTANCE.state = PlaybackTracker.State.PLAYING;
    }
    else
    {
      localLogger2.info("onPlayStateChanged : 2" + paramBoolean);
      Logger2 localTrackerLog = PlaybackTracker.LOG;
      PlaybackTracker.Holder.INSTANCE.state = PlaybackTracker.State.PAUSING;
    }
    presenter.handler.post(new PlayStateTask(0, this, paramBoolean));
  }
}

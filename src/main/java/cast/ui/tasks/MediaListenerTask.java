/*
 * Binds a cast image presenter to the web page media service. It clamps the start index, attaches
 * a new MediaStateListener to the shared media state, and replaces the service's media control
 * listener with one driven by that state, keeping the old one in previousListener. The state is
 * updated at the end whether or not a service is running.
 */
package cast.ui.tasks;

import com.welvelix.thvideoplayer.ui.presenter.CastImagePresenter;

import common.Logger2;
import castutil.ServiceLocator;
import webcast.MediaControl;
import webcast.PresenterMediaControlListener;
import webcast.WebPageService;

public final class MediaListenerTask
  implements Runnable
{
  public final CastImagePresenter presenter;
  public final int index;
  
  public MediaListenerTask(CastImagePresenter paramCastImagePresenter, int paramInt)
  {
    presenter = paramCastImagePresenter;
    index = paramInt;
  }
  
  @Override
  public final void run()
  {
    CastImagePresenter localCastImagePresenter = presenter;
    MediaControl.MediaPresenterState localMediaPresenterState = localCastImagePresenter.mediaState;
    CastImagePresenter.MediaStateListener localMediaStateListener = new CastImagePresenter.MediaStateListener(localCastImagePresenter);
    int i = localMediaPresenterState.items.size() - 1;
    // Clamps the index into 0..size-1; for example, index 9 with 4 items gives 3, and -2 gives 0.
    // With no items the upper bound is -1, so the result is 0.
    localMediaPresenterState.currentIndex = Math.max(0, Math.min(index, i));
    localMediaPresenterState.stateListener = localMediaStateListener;
    WebPageService localWebPageService = ServiceLocator.getInstance().webPageService;
    if (localWebPageService != null)
    {
      localMediaPresenterState.previousListener = localWebPageService.mediaControlListener;
      PresenterMediaControlListener localPresenterMediaControlListener = new PresenterMediaControlListener(localMediaPresenterState);
      Logger2 localLogger2 = MediaControl.LOG;
      WebPageService localRunningService = ServiceLocator.getInstance().webPageService;
      if (localRunningService != null)
      {
        localRunningService.mediaControlListener = localPresenterMediaControlListener;
        localLogger2.debug("Media control listener set successfully");
      }
      else
      {
        localLogger2.warn("No running WebPage service to set media control listener", null);
      }
    }
    localMediaPresenterState.update();
  }
}

/*
 * Advances a cast image slideshow by one file per run and reschedules itself on the presenter's
 * handler after the presenter's interval. Each step moves the presenter index, casts the new file
 * through the cast controller's local web server, refreshes the current item, restarts the
 * progress animation and posts a UI follow-up. At the last file it ends the slideshow instead,
 * clearing the running and paused flags, removing pending callbacks, cancelling the animator and
 * resetting the view's progress and playing state.
 */
package cast.ui.tasks;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.welvelix.thvideoplayer.ui.activity.CastImageActivity;
import com.welvelix.thvideoplayer.ui.presenter.CastImagePresenter;

import zenvitia.controller.ZenviTiaController;
import zenvitia.controller.LocalImageServerCallback;
import common.Logger2;
import contract.CastImageView;
import delegates.DelegateRunnable;
import app.subtitle.opensubtitle.PlayerEventHandler;

import java.io.File;
import java.util.ArrayList;

public final class SlideshowTask
  implements Runnable
{
  public final CastImagePresenter presenter;
  
  public SlideshowTask(CastImagePresenter paramCastImagePresenter)
  {
    presenter = paramCastImagePresenter;
  }
  
  @Override
  public final void run()
  {
    CastImagePresenter localCastImagePresenter = presenter;
    ArrayList localArrayList = localCastImagePresenter.files;
    // Runs only while the slideshow is on and not paused. Otherwise it returns without
    // rescheduling, which stops the loop until something posts the task again.
    if ((localCastImagePresenter.slideshowRunning) && (!localCastImagePresenter.paused))
    {
      int i = localCastImagePresenter.index;
      // Advances only while a next file exists; for example, with 5 files and index 3 it moves to
      // 4, and at index 4 the end branch runs.
      if (i < localArrayList.size() - 1)
      {
        File localFile = (File)localArrayList.get(++localCastImagePresenter.index);
        int j = localCastImagePresenter.index;
        CastImageView localCastImageView = (CastImageView)localCastImagePresenter.view;
        if (localCastImageView != null)
        {
          ZenviTiaController localCastController = localCastImagePresenter.castController;
          Context localContext = localCastImageView.getContext();
          Uri localUri = Uri.fromFile(localFile);
          PlayerEventHandler localPlayerEventHandler = new PlayerEventHandler();
          Logger2 localLogger2 = ZenviTiaController.log;
          // A cast device must be set, or the task throws IllegalStateException. A null uri logs
          // an error and a non-file uri is skipped, but the index has already advanced.
          if (localCastController.castDevice != null)
          {
            if (localUri == null)
            {
              localLogger2.error("Parameter error, uri is null", null);
            }
            else if ((localUri.toString().trim().startsWith("file")) && (localUri.getPath() != null))
            {
              File localImageFile = new File(localUri.getPath());
              localLogger2.debug("==> showLocalImage, " + localCastController.castDevice.getSourceName() + ", " + localImageFile.getAbsolutePath() + ", orientation: 0");
              localCastController.startWebServer(localContext, localImageFile, new LocalImageServerCallback(localCastController, localImageFile, localPlayerEventHandler, localContext));
            }
          }
          else {
            throw new IllegalStateException("Call setPlayingCastDevice first!");
          }
          localCastImagePresenter.index = j;
          localCastImagePresenter.refreshCurrentItem();
        }
        // Rescheduling happens even when no view is attached, so the index keeps stepping through
        // the files without casting them.
        localCastImagePresenter.handler.postDelayed(this, localCastImagePresenter.interval);
        localCastImagePresenter.startProgressAnimation();
        localCastImagePresenter.uiHandler.post(new DelegateRunnable(this, 4));
      }
      else
      {
        CastImageView localCastImageView = (CastImageView)localCastImagePresenter.view;
        if (localCastImageView != null) {
          localCastImageView.onSlideshowEnded();
        }
        localCastImagePresenter.slideshowRunning = false;
        localCastImagePresenter.paused = false;
        Handler localHandler = localCastImagePresenter.handler;
        if (localHandler != null)
        {
          // Removes the presenter's stored slideshow task, not necessarily this instance, so a
          // pending post of this object is cleared only when the two are the same.
          SlideshowTask localSlideshowTask = localCastImagePresenter.slideshowTask;
          if (localSlideshowTask != null) {
            localHandler.removeCallbacks(localSlideshowTask);
          }
        }
        ValueAnimator localValueAnimator = localCastImagePresenter.progressAnimator;
        if (localValueAnimator != null) {
          localValueAnimator.cancel();
        }
        if (localCastImagePresenter.pendingResult != null)
        {
          Logger2 localLogger2 = CastImageActivity.LOG;
        }
        localCastImageView = (CastImageView)localCastImagePresenter.view;
        if (localCastImageView != null) {
          localCastImageView.updateProgress(0);
        }
        localCastImageView = (CastImageView)localCastImagePresenter.view;
        if (localCastImageView != null) {
          localCastImageView.setPlaying(false);
        }
      }
    }
  }
}

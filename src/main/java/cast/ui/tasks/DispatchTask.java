/*
 * Runs one of three deferred UI updates, chosen by an integer type and carrying a target object
 * and a boolean. Type 0 sets the playing flag on a cast image view, and type 1 hands the boolean
 * to a ResultListener. Any other type hides the selection in the downloaded list and may reload
 * it.
 */
package cast.ui.tasks;

import android.content.Context;

import com.welvelix.thvideoplayer.ui.presenter.CastImagePresenter;
import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;

import callbacks.ResultListener;
import common.Logger2;
import app.settings2.AppPrefs;
import contract.CastImageView;
import app.download.view.DownloadedTasksView;
import prefs.PreferenceStore;

public final class DispatchTask
  implements Runnable
{
  public final int type;
  public final Object target;
  public final boolean value;
  
  public DispatchTask(int paramInt, Object paramObject, boolean paramBoolean)
  {
    type = paramInt;
    target = paramObject;
    value = paramBoolean;
  }
  
  /**
   * The first boolean is ignored, and this form always builds a type 2 task, which run handles in
   * the default branch.
   */
  public DispatchTask(DownloadedListPresenter paramDownloadedListPresenter, boolean paramBoolean1, boolean paramBoolean2)
  {
    type = 2;
    target = paramDownloadedListPresenter;
    value = paramBoolean2;
  }
  
  @Override
  public final void run()
  {
    int i = type;
    boolean bool = value;
    Object localObject1 = target;
    switch (i)
    {
    case 0: 
      // The target must be a MediaStateListener here, otherwise the cast throws
      // ClassCastException; a detached view is skipped.
      CastImageView localCastImageView = (CastImageView)((CastImagePresenter.MediaStateListener)localObject1).presenter.view;
      if (localCastImageView != null) {
        localCastImageView.setPlaying(bool);
      }
      return;
    case 1: 
      ((ResultListener)localObject1).onResult(bool);
      return;
    default: 
      DownloadedListPresenter localDownloadedListPresenter = (DownloadedListPresenter)localObject1;
      Logger2 localLogger2 = DownloadedListPresenter.LOG;
      DownloadedTasksView localDownloadedListView = (DownloadedTasksView)localDownloadedListPresenter.view;
      if (localDownloadedListView != null)
      {
        localDownloadedListView.hideSelection();
        // When the boolean is true, the vault preference is set once and the list reloads with the
        // presenter's own load options and -1.
        if (bool)
        {
          Context localContext = localDownloadedListView.getContext();
          PreferenceStore localPreferenceStore = AppPrefs.preferences;
          if (!localPreferenceStore.getBoolean(localContext, "has_moved_to_vault", false)) {
            localPreferenceStore.setBoolean(localDownloadedListView.getContext(), "has_moved_to_vault", true);
          }
          localDownloadedListPresenter.startLoad(localDownloadedListPresenter.loadOptions, -1L);
        }
      }
      return;
    }
  }
}

/*
 * Another click listener that dispatches on kind and casts its target per branch. Kind 0
 * re-enables track type 1 and resets that settings row to the auto label. Kind 1 shows the casting
 * panel or starts playback, and kind 2 posts a ForceLandscapeRunnable 200 ms later. Kind 3 opens
 * the delete task dialog with a result listener, and kind 4 dismisses the delay lock dialog. Any
 * other kind clears the downloaded list's filter and reruns filtering.
 */
package listeners;

import android.os.Handler;
import android.view.View;

import com.google.android.exoplayer2.ui.d_2;
import com.ironsource.adqualitysdk.sdk.R;
import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;
import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import app.tracking.EventTracker;

import app.model.TaskFilter;

import app.downloaded.list.DownloadedListFragment;

import app.browser.DownloadingListFragment;

import app.dialog.DeleteDownloadTaskDialog;
import app.dialog.SetDelayLockDialog;

import app.player.ui2.ForceLandscapeRunnable;

import config.ConfigManager;

import common.Logger2;

import mediautil.Util;

import media.ConfigRegistry;

import analytics.FragmentResultHandler;

import selection.SelectionParameters;

public final class MultiActionClickListener implements View.OnClickListener {
   public final Object target;
   public final int kind;


   public MultiActionClickListener(Object target, int kind) {
    
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
         // Reaches the enclosing d_2 instance through the outer reference of the d_2.a_2 object.
         d_2 controlView = ((d_2.a_2)this.target).this$0$;
         ConfigRegistry player = controlView.i0;
         if (player != null) {
            SelectionParameters parameters = player.getSelectionParameters();
            ConfigRegistry currentPlayer = controlView.i0;
            int sdkInt = Util.SDK_INT;
            // Clears overrides of type 1 and calls enableTrackType(1), then stores the
            // exo_track_selection_auto text at index 1 of the settings adapter's j array.
            currentPlayer.setSelectionParameters(parameters.buildUpon().clearOverridesOfType(1).enableTrackType(1).build());
            d_2.g_2 settingsAdapter = controlView.g;
            String autoLabel = controlView.getResources().getString(R.string.exo_track_selection_auto);
            settingsAdapter.j[1] = autoLabel;
            // The popup in l closes only when a player exists; with no player the click does
            // nothing.
            controlView.l.dismiss();
         }

         return;
         }

         case 1: {
         CastWebVideoActivity activity = (CastWebVideoActivity)this.target;
         // While casting, the click reveals the casting panel instead of starting playback through
         // the presenter.
         if (activity.isCasting) {
            activity.showCastingPanel();
         } else {
            activity.presenterHolder.getPresenter().startPlayback();
         }

         return;
         }

         case 2: {
         VideoBottomBarView bottomBar = (VideoBottomBarView)this.target;
         Logger2 logger = VideoBottomBarView.LOG;
         // The new Handler uses the looper of the thread handling the click, so the runnable runs
         // on that thread 200 ms later.
         new Handler().postDelayed(new ForceLandscapeRunnable(bottomBar), 200L);
         return;
         }

         case 3: {
         DownloadingListFragment fragment = (DownloadingListFragment)this.target;
         DeleteDownloadTaskDialog dialog = DeleteDownloadTaskDialog.newInstance(fragment.requireContext());
         // The result listener is registered on the child fragment manager before the dialog is
         // shown, tied to the fragment's lifecycle, and handled by FragmentResultHandler kind 4.
         fragment.getChildFragmentManager().setFragmentResultListener("request_key_delete_download_task", fragment, new FragmentResultHandler(fragment, 4));
         fragment.show2(dialog, "DeleteDownloadingTaskDialogFragment");
         return;
         }

         case 4: {
         ((SetDelayLockDialog)this.target).dismissAllowingStateLoss();
         return;
         }

         default:
           DownloadedListFragment fragment = (DownloadedListFragment)this.target;
           Logger2 logger = DownloadedListFragment.LOG;
           ConfigManager.getInstance().getClass();
           // Logs clear_filter_banner with no parameters before resetting anything.
           EventTracker.getInstance().trackEvent("clear_filter_banner", null);
           TaskFilter filter = fragment.filterOptions;
           // Resets every filter field to its widest value: no keyword, all media types, all read
           // states and no referrer.
           filter.keyword = null;
           filter.mediaType = TaskFilter.MediaType.All;
           filter.readState = TaskFilter.ReadState.All;
           filter.referrer = null;
           // Drops the saved filter bundle and sets the alert to GONE. Filtering then reruns for
           // the same album and lock state with the cleared options.
           fragment.filterBundle = null;
           fragment.filterAlertLayout.setVisibility(8);
           fragment.presenterHolder.getPresenter().startFilterTasks(fragment.albumId, fragment.isLocked, fragment.filterOptions);

      }
   }
}

/*
 * Runs a deferred action on a fragment with a Parcelable payload, choosing the action by kind.
 * Kind 0 treats the receiver as a WebBrowserFragment and the payload as an Intent to hand over.
 * Any other kind treats them as a DownloadedListFragment and DownloadedTaskData and opens that
 * file.
 */
package app.browser;

import android.content.Intent;
import android.os.Parcelable;

import app.downloaded.list.DownloadedListFragment;
import app.fragment.PresenterFragment;
import com.drasavik.main.business.download.model.DownloadedTaskData;

public final class ParcelableTaskRunnable implements Runnable {

   public final PresenterFragment receiver;
   public final Parcelable payload;
   public final int kind;

   public ParcelableTaskRunnable(PresenterFragment receiver, Parcelable payload, int kind) {
      this.kind = kind;
      this.receiver = receiver;
      this.payload = payload;
   }

   @Override
   public void run() {
      // The casts rely on the creator pairing each kind with the matching receiver and payload
      // types. A mismatch throws ClassCastException when the task runs.
      switch (kind) {
         case 0 : {
            WebBrowserFragment fragment = (WebBrowserFragment) receiver;
            Intent intent = (Intent) payload;
            // A null intent is ignored here, while the other branch passes its payload on even
            // when it is null.
            if (intent == null) {
               return;
            }
            fragment.handleIntentExtras(intent);
            return;
         }
         default: {
            DownloadedListFragment fragment = (DownloadedListFragment) receiver;
            DownloadedTaskData taskData = (DownloadedTaskData) payload;
            fragment.openFile(taskData);
            return;
         }
      }
   }
}

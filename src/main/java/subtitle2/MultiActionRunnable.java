/*
 * Runs one of seven unrelated deferred actions, chosen by an integer code, so one Runnable class
 * can be posted for each. The constructor stores the target and the code. run() casts target to
 * the type that code expects and makes one call on it. A target that does not match its code
 * therefore fails with ClassCastException only when the task runs, not when it is built.
 */
package subtitle2;

import android.widget.Toast;

import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;

import java.util.concurrent.TimeoutException;

import net.pubnative.lite.sdk.network.PNHttpClient;
import net.pubnative.lite.sdk.network.PendingRequest;

import network.NetworkError;
import network.NetworkRequest;

import overlay.OverlayController;

import pdownloader.social.media.saver.video.downloader.R;

import app.dialog.AddToAlbumDialog;

public final class MultiActionRunnable implements Runnable {
        /**
         * Selects the branch in run(). Any value other than 0 through 5 falls through to the
         * album-dialog branch.
         */
        public final int type;
        public final Object target;

        public MultiActionRunnable(Object target, int type) {
            this.type = type;
            this.target = target;
        }

        @Override
        public void run() {
            switch (type) {
                // Reports an offset of exactly zero to the callback.
                case 0:
                    ((OffsetCallback) target).onOffsetLoaded(0f);
                    break;
                case 1:
                    io.bidmachine.media3.exoplayer.a_2.a_3 listener = (io.bidmachine.media3.exoplayer.a_2.a_3) target;
                    // Calls Y(3, false) on the object reached through field a only when the outer
                    // instance's d flag is true. Otherwise this branch does nothing.
                    if (listener.this$0.d) {
                        ((io.bidmachine.media3.exoplayer.d_2.a_2) listener.a).this$0.Y(3, false);
                    }
                    break;
                // Ends the request with a NetworkError that wraps a TimeoutException carrying a
                // fixed message.
                case 2:
                    ((NetworkRequest) target).finish(true, new NetworkError(new TimeoutException("NetworkRequest timeout reached")));
                    break;
                case 3:
                    PNHttpClient.a((PendingRequest) target);
                    break;
                case 4:
                    ((OverlayController) target).setShown(false);
                    break;
                case 5:
                    // refreshState runs before refreshLayout on the same view.
                    VideoActionBarView view = (VideoActionBarView) target;
                    view.refreshState();
                    view.refreshLayout();
                    break;
                // Shows a short toast with the album-name-exists string. requireContext throws
                // IllegalStateException if the fragment is not attached when this runs.
                default:
                    AddToAlbumDialog fragment = (AddToAlbumDialog) target;
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.album_name_exist), Toast.LENGTH_SHORT).show();
            }
        }
    }

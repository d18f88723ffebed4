/*
 * Click handler with two behaviors chosen by kind: 0 runs the optional action of a
 * RepeatModeSheet.ActionHolder, and any other value sends a downloaded item's webUrl to a browser.
 * In the second case the tap is tracked and the DownloadedMoreFragment is dismissed. The route
 * then depends on which activity hosts that fragment.
 */
package app.player.ui2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.tracking.EventTracker;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.AlbumActivity;
import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.VaultActivity;
import app.downloaded.list.DownloadedListFragment;

public final class DispatchClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener2(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                final Runnable action = ((RepeatModeSheet.ActionHolder) target).action;
                if (action != null) {
                    action.run();
                    break;
                }
                break;
            }
            default: {
                final DownloadedTaskData data = ((DownloadedListFragment.DownloadedMoreFragment) target).data;
                // The event is recorded before the fragment is dismissed, and it carries no extra
                // parameters.
                EventTracker.getInstance().trackEvent("click_downloaded_to_go_browser", null);
                final DownloadedListFragment.DownloadedMoreFragment downloadedMoreFragment = (DownloadedListFragment.DownloadedMoreFragment)target;
                // dismissAllowingStateLoss lets the dismiss go through even after the host has
                // saved its state.
                downloadedMoreFragment.dismissAllowingStateLoss();
                final FragmentActivity activity2 = downloadedMoreFragment.getActivity();
                // From VaultActivity, a new MainActivity intent carries the url as open_url and
                // the vault closes. From AlbumActivity, the url goes back as a RESULT_OK result.
                // Inside MainActivity, the browser opens directly. Any other host gets no
                // navigation.
                if (activity2 instanceof VaultActivity) {
                    final Intent intent = new Intent(activity2, MainActivity.class);
                    intent.addFlags(603979776);
                    intent.putExtra("open_url", data.webUrl);
                    activity2.startActivity(intent);
                    activity2.finish();
                }
                else if (activity2 instanceof AlbumActivity) {
                    final Intent intent2 = new Intent();
                    intent2.putExtra("open_url", data.webUrl);
                    activity2.setResult(-1, intent2);
                    activity2.finish();
                }
                else if (activity2 instanceof MainActivity) {
                    ((MainActivity)activity2).openBrowserWithUrl(data.webUrl);
                }
                return;
            }
        }
    }
}

/*
 * One holder object serves four unrelated callbacks, each casting the same target to a different
 * screen type, so which callback may fire depends on what was passed in. Drag selection converts
 * positions and selects or clears that range in a downloaded list. A title-bar click opens the
 * feedback screen when online. A fragment result with ok set to true finishes the WhatsApp media
 * chooser, and the consumer callback only casts its argument.
 */
package analytics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity;

import app.downloaded.list.DownloadedListFragment;
import dragselect.DragSelectTouchListener;
import app.browser.DownloadingListFragment;
import strings.FormatUtils;
import app.util.AndroidUtil;
import pdownloader.social.media.saver.video.downloader.R;
import v4.ConsumerRegistry;

public final class FeedbackActionHandler implements ConsumerRegistry.Consumer2, androidx.fragment.app.o0_2,
        TitleBar.ButtonClickListener, DragSelectTouchListener.FilterSelectListener {
    public final Object target;

    /**
     * Only target is kept; callback and categoryId are not stored.
     */
    public FeedbackActionHandler(Object callback, Object o, long categoryId) {
        target = o;
    }

    public FeedbackActionHandler(Object o) {
        target = o;
    }

    @Override
    public void onSelectChange(int i,
                  int end, boolean isChecked) {
        DownloadedListFragment downloadedListFragment = (DownloadedListFragment) this.target;

        DownloadedListFragment.LOG
                .debug(FormatUtils.newBuilder(i, end, "<<>> onSelectChange, start: ", ", end: ", ", selected: ").append(isChecked).toString());

        // The incoming start and end are list positions; both are converted with toDataPosition
        // before the range is selected or deselected.
        i = downloadedListFragment.adapter.toDataPosition(i);
        end = downloadedListFragment.adapter.toDataPosition(end);
        if (isChecked) {
            downloadedListFragment.adapter.notifySelectionRange(i, end);
        } else {
            downloadedListFragment.adapter.deselectRange(i, end);
        }
    }

    @Override
    public void onClick(View view) {
        DownloadingListFragment downloadingListFragment = (DownloadingListFragment) this.target;

        FragmentActivity activity = downloadingListFragment.getActivity();
        if (activity != null) {
            // When offline, a long toast with the network error message appears instead of
            // FeedbackActivity; with no attached activity, nothing happens.
            boolean isOnline = AndroidUtil.isNetworkAvailable(activity);
            if (isOnline) {
                Intent intent = new Intent(activity, FeedbackActivity.class);
                downloadingListFragment.startActivity(intent);
            } else {
                Toast.makeText(activity, R.string.msg_network_error, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void e(Bundle result, String requestKey) {
        ChooseWhatsAppMediaItemsActivity chooseWhatsAppMediaItemsActivity = (ChooseWhatsAppMediaItemsActivity) this.target;

        // A missing ok key reads as false, which leaves the chooser open.
        if (result.getBoolean("ok", false)) {
            chooseWhatsAppMediaItemsActivity.finish();
        }
    }

    @Override
    public void invoke(Object output) {
        androidx.media3.common.Player.Listener target = (androidx.media3.common.Player.Listener) output;
    }
}

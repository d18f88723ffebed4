/*
 * Inflates the shared ads-progress layout and sets its label to the preparing text. The dialog
 * shows this while an interstitial is polled for.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Shown while an interstitial is polled for (preload mode 3).
 */
public final class PreparingAdsDialogFragment extends BaseDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment, which adds the returned view itself.
        View view = inflater.inflate(R.layout.dialog_ads_progress, container, false);
        ((TextView) view.findViewById(R.id.tv_ads_progress)).setText(R.string.ads_preparing);
        return view;
    }
}

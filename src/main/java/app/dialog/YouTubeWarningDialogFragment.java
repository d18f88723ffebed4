/*
 * Dialog offering four alternative sites, each a constraint Layer with this fragment registered as
 * its click listener. onClick matches the tapped view by identity against the stored layers, asks
 * MainActivity to open that site's fixed address in its browser, and then dismisses the dialog.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Layer;

import com.drasavik.main.ui.activity.MainActivity;

import app.ui.BaseFragmentPresenter;

import pdownloader.social.media.saver.video.downloader.R;

public class YouTubeWarningDialogFragment extends BaseFragmentPresenter implements View.OnClickListener {

    public Layer facebookLayer;
    public Layer instagramLayer;
    public Layer dailymotionLayer;
    public Layer vimeoLayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_youtube_warning, container);
        facebookLayer = view.findViewById(R.id.layer_facebook);
        instagramLayer = view.findViewById(R.id.layer_instagram);
        dailymotionLayer = view.findViewById(R.id.layer_dailymotion);
        vimeoLayer = view.findViewById(R.id.layer_vimeo);
        facebookLayer.setOnClickListener(this);
        instagramLayer.setOnClickListener(this);
        dailymotionLayer.setOnClickListener(this);
        vimeoLayer.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Outside MainActivity no site opens, but the dialog is still dismissed.
        if (getActivity() instanceof MainActivity) {
            // Identity comparison works because the fields hold the exact Layer objects that were
            // given this listener; a click from any other view only dismisses.
            if (v == facebookLayer) {
                ((MainActivity) getActivity()).openBrowserWithUrl( "https://m.facebook.com/");
            } else if (v == instagramLayer) {
                ((MainActivity) getActivity()).openBrowserWithUrl( "https://www.instagram.com/");
            }else if (v == dailymotionLayer) {
                ((MainActivity) getActivity()).openBrowserWithUrl( "https://www.dailymotion.com/");
            }else if (v == vimeoLayer) {
                ((MainActivity) getActivity()).openBrowserWithUrl( "https://vimeo.com/watch/");
            }
        }
        // dismissAllowingStateLoss does not throw if the click arrives after the activity has
        // saved its state.
        dismissAllowingStateLoss();
    }
}

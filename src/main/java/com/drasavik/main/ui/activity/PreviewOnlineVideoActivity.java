/*
 * Plays a remote video URL in the shared video player screen, setting online-playback and
 * ExoPlayer flags on the launch intent. startOnlinePreview packs the URL, name, MIME type and
 * subtitle URL into a UriData and starts the activity. When the activity was opened as a
 * background continuation, passStateToFragment gives the video fragment the playlist cursor, index
 * and extras of the controller held in PlayerHolder instead of the default state. In every other
 * case the parent class decides. onCreate closes with a toast when there is no network, and
 * otherwise restyles the title bar with a transparent background and white text and icons.
 */
package com.drasavik.main.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.model.UriData;
import com.welvelix.thvideoplayer.ui.activity.ThVideoViewActivity;

import app.cursor.DataCursor;

import common.Logger2;

import model.PlayRequest;

import pdownloader.social.media.saver.video.downloader.R;

import app.util.AndroidUtil;

import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;

import app.ui2.VideoViewFragment;

public class PreviewOnlineVideoActivity extends ThVideoViewActivity {

    public static final Logger2 LOG2 = new Logger2("PreviewOnlineVideoActivity");

    /**
     * extras must not be null: it is changed in place, gaining the two online flags, and is then
     * attached to the UriData, so the caller's own bundle carries those flags afterwards.
     */
    public static void startOnlinePreview(Activity activity, String urls, String fileName, String mime, String subtitleUrl, Bundle extras, boolean skipSlideTip) {
        Intent intent = new Intent(activity, PreviewOnlineVideoActivity.class);
        UriData uriData = new UriData();
        uriData.uri = Uri.parse(urls);
        uriData.name = fileName;
        uriData.subtitleUrl = subtitleUrl;
        uriData.mimeType = mime;

        extras.putBoolean("is_online", true);
        extras.putBoolean("th_vp_online_playback", true);
        uriData.extras = extras;

        intent.putExtra("url_data", uriData);
        intent.putExtra("skip_slide_tip_show", skipSlideTip);
        intent.putExtra("use_exoplayer", true); //use exoplayer

        activity.startActivity(intent);
    }

    @Override
    public final void passStateToFragment(PlayRequest playRequest) {
        // Only a background open can reuse the shared controller; any other launch, or a missing
        // or empty playlist cursor, falls through to super.passStateToFragment.
        boolean isBg = getIntent().getBooleanExtra("open_as_background", false);
        if (isBg) {
            VideoPlayerController ctrl3 = PlayerHolder.getInstance().player;
            DataCursor dataCursor;
            if (ctrl3 != null) {
                dataCursor = ctrl3.cursor;
            } else {
                dataCursor = null;
            }
            if (dataCursor != null && dataCursor.getCount() > 0) {
                // A negative request index means no item was chosen, so the controller's current
                // item is used; for example index -1 with currentIndex 3 resumes item 3. ctrl3
                // cannot be null here, because the non-null cursor was read from it.
                int ctrl3_3 = playRequest.index;
                if (ctrl3_3 < 0) {
                    ctrl3_3 = ctrl3.currentIndex;
                }

                Bundle extras;
                // The request's extras are copied so the original bundle is left untouched; the
                // controller's playExtras are merged afterwards, so on a shared key the
                // controller's value wins.
                if (playRequest.extras == null) {
                    extras = new Bundle();
                } else {
                    extras = new Bundle(playRequest.extras);
                }
                Bundle playerExtras = ctrl3.playExtras;
                if (playerExtras != null) {
                    extras.putAll(playerExtras);
                }
                playRequest.extras = extras;

                VideoViewFragment fragment2 = (ThVideoViewActivity.VideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
                // Without the tagged fragment nothing is passed on, and the parent method is not
                // called either.
                if (fragment2 == null) {
                    return;
                }
                fragment2.setVideoAdapter(dataCursor, extras, ctrl3_3);
                return;
            }
        }

        super.passStateToFragment(playRequest);
    }

    @Override
    public final void finish() {
        VideoPlayerController player = PlayerHolder.getInstance().player;
        if (player != null && player.released) {
            player.released = true;
            VideoPlayerController.release();
        }
        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent onCreate may already have finished the activity, in which case the network
        // check and title bar styling are skipped.
        if (isFinishing()) {
            return;
        }
        if (!AndroidUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // A missing title bar is only logged; the activity keeps running with the default styling.
        TitleBar titleBar = findTitleBar();
        if (titleBar == null) {
            LOG2.error("geTitleBar is null", null);
            return;
        }

        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        Drawable drawable = getDrawable(R.drawable.shape_bg_titlebar_popup_menu_video_player);
        titleBar.popupBackground = drawable;
        titleBar.backgroundColor = getColor(R.color.transparent);
        titleBar.titleTextColor = getColor(com.ironsource.adqualitysdk.sdk.R.color.white);
        titleBar.iconColor = getColor(com.ironsource.adqualitysdk.sdk.R.color.white);
        titleBarConfigure.apply();
    }
}

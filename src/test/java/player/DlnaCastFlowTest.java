package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import app.cast.CastSession2;
import app.pager.VideoPlayerController;
import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;
import app.player.ui.CastErrorDialogFragment;
import app.ui2.DetectCastDialogFragment;
import com.welvelix.thvideoplayer.ui.activity.ThVideoViewActivity;
import com.welvelix.thvideoplayer.ui.view.VideoRemotePlayView;
import com.welvelix.zenvitia.core.HttpServerService;
import dlna.DlnaController;
import dlnarenderer.DlnaRendererStandIn;
import model.PlayState;
import model.SourceType;
import pdownloader.social.media.saver.video.downloader.R;
import zenvitia.controller.ZenviTiaController;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Job 5 (cast to a TV): the player's cast button finds the TV by SSDP, the TV chosen in the picker
 * gets the local video through the app's media server, the panel's next and previous cast the others,
 * and the bottom bar's seek drag, pause and the volume key reach it; the panel's Stop button, tapped while it plays, stops it and brings the video back to the phone.
 * The picker tells when there is no Wi-Fi; its Feedback and Close buttons work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DlnaCastFlowTest {
    private DlnaRendererStandIn tv;
    private ServiceController<HttpServerService> server;
    private static java.nio.channels.FileLock port;

    /** The app's media server has one port (8387): the classes that cast take turns, also across the test JVMs run side by side. */
    static java.nio.channels.FileLock serverPort() throws java.io.IOException {
        return java.nio.channels.FileChannel.open(java.nio.file.Paths.get(System.getProperty("java.io.tmpdir"), "media-server-8387.lock"),
                java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE).lock();
    }

    @org.junit.BeforeClass
    public static void takeThePort() throws java.io.IOException {
        port = serverPort();
    }

    @org.junit.AfterClass
    public static void giveThePort() throws java.io.IOException {
        port.channel().close();
    }

    /** The phone is on a Wi-Fi network at 127.0.0.1, where the stand-in devices answer. */
    static void joinLan(Application app) throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities lan = ShadowNetworkCapabilities.newInstance();
        shadowOf(lan).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), lan);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    /**
     * The player's cast button searches; the picker lists the one device, named name, which is
     * chosen; the app's media server, which the app asks to start, serves the local file.
     */
    static ServiceController<HttpServerService> castFromThePlayer(Application app, FullScreenVideoController screen, String name,
            DlnaRendererStandIn switchOff) throws InterruptedException {
        DetectCastDialogFragment picker = openPicker(screen);
        PlayJobTest.waitFor(() -> picker.adapter.getItemCount() == 1);
        assertEquals(name, ((CastSession2) ZenviTiaController.getInstance().devices.get(0)).getSourceName());
        if (switchOff != null) {
            switchOff.off = true;
        }
        PlayJobTest.finger(picker.deviceListView.findViewHolderForAdapterPosition(0).itemView);
        // The app asks for its server once the device has answered the stop it is sent first.
        Intent[] serverStart = new Intent[1];
        PlayJobTest.waitFor(() -> {
            for (Intent started : shadowOf(app).getAllStartedServices()) {
                if ("start_httpd".equals(started.getAction())) {
                    serverStart[0] = started;
                }
            }
            return serverStart[0] != null;
        });
        return Robolectric.buildService(HttpServerService.class, serverStart[0]).create().startCommand(0, 1);
    }

    /** The player's cast button, tapped: the device picker opens and searches. */
    static DetectCastDialogFragment openPicker(FullScreenVideoController screen) {
        ArrayList<View> castButton = new ArrayList<>();
        screen.titleBar.findViewsWithText(castButton, "DLNA", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (!screen.controlsVisible) {
            PlayJobTest.tap(screen.coverView);
        }
        PlayJobTest.finger(castButton.get(0));
        PlayJobTest.idle();
        return (DetectCastDialogFragment) screen.fragment.getChildFragmentManager().findFragmentByTag("DetectCastDevicesFragment");
    }

    @After
    public void tearDown() {
        ZenviTiaController.getInstance().stopDlna();
        if (tv != null) {
            tv.close();
        }
        if (server != null) {
            server.destroy();
        }
    }

    @Test
    public void localVideoPlaysOnTheTvFoundBySearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = PlayJobTest.writeVideo("movie.mp4", 600);
        joinLan(app);
        tv = new DlnaRendererStandIn("Living room TV");
        System.setProperty(DlnaController.SSDP_ADDRESS_SETTING, "127.0.0.1:" + tv.ssdpPort());

        // The player's cast button searches; the picker lists the TV, and the TV is chosen.
        ActivityController<ThVideoViewActivity> activity = PlayJobTest.open(video,
                PlayJobTest.writeVideo("second take.mp4", 200), PlayJobTest.writeVideo("third.mp4", 200));
        ActivityVideoPlayManager manager = PlayJobTest.manager(activity);
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        PlayJobTest.waitFor(() -> manager.playbackController.prepared);
        // The app's media server serves the local file, which the TV plays.
        server = castFromThePlayer(app, screen, "Living room TV", null);
        PlayJobTest.waitFor(() -> "PLAYING".equals(tv.transportState) && tv.fetchedBytes > 0);

        // The panel's Next casts the next video, whose name has a space, and its Previous the first again.
        SeekBar bar = screen.remoteViews.viewHolder.bottomBarView.seekBar;
        PlayJobTest.waitFor(() -> bar.getMax() == 600 && manager.playbackController.playState == PlayState.Playing);
        PlayJobTest.finger(screen.remoteViews.viewHolder.bottomBarView.nextButton);
        PlayJobTest.waitFor(() -> String.valueOf(tv.currentUri).endsWith("/second%20take.mp4") && "PLAYING".equals(tv.transportState)
                && bar.getMax() == 200 && manager.playbackController.playState == PlayState.Playing);
        PlayJobTest.finger(screen.remoteViews.viewHolder.bottomBarView.previousButton);
        PlayJobTest.waitFor(() -> String.valueOf(tv.currentUri).endsWith("/movie.mp4") && "PLAYING".equals(tv.transportState));

        // The bar spans the file (10 minutes), whose length the TV read from it; a drag to 8:20 moves
        // the TV there, and it plays on.
        PlayJobTest.waitFor(() -> bar.getMax() == 600 && manager.playbackController.playState == PlayState.Playing);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        int before = tv.actions.size();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(500);
        drag.onProgressChanged(bar, 500, true);
        drag.onStopTrackingTouch(bar);
        PlayJobTest.waitFor(() -> tv.positionMs == 500_000 && tv.actions.lastIndexOf("Play") >= before);
        // The panel's pause and play, and the phone's volume key, reach the TV.
        PlayJobTest.finger(screen.remoteViews.viewHolder.bottomBarView.pauseButton);
        PlayJobTest.waitFor(() -> "PAUSED_PLAYBACK".equals(tv.transportState));
        activity.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(await(() -> tv.volume == 60));
        PlayJobTest.waitFor(() -> screen.remoteViews.viewHolder.bottomBarView.playButton.isShown());
        PlayJobTest.finger(screen.remoteViews.viewHolder.bottomBarView.playButton);
        PlayJobTest.waitFor(() -> "PLAYING".equals(tv.transportState));

        // The panel's Stop button, tapped while the TV plays, stops the TV and brings the video back to the phone,
        // which plays on from the TV's place.
        Button stop = screen.remoteViews.viewHolder.remotePlayView.stopButton;
        assertEquals(app.getString(R.string.th_action_stop), stop.getText().toString());
        assertTrue(PlayJobTest.inWindow(screen.remoteViews.viewHolder.titleBar.backButton));
        assertTrue(PlayJobTest.inWindow(bar));
        assertTrue(launcher.Finger.above(screen.remoteViews.viewHolder.titleBar, screen.remoteViews.viewHolder.remotePlayView));
        // The panel shows its picture of a video on a TV, centred with its words and Stop.
        VideoRemotePlayView panel = screen.remoteViews.viewHolder.remotePlayView;
        for (View centred : new View[]{panel.remotePlayIcon, panel.deviceNameView, stop}) {
            assertTrue(PlayJobTest.inWindow(centred));
            int[] at = new int[2];
            centred.getLocationInWindow(at);
            assertEquals(panel.getRootView().getWidth() / 2f, at[0] + centred.getWidth() / 2f, 1);
        }
        PlayJobTest.waitFor(() -> bar.getProgress() >= 500);
        PlayJobTest.finger(stop);
        assertEquals(SourceType.Local, manager.playbackController.sourceType);
        VideoPlayerController player = manager.playbackController;
        PlayJobTest.waitFor(() -> "STOPPED".equals(tv.transportState) && player.prepared && PlayJobTest.playing(player, "movie.mp4"));
        assertTrue(PlayJobTest.exo(player).exoPlayer.getCurrentPosition() >= 500_000);
        assertTrue(PlayJobTest.inWindow(screen.videoViewLayout));
        assertEquals(View.GONE, screen.remoteViews.rootView.getVisibility());
        // Next on the phone plays the next video from its beginning: no seek takes it elsewhere.
        List<String> events = new CopyOnWriteArrayList<>();
        PlayJobTest.exo(player).exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onMediaItemTransition(MediaItem item, int reason) {
                events.add(new File(item.localConfiguration.uri.getPath()).getName());
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo from, Player.PositionInfo to, int reason) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                    events.add("seek to " + to.positionMs);
                }
            }
        });
        if (!screen.controlsVisible) {
            PlayJobTest.tap(screen.coverView);
        }
        PlayJobTest.finger(screen.bottomBar.nextButton);
        PlayJobTest.waitFor(() -> events.contains("second take.mp4") && player.prepared);
        assertEquals("second take.mp4", events.get(0));
        assertFalse(events.toString(), events.toString().contains("seek"));
        assertTrue(PlayJobTest.exo(player).exoPlayer.getPlayWhenReady());
    }

    /** While the TV plays, the panel's playlist button opens the list over it, and the video picked there is cast. */
    @Test
    public void panelsPlaylistCastsThePickedVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        joinLan(app);
        tv = new DlnaRendererStandIn("Hall TV");
        System.setProperty(DlnaController.SSDP_ADDRESS_SETTING, "127.0.0.1:" + tv.ssdpPort());
        ActivityVideoPlayManager manager = PlayJobTest.manager(PlayJobTest.open(
                PlayJobTest.writeVideo("first.mp4", 600), PlayJobTest.writeVideo("last.mp4", 300)));
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        PlayJobTest.waitFor(() -> manager.playbackController.prepared);
        server = castFromThePlayer(app, screen, "Hall TV", null);
        PlayJobTest.waitFor(() -> "PLAYING".equals(tv.transportState) && manager.playbackController.playState == PlayState.Playing);
        // The video not being cast is picked.
        int other = 1 - manager.playbackController.currentIndex;
        String picked = other == 0 ? "/first.mp4" : "/last.mp4";
        ArrayList<View> playlistButton = new ArrayList<>();
        screen.remoteViews.viewHolder.titleBar.findViewsWithText(playlistButton, app.getString(R.string.playlist), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, playlistButton.size());
        PlayJobTest.finger(playlistButton.get(0));
        assertTrue(PlayJobTest.inWindow(screen.playlistView));
        PlayJobTest.finger(screen.playlistView.playlistView.findViewHolderForAdapterPosition(other).itemView);
        PlayJobTest.waitFor(() -> String.valueOf(tv.currentUri).endsWith(picked) && "PLAYING".equals(tv.transportState));
    }

    /**
     * The TV, found by the search, is off when chosen: the cast error page shows; once the TV is
     * back its Retry casts again; a later failure's Exit brings the video back to the phone.
     */
    @Test
    public void failedCastShowsTheErrorPageWhoseRetryAndExitWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        joinLan(app);
        tv = new DlnaRendererStandIn("Bedroom TV");
        System.setProperty(DlnaController.SSDP_ADDRESS_SETTING, "127.0.0.1:" + tv.ssdpPort());
        ActivityVideoPlayManager manager = PlayJobTest.manager(PlayJobTest.open(
                PlayJobTest.writeVideo("one.mp4", 600), PlayJobTest.writeVideo("two.mp4", 600)));
        FullScreenVideoController screen = (FullScreenVideoController) manager.widgetController;
        PlayJobTest.waitFor(() -> manager.playbackController.prepared);
        server = castFromThePlayer(app, screen, "Bedroom TV", tv);
        View retry = errorPage(screen).requireView().findViewById(R.id.tv_retry);
        tv.off = false;
        PlayJobTest.finger(retry);
        PlayJobTest.waitFor(() -> "PLAYING".equals(tv.transportState) && String.valueOf(tv.currentUri).endsWith("one.mp4"));
        assertEquals(SourceType.Remote, manager.playbackController.sourceType);

        tv.off = true;
        manager.playbackController.playNext();
        CastErrorDialogFragment page = errorPage(screen);
        PlayJobTest.finger(page.requireView().findViewById(R.id.tv_exit));
        assertEquals(SourceType.Local, manager.playbackController.sourceType);
        assertTrue(page.isRemoving() || !page.isAdded());
    }

    /**
     * Without Wi-Fi the picker, opened the first time, tells so instead of searching; on Wi-Fi its
     * Search again searches. Its Feedback opens the feedback screen (the app hands it in at start);
     * its Close ends the search.
     */
    @Test
    public void pickersFeedbackOpensTheFeedbackScreenAndCloseEndsTheSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty(DlnaController.SSDP_ADDRESS_SETTING, "127.0.0.1:9");
        ActivityController<ThVideoViewActivity> activity = PlayJobTest.open(PlayJobTest.writeVideo("clip.mp4", 600));
        ActivityVideoPlayManager manager = PlayJobTest.manager(activity);
        PlayJobTest.waitFor(() -> manager.playbackController.prepared);
        DetectCastDialogFragment picker = openPicker((FullScreenVideoController) manager.widgetController);
        assertTrue(picker.errorView.isShown());
        assertEquals(app.getString(R.string.th_cast_no_local_network), picker.errorView.getText().toString());
        assertFalse(picker.loadingView.isShown());
        assertFalse(manager.castDetectManager.detecting);
        joinLan(app);
        PlayJobTest.finger(picker.requireView().findViewById(R.id.btn_re_detect));
        assertTrue(picker.loadingView.isShown());
        assertFalse(picker.errorView.isShown());
        assertTrue(manager.castDetectManager.detecting);
        PlayJobTest.finger(picker.requireView().findViewById(R.id.btn_feedback));
        assertEquals(com.welvelix.feedback.ui.activity.FeedbackActivity.class.getName(),
                shadowOf(activity.get()).getNextStartedActivity().getComponent().getClassName());
        PlayJobTest.finger(picker.requireView().findViewById(R.id.btn_close));
        assertFalse(manager.castDetectManager.detecting);
    }

    private static CastErrorDialogFragment errorPage(FullScreenVideoController screen) throws InterruptedException {
        PlayJobTest.waitFor(() -> screen.fragment.getChildFragmentManager().findFragmentByTag("CastErrorDialogFragment") instanceof CastErrorDialogFragment);
        return (CastErrorDialogFragment) screen.fragment.getChildFragmentManager().findFragmentByTag("CastErrorDialogFragment");
    }

    private static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}

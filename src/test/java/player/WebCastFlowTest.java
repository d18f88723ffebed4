package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.player.FullScreenVideoController;
import castmodel.PlayMode;
import castutil.ServiceLocator;
import com.welvelix.thvideoplayer.ui.activity.CastGuideActivity;
import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;
import com.welvelix.thvideoplayer.ui.view.CastSeekBar;
import webcast.WebPageService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Job 5 (cast to a browser on the TV): the player's cast picker opens the guide, which starts the
 * app's web page server and shows its address; when the TV's browser opens the page, the cast
 * screen takes over, the browser is told to load the downloaded file, which the server serves, and
 * the screen's pause, play (each shown with its own image), a tap on its bar, next and previous reach the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebCastFlowTest {
    @After
    public void tearDown() {
        WebPageService service = ServiceLocator.getInstance().webPageService;
        if (service != null) {
            service.stop();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void browserThatOpensThePageGetsTheVideoAndTheControls() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("192.168.1.57"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        // Two downloaded videos: the player's cast button shows the device picker; its browser choice opens the guide.
        FullScreenVideoController controls = (FullScreenVideoController) PlayerControlsJobTest.openDownloaded("trip.mp4", "walk.mp4").widgetController;
        File video = new File(app.getFilesDir(), "videos/walk.mp4");
        CastGuideActivity first = openGuide(controls);
        WebPageService service = ServiceLocator.getInstance().webPageService;
        assertTrue(service != null);
        // The guide shows the page at the device's Wi-Fi address; opened again, for the next video, while its server runs, the same.
        String address = "http://192.168.1.57:" + service.getListeningPort();
        PlayJobTest.waitFor(() -> address.equals(first.addressText.getText().toString()));
        first.onBackPressed();
        if (!controls.controlsVisible) {
            PlayJobTest.tap(controls.coverView);
        }
        PlayJobTest.finger(controls.bottomBar.nextButton);
        CastGuideActivity guide = openGuide(controls);
        assertTrue(service == ServiceLocator.getInstance().webPageService);
        assertEquals(address, guide.addressText.getText().toString());
        String base = "http://127.0.0.1:" + service.getListeningPort();
        assertTrue(get(base + "/").contains("<"));
        assertTrue(PlayJobTest.inWindow(guide.addressText));

        // The TV's browser opens the page: the guide shown hands the list to the cast screen, at the video it was opened on.
        get(base + "/api/event?client=tv&type=ready");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(CastWebVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("index", -1));
        assertTrue(guide.isFinishing());
        CastWebVideoActivity screen = Robolectric.buildActivity(CastWebVideoActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The page gets the downloaded file, not its task key.
        String media = "/media?path=" + URLEncoder.encode(video.getPath(), "UTF-8");
        assertTrue(sentUntil(base, media));
        assertEquals(video.length(), getBytes(base + media).length);

        get(base + "/api/event?client=tv&type=autoplay");
        get(base + "/api/event?client=tv&type=status&playing=1&position=5&duration=60");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BookmarkJobTest.shown(screen.findViewById(R.id.btn_previous));
        BookmarkJobTest.shown(screen.findViewById(R.id.btn_next));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_play).getVisibility());
        PlayJobTest.finger(BookmarkJobTest.shown(screen.findViewById(R.id.btn_pause)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sentUntil(base, "{\"action\":2}"));

        // the page reports the pause: play shows, and sends play
        get(base + "/api/event?client=tv&type=status&playing=0&position=6&duration=60");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_pause).getVisibility());
        PlayJobTest.finger(BookmarkJobTest.shown(screen.findViewById(R.id.btn_play)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sentUntil(base, "{\"action\":1}"));

        // Muted, the page reports its sound at 0; unmuted, it gets back the volume it had.
        get(base + "/api/event?client=tv&type=status&playing=1&position=6&duration=60&volume=0.8");
        PlayJobTest.finger(screen.findViewById(R.id.rl_mute_container));
        assertTrue(sentUntil(base, "{\"action\":4,\"volume\":0}"));
        get(base + "/api/event?client=tv&type=status&playing=1&position=7&duration=60&volume=0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PlayJobTest.finger(screen.findViewById(R.id.rl_mute_container));
        assertTrue(sentUntil(base, "{\"action\":4,\"volume\":80}"));

        // A tap three quarters along the bar moves the page's video to that part of its 60 s.
        CastSeekBar bar = screen.findViewById(R.id.fw_progress);
        PlayJobTest.tap(bar, 0.75f, 0.5f);
        assertTrue(bar.getProgress() > 50);
        assertTrue(sentUntil(base, "{\"action\":7,\"position\":" + 60 * bar.getProgress() / 100 * 1000 + "}"));

        // Previous sends the first downloaded file, next the second again.
        PlayJobTest.finger(screen.findViewById(R.id.btn_previous));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sentUntil(base, URLEncoder.encode(new File(app.getFilesDir(), "videos/trip.mp4").getPath(), "UTF-8")));
        PlayJobTest.finger(screen.findViewById(R.id.btn_next));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sentUntil(base, URLEncoder.encode(video.getPath(), "UTF-8")));

        // The mode button shuffles (again round its three modes until walk.mp4 plays first).
        View mode = screen.findViewById(R.id.rl_mode_container);
        PlayJobTest.finger(mode);
        for (int round = 0; round < 40 && (Integer) screen.shuffledList.get(0) != 1; round++) {
            for (int tap = 0; tap < 3; tap++) {
                PlayJobTest.finger(mode);
            }
        }
        assertEquals(PlayMode.Random, screen.playMode);

        // The queue covers the cast screen; the row being cast shows its mask over the thumbnail.
        PlayJobTest.finger(screen.findViewById(R.id.rl_list_container));
        Fragment queue = screen.getSupportFragmentManager().findFragmentByTag("CastingListFragment");
        PlayJobTest.idle();
        assertTrue(queue.requireView().getBackground() != null);
        View mask = ((RecyclerView) queue.requireView().findViewById(R.id.rv_file_list)).getChildAt(1).findViewById(R.id.v_mask);
        assertTrue(PlayJobTest.inWindow(mask));
        // The first row picked in the shuffled queue casts trip.mp4, and Next goes on from it to walk.mp4.
        PlayJobTest.finger(((RecyclerView) queue.requireView().findViewById(R.id.rv_file_list)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sentUntil(base, URLEncoder.encode(new File(app.getFilesDir(), "videos/trip.mp4").getPath(), "UTF-8")));
        PlayJobTest.finger(screen.findViewById(R.id.btn_next));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sentUntil(base, URLEncoder.encode(video.getPath(), "UTF-8")));
    }

    /** Opens the browser-cast guide as a user does: the player's cast button, then the picker's browser choice. */
    private static CastGuideActivity openGuide(FullScreenVideoController controls) {
        ArrayList<View> castButton = new ArrayList<>();
        controls.titleBar.findViewsWithText(castButton, "DLNA", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (!controls.controlsVisible) {
            PlayJobTest.tap(controls.coverView);
        }
        PlayJobTest.finger(castButton.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = controls.fragment.getChildFragmentManager().findFragmentByTag("DetectCastDevicesFragment");
        PlayJobTest.finger(picker.getView().findViewById(R.id.btn_cast_to_browser));
        shadowOf(Looper.getMainLooper()).idle();
        Intent guideIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CastGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        CastGuideActivity guide = Robolectric.buildActivity(CastGuideActivity.class, guideIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return guide;
    }

    /** Whether the page's polls (two at most) carry the text, as sent or with its slashes escaped. */
    private static boolean sentUntil(String base, String text) throws Exception {
        String sent = "";
        for (int polls = 0; polls < 2 && !sent.contains(text) && !sent.contains(text.replace("/", "\\/")); polls++) {
            sent += get(base + "/api/poll?client=tv");
        }
        return sent.contains(text) || sent.contains(text.replace("/", "\\/"));
    }

    @Test
    public void mediaIsServedInRangesForSeeking() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "clip.mp4");
        byte[] bytes = new byte[3000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 7);
        }
        Files.write(video.toPath(), bytes);
        WebPageService service = new WebPageService(app);
        service.start();
        ServiceLocator.setWebPageService(service);
        String media = "http://127.0.0.1:" + service.getListeningPort() + service.mediaUrl(video);

        HttpURLConnection middle = range(media, "bytes=1000-1999");
        assertEquals(206, middle.getResponseCode());
        assertEquals("bytes 1000-1999/3000", middle.getHeaderField("Content-Range"));
        byte[] part = middle.getInputStream().readAllBytes();
        assertEquals(1000, part.length);
        assertEquals(bytes[1000], part[0]);
        HttpURLConnection tail = range(media, "bytes=-500");
        assertEquals("bytes 2500-2999/3000", tail.getHeaderField("Content-Range"));
        assertEquals(416, range(media, "bytes=5000-").getResponseCode());
        assertEquals(404, range(media.replace("clip.mp4", "none.mp4"), "bytes=0-").getResponseCode());
    }

    private static HttpURLConnection range(String url, String range) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Range", range);
        return connection;
    }

    private static String get(String url) throws Exception {
        return new String(getBytes(url), StandardCharsets.UTF_8);
    }

    private static byte[] getBytes(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setReadTimeout(20000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}

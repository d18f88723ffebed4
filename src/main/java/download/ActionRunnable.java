/*
 * Runs one of three actions chosen by the type code, using three untyped slots whose meaning
 * depends on that code. Type 1 forwards a downstream-format-changed event to a media source
 * listener. Type 0 closes an output stream and an input stream, then disconnects an HTTP
 * connection, logging but swallowing close failures. Any other type polls for the device address
 * after a web service starts, then hands the resulting URL to a listener on the main thread. A
 * slot holding the wrong runtime type for its code fails with ClassCastException inside run().
 */
package download;

import android.text.TextUtils;

import androidx.mediarouter.app.m_2;

import webcast.MediaControl;
import webcast.WebPageService;

import com.applovin.impl.ed;
import com.welvelix.thvideoplayer.ui.activity.CastGuideActivity;

import common.AppContextHolder;
import common.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import netutil.NetworkUtils;

import fi.iki.elonen.NanoHTTPD;

public final class ActionRunnable
implements Runnable {
    /**
     * For type 0 the slots hold the output stream, input stream and connection; for type 1 the
     * dispatcher, listener and load data; for any other type the activity, web server and
     * listener.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int type;

    public ActionRunnable(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Handles every type other than 0 and 1, and blocks its thread for up to six 500 ms
            // sleeps, about 3 s, so it should not run on the main thread.
            default: {
                CastGuideActivity castGuideActivity = (CastGuideActivity)this.first;
                NanoHTTPD webServer = (WebPageService)this.second;
                WebServiceListener webServiceListener = (WebServiceListener)this.third;
                Logger2 log = MediaControl.LOG;
                String address = null;
                // Polls up to six times, 500 ms apart, for the device address.
                for (int attempts = 6; attempts > 0; attempts--) {
                    try {
                        Thread.sleep((long)500L);
                    }
                    catch (InterruptedException interruptedException) {
                        log.error("sleep error: " + interruptedException, null);
                        // An interrupt ends polling while the address is still null or empty, so
                        // the failure is logged below.
                        break;
                    }
                    address = NetworkUtils.getIpAddress(castGuideActivity);
                    if (!TextUtils.isEmpty((CharSequence)address)) {
                        // The server's listening port is appended after the address to build the
                        // URL that is logged and passed on.
                        String url = m_2.b("http://", address, ":").append(webServer.getListeningPort()).toString();
                        log.info("WebPage service started successfully at: " + url);
                        // The listener is not called on this thread; it and the URL are posted to
                        // the main thread through AppContextHolder.
                        AppContextHolder.runOnMainThread(new ed(3, webServiceListener, url));
                        break;
                    }
                }
                // Also reached after a successful break, so it only logs when no attempt produced
                // an address.
                if (TextUtils.isEmpty((CharSequence)address)) {
                    log.error("Fail to get address after service started", null);
                }
                return;
            }
            case 1: {
                MediaSourceEventListener.EventDispatcher source = (MediaSourceEventListener.EventDispatcher)this.first;
                MediaLoadData loadInfo = (MediaLoadData)this.third;
                MediaSourceEventListener loadEventListener = (MediaSourceEventListener)this.second;
                // The dispatcher supplies the window index and media period id that go with the
                // load data.
                loadEventListener.onDownstreamFormatChanged(source.windowIndex, source.mediaPeriodId, loadInfo);
                return;
            }
            // Type 0 has no body and falls through to the cleanup after the switch.
            case 0: 
        }
        OutputStream outputStream = (OutputStream)this.first;
        InputStream inputStream = (InputStream)this.second;
        HttpURLConnection httpURLConnection = (HttpURLConnection)this.third;
        // Each close has its own try, so a failure closing the output stream still lets the input
        // stream close and the connection disconnect.
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        }
        catch (IOException | NullPointerException | IllegalArgumentException throwable) {
            TaskQueue.LOG.error(null, (Throwable)throwable);
        }
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        catch (IOException | NullPointerException | IllegalArgumentException throwable) {
            TaskQueue.LOG.error(null, (Throwable)throwable);
        }
        // Disconnect comes last, after both streams are closed; a null connection just ends the
        // run.
        if (httpURLConnection == null) return;
        httpURLConnection.disconnect();
    }
}

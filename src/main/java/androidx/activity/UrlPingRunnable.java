/*
 * Combines several deferred tasks into one Runnable, chosen by kind, with the target cast to the
 * type each task expects. The last branch treats the target as a URL string and pings it with one
 * GET request, sending the ad session's user agent when one is available. It reads only the
 * response code, and only for logging; the body is never read. Failures are logged, not thrown,
 * and the connection is always released in finally.
 */
package androidx.activity;

import android.text.TextUtils;

import com.applovin.impl.n4_2;

import ads.AdSdkState;
import debug.DebugLog;
import net.ConnectionUtils;

import io.bidmachine.UserAgentManager;
import io.bidmachine.w0_2;

import java.net.HttpURLConnection;
import java.net.URL;

/** Runs one of several unrelated actions, chosen by {@code kind}; the last one pings a URL. */
public final class UrlPingRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UrlPingRunnable(Object target, int i) {
        kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                l_2.a((l_2) this.target);
                return;
            case 1:
                n4_2 unitController = (n4_2) this.target;
                n4_2.k(unitController);
                return;
            // Every kind other than 0 and 1 treats the target as a URL string.
            default:
                String str = (String) this.target;
                HttpURLConnection httpURLConnection = null;
                try {
                    DebugLog.d("Connection to URL: %s", str);
                    httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
                    httpURLConnection.setInstanceFollowRedirects(true);
                    // Connecting is limited to 5000 ms; no read timeout is set here.
                    httpURLConnection.setConnectTimeout(5000);
                    // Asking the server to close the connection keeps this one-off ping from being
                    // kept alive for reuse.
                    httpURLConnection.setRequestProperty("Connection", "close");
                    httpURLConnection.setRequestMethod("GET");
                    w0_2.c_2 session = AdSdkState.session;
                    // With no session, or an empty user agent, the default User-Agent header is
                    // left unchanged.
                    String userAgent = session != null ? UserAgentManager.getUserAgent(session.a) : null;
                    if (!TextUtils.isEmpty(userAgent)) {
                        httpURLConnection.setRequestProperty("User-Agent", userAgent);
                    }
                    // Reading the response code is what actually sends the request.
                    DebugLog.d("Response code: %d, for URL: %s", Integer.valueOf(httpURLConnection.getResponseCode()), str);
                } catch (Exception e) {
                    Object[] args = {str, e.getMessage(), e.toString()};
                    // Any failure, including a malformed URL or a timeout, is logged at level 4
                    // and swallowed, so callers never see an exception.
                    DebugLog.logger.log("Utils", "%s: %s: %s", 4, args);
                } finally {
                    ConnectionUtils.disconnect(httpURLConnection);
                }
                return;
        }
    }

}

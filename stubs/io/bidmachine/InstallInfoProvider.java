// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

/** The app's install info from the install referrer service, as the SDK keeps it. */
public class InstallInfoProvider {
    public InstallInfo installInfo;

    public InstallInfo toInstallInfo(ReferrerDetails details) {
        InstallInfo info = new InstallInfo();
        info.installReferrer = details.getInstallReferrer();
        info.installVersion = details.getInstallVersion();
        info.referrerClickTimestampSeconds = details.getReferrerClickTimestampSeconds();
        info.installBeginTimestampSeconds = details.getInstallBeginTimestampSeconds();
        info.referrerClickTimestampServerSeconds = details.getReferrerClickTimestampServerSeconds();
        info.installBeginTimestampServerSeconds = details.getInstallBeginTimestampServerSeconds();
        info.googlePlayInstantParam = details.getGooglePlayInstantParam();
        return info;
    }

    /** The install info: referrer, version, click and install times, instant app flag. */
    public static class InstallInfo {
        public String installReferrer;
        public String installVersion;
        public Long referrerClickTimestampSeconds;
        public Long installBeginTimestampSeconds;
        public Long referrerClickTimestampServerSeconds;
        public Long installBeginTimestampServerSeconds;
        public Boolean googlePlayInstantParam;

        public void write(SharedPreferences.Editor editor) {
            editor.putString("install_referrer", installReferrer);
            editor.putString("install_version", installVersion);
            editor.putLong("referrer_click_ts", referrerClickTimestampSeconds == null ? 0L : referrerClickTimestampSeconds);
            editor.putLong("install_begin_ts", installBeginTimestampSeconds == null ? 0L : installBeginTimestampSeconds);
            editor.putLong("referrer_click_server_ts", referrerClickTimestampServerSeconds == null ? 0L : referrerClickTimestampServerSeconds);
            editor.putLong("install_begin_server_ts", installBeginTimestampServerSeconds == null ? 0L : installBeginTimestampServerSeconds);
            editor.putBoolean("google_play_instant", googlePlayInstantParam != null && googlePlayInstantParam);
        }
    }

    /** A connection to the install referrer service for a provider. */
    public static class ReferrerConnection {
        public final Context context;
        public final InstallReferrerClient installReferrerClient;
        public final InstallInfoProvider provider;

        public ReferrerConnection(Context context, InstallReferrerClient client, InstallInfoProvider provider) {
            this.context = context;
            this.installReferrerClient = client;
            this.provider = provider;
        }

        /** Told when the connection is set up. */
        public class SetupListener {
            public final ReferrerConnection connectTask = ReferrerConnection.this;
        }
    }
}

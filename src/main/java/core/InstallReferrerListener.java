/*
 * Handles the Play install referrer connection. On an OK setup it reads the referrer, turns it
 * into a source name with InstallSourceTracker.sourceOf and records it, which also tells the
 * tracker's listeners. Any other response code is only logged, and the connection is ended after
 * every setup result.
 */
package core;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

/** Reads the install referrer once connected and records the install source it names. */
public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final Context context;
    public final InstallReferrerClient client;

    public InstallReferrerListener(Context context, InstallReferrerClient client) {
        this.context = context;
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // RemoteException and RuntimeException are logged here, so they do not reach the client
        // that calls this method.
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                // For example, "utm_source=x&utm_medium=cpc" is recorded as "cpc"; a referrer with
                // no utm_medium is recorded as "organic".
                String referrer = client.getInstallReferrer().getInstallReferrer();
                InstallSourceTracker.recordInstallSource(context, InstallSourceTracker.sourceOf(referrer));
            } else {
                InstallSourceTracker.logger.warn("Install referrer not available, code: " + responseCode);
            }
        } catch (RemoteException | RuntimeException e) {
            InstallSourceTracker.logger.error("Failed to read the install referrer", e);
        } finally {
            // Ends the connection in finally, so it is closed on success, on a non-OK code and
            // after a caught failure alike.
            client.endConnection();
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // A disconnect is only logged; nothing reconnects here.
        InstallSourceTracker.logger.debug("Install referrer service disconnected");
    }
}

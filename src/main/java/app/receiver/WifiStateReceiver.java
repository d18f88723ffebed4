/*
 * Turns Wi-Fi and connectivity broadcasts into flag changes on a DownloadingListFragment, reached
 * through the attached NetworkChangeListener. After each change the fragment refreshes through
 * onPresenterReady. Wi-Fi being switched on or off sets the fragment's tabSelected flag. A
 * connectivity change sets its wifiRemindShown flag by whether the active network is Wi-Fi. With
 * no listener attached, each case only logs.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.browser.DownloadingListFragment;
import app.browser.DownloadingListFragment.NetworkChangeListener;

import common.Logger2;

public final class WifiStateReceiver extends BroadcastReceiver {
    public static final Logger2 log = new Logger2("WifiReceiver");
    /**
     * Null until attached; events received while it is null are only logged.
     */
    public DownloadingListFragment.NetworkChangeListener listener;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            boolean zEquals = "android.net.wifi.WIFI_STATE_CHANGED".equals(action);
            Logger2 logger2 = log;
            if (zEquals) {
                // The default 4 is WIFI_STATE_UNKNOWN. Like every state other than 1 (disabled)
                // and 3 (enabled), it falls through with no effect; for example 2 (enabling) is
                // ignored.
                int iIntExtra = intent.getIntExtra("wifi_state", 4);
                // State 1 is WIFI_STATE_DISABLED, handled after this nested branch.
                if (iIntExtra != 1) {
                    // State 3 is WIFI_STATE_ENABLED.
                    if (iIntExtra == 3) {
                        logger2.debug("wifi开启");
                        DownloadingListFragment.NetworkChangeListener downloadManagerListener = this.listener;
                        if (downloadManagerListener != null) {
                            DownloadingListFragment downloadingListFragment = downloadManagerListener.fragment;
                            // The flag is set before onPresenterReady so the refresh sees the new
                            // value.
                            downloadingListFragment.tabSelected = true;
                            downloadingListFragment.onPresenterReady();
                            return;
                        }
                        return;
                    }
                    return;
                }
                logger2.debug("wifi断开");
                DownloadingListFragment.NetworkChangeListener downloadManagerListener2 = this.listener;
                if (downloadManagerListener2 != null) {
                    DownloadingListFragment downloadingListFragment2 = downloadManagerListener2.fragment;
                    downloadingListFragment2.tabSelected = false;
                    downloadingListFragment2.onPresenterReady();
                    return;
                }
                return;
            }
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                // The connectivity service is looked up through the application context; a null
                // manager ends handling without touching the fragment.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    // Type 1 is ConnectivityManager.TYPE_WIFI. Having no active network at all
                    // counts as not Wi-Fi and takes the false branch.
                    if (activeNetworkInfo != null && activeNetworkInfo.getType() == 1) {
                        logger2.debug("连接到 WiFi 网络");
                        DownloadingListFragment.NetworkChangeListener downloadManagerListener3 = this.listener;
                        if (downloadManagerListener3 != null) {
                            DownloadingListFragment downloadingListFragment3 = downloadManagerListener3.fragment;
                            downloadingListFragment3.wifiRemindShown = true;
                            downloadingListFragment3.onPresenterReady();
                            return;
                        }
                        return;
                    }
                    logger2.debug("未连接到 WiFi 网络");
                    DownloadingListFragment.NetworkChangeListener downloadManagerListener4 = this.listener;
                    if (downloadManagerListener4 != null) {
                        DownloadingListFragment downloadingListFragment4 = downloadManagerListener4.fragment;
                        downloadingListFragment4.wifiRemindShown = false;
                        downloadingListFragment4.onPresenterReady();
                    }
                }
            }
        }
    }
}

package com.welvelix.thvideoplayer.ui.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;

import app.mvp.BasePresenter;
import castview.CastGuideView;

/**
 * Tells the cast guide what the phone's network allows: casting needs the phone on the TV's Wi-Fi,
 * and a VPN keeps the TV from reaching it. Follows network changes while the view is attached.
 */
public class CastGuidePresenter extends BasePresenter<CastGuideView> {
    private ConnectivityManager.NetworkCallback networkCallback;

    @Override
    public void onViewAttached(CastGuideView view) {
        super.onViewAttached(view);
        // The view is attached in onCreate before it has set its content, so the first state is
        // shown once onCreate has returned.
        mainHandler.post(this::showNetworkState);
        ConnectivityManager cm = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && networkCallback == null) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    mainHandler.post(CastGuidePresenter.this::showNetworkState);
                }

                @Override
                public void onLost(Network network) {
                    mainHandler.post(CastGuidePresenter.this::showNetworkState);
                }
            };
            cm.registerDefaultNetworkCallback(networkCallback);
        }
    }

    @Override
    public void onPresenterDetached() {
        CastGuideView v = view;
        if (networkCallback != null && v != null) {
            ConnectivityManager cm = (ConnectivityManager) v.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                cm.unregisterNetworkCallback(networkCallback);
            }
        }
        networkCallback = null;
        super.onPresenterDetached();
    }

    /** Wi-Fi off, connecting, connected, or connected through a VPN. */
    public void showNetworkState() {
        CastGuideView v = view;
        if (v == null) {
            return;
        }
        Context context = v.getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm != null ? cm.getNetworkCapabilities(cm.getActiveNetwork()) : null;
        if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            v.showVpnWarning();
        } else if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            v.showWifiConnected();
        } else {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null && wifi.isWifiEnabled()) {
                v.showConnecting();
            } else {
                v.showWifiOff();
            }
        }
    }
}

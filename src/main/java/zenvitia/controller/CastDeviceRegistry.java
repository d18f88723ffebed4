/*
 * Keeps the controller's shared device list in step with discovery events. addDevice appends a
 * newly seen session unless a matching one is already present, and removeDevice drops the first
 * match. Each real change posts a refresh task for the listener held by the discovery adapter.
 * Matching uses isSameSession rather than identity, so a device that is announced again is not
 * listed twice.
 */
package zenvitia.controller;

import android.content.Context;

import app.cast.CastSession2;
import app.main.EventListenerAdapter;
import app.mraid.WebViewContainerKt;
import playback.CastDeviceListener;
import common.AppContextHolder;

import java.util.ArrayList;
import java.util.Iterator;

import pdownloader.social.media.saver.video.downloader.R;

public final class CastDeviceRegistry {

    public final Context context;
    public final EventListenerAdapter discoveryHolder;
    public final ZenviTiaController controller;

    public CastDeviceRegistry(ZenviTiaController controller, EventListenerAdapter discoveryHolder, Context context) {
        this.controller = controller;
        this.discoveryHolder = discoveryHolder;
        this.context = context;
    }

    public void addDevice(CastSession2 castSession2) {
        ZenviTiaController ctrl = controller;
        Iterator<CastSession2> iterator = ctrl.devices.iterator();
        while(true) {
            if (!iterator.hasNext()) {
                break;
            }
            CastSession2 existing = iterator.next();
            // For a duplicate announcement, both the list and the listener are left untouched.
            if (existing.isSameSession(castSession2)) {
                return;
            }
        }
        ctrl.devices.add(castSession2);
        Object listenerTarget = discoveryHolder.target;
        CastDeviceListener mainAc= (CastDeviceListener) listenerTarget;
        // If the adapter holds no target, getClass() throws NullPointerException here, before any
        // task is posted.
        mainAc.getClass();
        AppContextHolder.post(new WebViewContainerKt(mainAc, 4));
        int resId;
        // The label feeds only the log line. State 1, 2 or 3 selects one of three device-type
        // strings. Any other state throws NullPointerException after the device was already added
        // and the refresh posted.
        switch (castSession2.getState()) {
            case 1:
                resId = R.string.dlna;
                break;
            case 2:
                resId = R.string.google_cast;
                break;
            case 3:
                resId = R.string.airplay;
                break;
            default:
                throw null;
        }

        ZenviTiaController.log.info("Detect cast device: " + castSession2.getSourceName() + ", type: " + context.getString(resId));
    }

    public void removeDevice(CastSession2 castSession2) {
        ZenviTiaController ctrl = controller;
        ArrayList<CastSession2> devices = ctrl.devices;
        int index = -1;
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).isSameSession(castSession2)) {
                index = i;
                break;
            }
        }
        // The index stays -1 when no session matches, so an unknown device causes neither a
        // removal nor a refresh.
        if (index >= 0) {
            ZenviTiaController.log.info("Remove DLNA device: " + devices.get(index).getSourceName());
            devices.remove(index);
            Object adapterTarget = discoveryHolder.target;
            CastDeviceListener mainActivity= (CastDeviceListener) adapterTarget;
            mainActivity.getClass();
            AppContextHolder.post(new WebViewContainerKt(mainActivity, 4));
        }
    }
}

/*
 * Hands reporting and download events to the main thread. Each call posts a runnable that carries
 * this dispatcher and the event through a new main-looper Handler. Delivery therefore happens
 * later and never inside the call.
 */
package app.reporting;

import android.os.Handler;
import android.os.Looper;

import events.DownloadEvent;

import com.adjust.sdk.u0_2;
import com.adjust.sdk.v0_2;

import java.util.ArrayList;

public final class EventDispatcher {

    public final ArrayList reportingListeners = new ArrayList<>();
    public final ArrayList eventListeners = new ArrayList<>();

    public final synchronized void postReport(ReportingEvent2 reportingEvent) {
        new Handler(Looper.getMainLooper()).post(new u0_2(2, this, reportingEvent));
    }

    public final synchronized void postEvent(DownloadEvent downloadEvent) {
        new Handler(Looper.getMainLooper()).post(new v0_2(this, downloadEvent));
    }
}

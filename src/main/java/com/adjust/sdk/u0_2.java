/*
 * Runnable holding a selector and two untyped arguments. Selector 0 forwards to a static
 * ActivityHandler helper. Selector 1 lists root directories for subtitle browsing and posts either
 * the list or the exception to a callback through AppContextHolder. Any other value delivers a
 * report to each non-null listener of an EventDispatcher.
 */
package com.adjust.sdk;

import com.applovin.impl.mediation.a0_2;
import com.mbridge.msdk.config.dynamic.utils.image.g_2;

import subtitle2.SubtitleFileBrowser;
import subtitle2.SubtitleManager;

import common.AppContextHolder;

import java.util.ArrayList;

import app.reporting.EventDispatcher;
import app.reporting.ReportingEvent2;
import app.reporting.ReportingListener;
import app.player.ui2.ResultCallback2;
import app.utils.AppLogger;

public final class u0_2 implements Runnable {

    public final int b;

    public final Object c;
    public final Object d;

    public u0_2(int i, Object first, Object second) {
        this.b = i;
        this.c = first;
        this.d = second;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0:
                ActivityHandler handler = (ActivityHandler) this.c;
                // The string goes first and the handler second.
                ActivityHandler.h((String) this.d, handler);
                break;
            case 1:
                SubtitleManager manager = (SubtitleManager) this.c;
                ResultCallback2 callback = (ResultCallback2) this.d;

                try {
                    ArrayList arrayList = SubtitleFileBrowser.listRoots();
                    AppContextHolder.post(new a0_2(1, callback, arrayList));
                } catch (Exception e) {
                    SubtitleManager.LOG.error("Failed to browse root directories", e);
                    // A failure is logged, and the exception itself is posted so the callback
                    // receives it.
                    AppContextHolder.post(new g_2(1, callback, e));
                }
                break;
            default:
                EventDispatcher eventDispatcher = (EventDispatcher) this.c;
                ReportingEvent2 report = (ReportingEvent2) this.d;
                ArrayList listeners = eventDispatcher.reportingListeners;

                // The size is read again on every pass and checked again inside the try, so
                // listeners removed during delivery shorten the loop instead of causing an
                // out-of-range read.
                for (int i = 0; i < listeners.size(); i++) {
                    try {
                        if (i < listeners.size()) {
                            ReportingListener reportingListener = (ReportingListener) listeners.get(i);
                            if (reportingListener != null) {
                                reportingListener.onReport(report);
                            }
                        }
                    } catch (Exception e2) {
                        // An exception from one listener is logged and the loop moves on, so one
                        // failing listener does not stop the rest.
                        AppLogger.log("exception - " + EventDispatcher.class.getSimpleName(), e2.toString());
                    }
                }
                break;
        }
    }
}

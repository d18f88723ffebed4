/*
 * Runnable with three cases. Cases 0 and 1 delegate to static helpers. The default case sends one
 * logged event, with its JSON list string, through EventSender under two nested CrashShield
 * guards.
 */
package com.adjust.sdk;

import com.ironsource.Ce;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.te;

import java.util.List;

import lists.ListUtils;

import ondevice.EventProcessor;
import ondevice.EventSender;

import safety.CrashShield;

public final class i_2 implements Runnable {
    public final int selector;
    public final Object target;
    public final Object argument;

    public i_2(int selector, Object target, Object argument) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ActivityHandler.J((ActivityHandler) target, (OnIsEnabledListener) argument);
                return;
            case 1:
                Ce.i((te) target, (IronSourceError) argument);
                return;
            default:
                String eventJsonList = (String) target;
                com.facebook.appevents.d_2 loggedEvent = (com.facebook.appevents.d_2) argument;
                // Each layer checks its own CrashShield flag first and reports a Throwable against
                // its own class. A failure inside send is charged to EventSender; one from
                // building the list is charged to EventProcessor.
                if (!CrashShield.isCrashing(EventProcessor.class)) {
                    try {
                        // The single event is wrapped in a one-element list because send takes a
                        // list of events.
                        List<com.facebook.appevents.d_2> events = ListUtils.of(loggedEvent);
                        EventSender manager = EventSender.INSTANCE;
                        // If EventSender is already flagged, the send is skipped silently and
                        // nothing is reported to either class.
                        if (!CrashShield.isCrashing(EventSender.class)) {
                            try {
                                EventSender.INSTANCE.send(2, eventJsonList, events);
                            } catch (Throwable throwable) {
                                CrashShield.handleThrowable(EventSender.class, throwable);
                            }
                        }
                    } catch (Throwable throwable) {
                        CrashShield.handleThrowable(EventProcessor.class, throwable);
                    }
                }
        }
    }
}

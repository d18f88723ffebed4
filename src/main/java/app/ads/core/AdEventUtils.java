package app.ads.core;

import com.ralrero.protobuf.adcom.Ad;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Keeps an ad's tracking events by type. */
public final class AdEventUtils {
    private AdEventUtils() {
    }

    /** Adds each event's address under its type; events without an address are skipped. */
    public static void addEvents(Map<Integer, List<String>> trackingEvents, List<Ad.Event> events) {
        for (Ad.Event event : events) {
            if (event.getUrl().isEmpty()) {
                continue;
            }
            List<String> urls = trackingEvents.get(event.getType());
            if (urls == null) {
                trackingEvents.put(event.getType(), urls = new ArrayList<>());
            }
            urls.add(event.getUrl());
        }
    }
}

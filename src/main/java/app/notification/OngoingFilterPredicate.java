/*
 * Predicate that passes a status bar notification only when isOngoing() is false.
 */
package app.notification;

import android.service.notification.StatusBarNotification;

import java.util.function.Predicate;

public final class OngoingFilterPredicate implements Predicate {
    @Override
    public final boolean test(Object sbn) {
        return !((StatusBarNotification) sbn).isOngoing();
    }
}

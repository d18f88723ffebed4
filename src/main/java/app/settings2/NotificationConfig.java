/*
 * Holds one static logger, created when the class loads.
 */
package app.settings2;

import common.Logger2;

public final class NotificationConfig {
    public static final Logger2 LOG = new Logger2("NotificationRemoteConfigHelper");
}

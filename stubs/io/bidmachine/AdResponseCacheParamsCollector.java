// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

import java.util.Map;

/** Collects an ad response's cache parameters for a task and tells its notifier. */
public final class AdResponseCacheParamsCollector {
    /** One collection: what it is for and whom to tell. */
    public static final class Task {
        public final Action action;
        public final Notifier notifier;

        public Task(Action action, Notifier notifier) {
            this.action = action;
            this.notifier = notifier;
        }
    }

    /** What the parameters are collected for, by its name in the log. */
    public static final class Action {
        public final String actionValue;

        public Action(String actionValue) {
            this.actionValue = actionValue;
        }
    }

    /** Told of the collected parameters. */
    public interface Notifier {
        void onCollected(Map<String, ?> cacheParams);
    }
}

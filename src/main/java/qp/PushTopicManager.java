package qp;

import common.Logger2;

/** Subscribes the app to its push topics; its log records how each subscription ended. */
public final class PushTopicManager {
    public static final Logger2 logger = new Logger2("PushTopicManager");

    private PushTopicManager() {
    }
}

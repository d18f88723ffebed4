package webcast;

/**
 * The web page server that runs on its own when WebPageSettings.autoStart is on (the cast guide
 * turns that off and runs its own server through ServiceLocator): stop() shuts that one down.
 */
public final class WebPageManager {

    public static final class Holder {
        public static final WebPageManager INSTANCE = new WebPageManager();
    }

    /** The server started on its own, or null. */
    public WebPageService service;

    public void stop() {
        WebPageService running = service;
        if (running != null) {
            running.stop();
            service = null;
            MediaControl.LOG.info("WebPage service stopped");
        }
    }
}

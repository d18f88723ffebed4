package castutil;

import webcast.WebPageService;

/** Where the running web cast server is found (one per process). */
public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    /** A snapshot of the web cast state: the server, or null when none runs. */
    public static final class State {
        public final WebPageService server;

        State(WebPageService server) {
            this.server = server;
        }
    }

    public volatile WebPageService webPageService;

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public static State getState() {
        return new State(INSTANCE.webPageService);
    }

    public static boolean isServerRunning() {
        WebPageService service = INSTANCE.webPageService;
        return service != null && service.isAlive();
    }

    public static void setWebPageService(WebPageService service) {
        INSTANCE.webPageService = service;
    }
}

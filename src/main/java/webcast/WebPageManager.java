package webcast;

import castutil.ServiceLocator;

/** Starts and stops the web cast: stop() shuts the running WebPageService down. */
public final class WebPageManager {

    public static final class Holder {
        public static final WebPageManager INSTANCE = new WebPageManager();
    }

    public void stop() {
        ServiceLocator locator = ServiceLocator.getInstance();
        WebPageService service = locator.webPageService;
        if (service != null) {
            service.stop();
            ServiceLocator.setWebPageService(null);
            MediaControl.LOG.info("WebPage service stopped");
        }
    }
}

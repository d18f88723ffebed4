package network;

/** The user agent sent with the app's own requests (thumbnails, author icons). */
public final class AdSettings {
    private AdSettings() {
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "Mozilla/5.0 (Linux; Android)";
    }
}

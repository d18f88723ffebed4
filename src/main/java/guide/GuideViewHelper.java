package guide;

/**
 * The permission guide screens' settings: the app's guide configuration (how a guide view shows
 * the app). The app hands in none, so the guides that need it cannot be shown.
 */
public final class GuideViewHelper {
    private static final GuideViewHelper INSTANCE = new GuideViewHelper();
    private static Object guideConfig;

    private GuideViewHelper() {
    }

    public static GuideViewHelper getInstance() {
        return INSTANCE;
    }

    public static Object getGuideConfig() {
        return guideConfig;
    }
}

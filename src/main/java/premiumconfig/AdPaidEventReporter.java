package premiumconfig;

/**
 * Whether ad-paid events are reported; when they are, MainPresenter's licence check also goes by
 * the advertising id. Nothing in the code turns it on, so it stays off.
 */
public final class AdPaidEventReporter {
    static boolean enabled;

    private AdPaidEventReporter() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}

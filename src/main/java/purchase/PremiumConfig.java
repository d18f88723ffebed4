package purchase;

/** What the premium code was handed at start: the application's holder. */
public final class PremiumConfig {
    public static volatile Object holder;

    private PremiumConfig() {
    }
}

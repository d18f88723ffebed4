package pinshortcut;

/** R8 outlined helper: the (empty) set-up step before a ShortcutInfo.Builder is made. */
public final class ShortcutBuilderSetup {
    private ShortcutBuilderSetup() {
    }

    public static void prepare() {
    }
}

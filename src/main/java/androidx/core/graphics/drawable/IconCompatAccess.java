package androidx.core.graphics.drawable;

/**
 * Outlined helper in IconCompat's package: the icon's object slot (a Bitmap, or the resource
 * package/name) and the legacy conversion of an adaptive bitmap, which IconCompat keeps
 * package-private.
 */
public final class IconCompatAccess {
    private IconCompatAccess() {
    }

    public static Object obj1(IconCompat icon) {
        return icon.mObj1;
    }

    public static android.graphics.Bitmap createLegacyIcon(android.graphics.Bitmap adaptive, boolean addShadow) {
        return IconCompat.createLegacyIconFromAdaptiveIcon(adaptive, addShadow);
    }
}

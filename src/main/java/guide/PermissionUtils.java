package guide;

/**
 * State of the permission guides: the last guide step shown (0 before any).
 */
public final class PermissionUtils {
    public static int state;

    private PermissionUtils() {
    }
}

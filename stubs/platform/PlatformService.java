// Stand-in for the Android 14 (API 34) system service that ShortcutCreatorImpl asks the context
// for (by class, Context.getSystemService): a platform service this host does not have, so the
// lookup answers null. No members are called on it.
package platform;

public final class PlatformService {
    private PlatformService() {
    }
}

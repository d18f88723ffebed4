// Stand-in for the Facebook SDK's debug reporter (not rebuilt): called members only; the SDK never starts here.
package diagnostics;

public class DebugHelper {
    public static void report() {
    }
}

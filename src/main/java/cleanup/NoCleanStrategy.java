package cleanup;

import java.io.File;

/** Log files are never deleted. */
public final class NoCleanStrategy {
    public boolean shouldClean(File file) {
        return false;
    }
}

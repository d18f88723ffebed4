/*
 * Creates a symbolic link at the first path pointing to the second, and throws if something
 * already exists at the link path.
 */
package app.compat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public final class PathSymbolicLinkCreator {
    public static void createSymbolicLink(Path link, Path target, FileAttribute[] attributes) throws IOException {
        Files.createSymbolicLink(link, target, attributes);
    }
}

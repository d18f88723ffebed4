/*
 * Filters files by name suffix against the String[] held in b. The same wrapper's get() instead
 * treats b as an r40.a_2, so each instance serves only one of the two uses.
 */
package io.bidmachine;

import app.lock.WhatsAppMediaScanner;
import file.storage.FileHandle;
import t40.b_2;

public final class k_2 implements b_2 {

    public final Object b;

    public k_2(Object extensions) {
        this.b = extensions;
    }

    /**
     * Returns false for directories and for names starting with a dot, and true for any other file
     * when the list is empty. Otherwise it returns true only if the lowercased name ends with an
     * entry, so Clip.MP4 matches .mp4 but not .MP4.
     */
    public boolean a(FileHandle fileHandle) {
        String[] extensions = (String[]) b;

        boolean inValidExtensions = false;

        if (!fileHandle.isFile() || fileHandle.getName().startsWith(".")) {
            WhatsAppMediaScanner.LOG.debug("Not a file");
            inValidExtensions = false;
        } else if (extensions.length <= 0) {
            WhatsAppMediaScanner.LOG.debug("acceptedNameExt problem");
            inValidExtensions = true;
        } else {
            String lowerCase = fileHandle.getName().toLowerCase();
            int length = extensions.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (lowerCase.endsWith(extensions[i])) {
                    inValidExtensions = true;
                    break;
                } else {
                    i++;
                }
            }
        }

        return inValidExtensions;
    }

    @Override
    public Object get() {
        return AdResponseAdProcessCallback.b((r40.a_2) b);
    }
}

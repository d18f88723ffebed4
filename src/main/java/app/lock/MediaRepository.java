/*
 * Shared holder of a MediaFileInfo list and a WhatsAppMediaScanner, reachable through the static
 * instance field.
 */
package app.lock;

import app.media.model.MediaFileInfo;

import java.util.List;

public final class MediaRepository {

    public static MediaRepository instance;
    public List<MediaFileInfo> items;
    public final WhatsAppMediaScanner scanner = new WhatsAppMediaScanner();
}

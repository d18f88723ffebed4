/*
 * Thin static wrappers around unrelated platform and library calls. Each forwards its arguments
 * straight to one call, with no shared state and no call order between them.
 */
package app.compat;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorSpace;
import android.text.StaticLayout;

import com.unity3d.services.ads.video.VideoPlayerView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.time.format.DateTimeFormatter;

public final class AndroidMiscCompatUtils {
    public static int getOrdinal() {
        // Returns where LINEAR_SRGB sits in the platform's ColorSpace.Named enum, so the number
        // follows that enum's declaration order.
        return ColorSpace.Named.LINEAR_SRGB.ordinal();
    }

    public static PendingIntent getForegroundServicePendingIntent(Context context, Intent intent) {
        // The request code is always 0, and the flags argument is the fixed value 67108864, passed
        // through unchanged.
        return PendingIntent.getForegroundService(context, 0, intent, 67108864);
    }

    public static DateTimeFormatter createIsoOffsetFormatter() {
        // XXX prints the offset as +01:00 style, or Z when the offset is zero. A new formatter is
        // built on every call.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    }

    public static void setJustificationMode(StaticLayout.Builder builder, int justificationMode) {
        builder.setJustificationMode(justificationMode);
    }

    public static void disableAudioFocusRequest(VideoPlayerView view) {
        // Passes 0 to the ad view's audio-focus setter; VideoPlayerAudioFocusTransient passes 2
        // through the same call.
        view.setAudioFocusRequest(0);
    }

    public static void createDirectories(Path path, FileAttribute[] attributes) throws IOException {
        // Parent directories are created too, and an existing directory at the path is not an
        // error.
        Files.createDirectories(path, attributes);
    }
}

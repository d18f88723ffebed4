/*
 * Combines several callbacks whose behaviour depends on type; constructors fix type to 0 or 5, or
 * take it as given, and store no other arguments. get returns a fixed BrokenCreativeDetector error
 * text for type 2; for every other type it returns whether this device needs a gainmap decode
 * workaround. invoke only casts its argument by type, and appendAll appends two values to a
 * builder and returns its text.
 */
package analytics;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import creative.CreativeDetector;
import rg.DownloadCallback;
import events.EventDispatch;
import lazy.Supplier;
import output.ChunkConfig;
import v4.ConsumerRegistry;

public final class GainmapWorkaround implements ConsumerRegistry.Consumer2, Supplier, CreativeDetector,
        EventDispatch.EventListener {
    public final int type;

    /**
     * Neither argument is stored; this constructor only fixes type 0.
     */
    public GainmapWorkaround(PlayerListener.EventTime callback, final boolean isStartApp) {
        this.type = 0;
    }

    public GainmapWorkaround(DownloadCallback.DownloadCallbackBinding downloadCallbackBinding,
                      ChunkConfig chunkConfig) {
        this.type = 5;
    }

    public GainmapWorkaround(final int type) {
        this.type = type;
    }

    public static String appendAll(final StringBuilder sb,
                                    final Object value,
                                    final String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    @Override
    public Object get() {
        switch (type) {
            default:
                // Only API 34 runs the probe; every other API level returns false without
                // allocating a bitmap.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Checks whether copying an ALPHA_8 bitmap to HARDWARE fails
                    Bitmap source = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                    Bitmap dest = source.copy(Bitmap.Config.HARDWARE, /* mutable= */ false);
                    // The source is recycled at once, and the copy after logging, so the probe
                    // leaves no bitmap behind.
                    source.recycle();
                    // needWorkaround is true exactly when the HARDWARE copy returned null.
                    boolean needWorkaround = dest == null;
                    // The result is logged only when VERBOSE is enabled for the
                    // GainmapWorkaroundCalc tag.
                    if (Log.isLoggable("GainmapWorkaroundCalc", Log.VERBOSE)) {
                        Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=" + needWorkaround);
                    }
                    if (dest != null) {
                        dest.recycle();
                    }
                    return needWorkaround;
                }
                return false;
            case 2:
                return "Not all BrokenCreativeDetector algorithms were applied, check if the algorithms are specified correctly";
        }
    }

    @Override
    public void invoke(Object output) {
        switch (type) {
            case 0:
                PlayerListener target = (PlayerListener) output;
        return;
            default:
                // Types other than 0 cast output to DownloadCallback and do nothing more with it.
                DownloadCallback thiz = (DownloadCallback) output;
        return;
        }
    }
}

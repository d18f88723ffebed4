// Stand-in for an ExoPlayer 2 internal under its renamed name (the library is not on the class path; the app plays through media3): called members only.
package mediavideo;

import android.os.Bundle;

import media.ConfigSettings;

/** A video's colour space, range, transfer and HDR data. */
public final class VideoColorInfo implements ConfigSettings {
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;

    public VideoColorInfo(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }

    public static final ConfigSettingsListener CREATOR = bundle -> new VideoColorInfo(bundle.getInt("0", -1),
            bundle.getInt("1", -1), bundle.getInt("2", -1), bundle.getByteArray("3"));
}

// Stand-in for an ExoPlayer 2 internal under its renamed name (the library is not on the class path; the app plays through media3): called members only.
package media;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.ArrayList;
import java.util.List;

import mediavideo.VideoColorInfo;

/** A media track's format (ExoPlayer 2's Format): its Bundle keys, fields and builder. */
public final class Format2 implements ConfigSettings {
    public static final String KEY_ID = "0";
    public static final String KEY_LABEL = "1";
    public static final String KEY_LANGUAGE = "2";
    public static final String KEY_SELECTION_FLAGS = "3";
    public static final String KEY_ROLE_FLAGS = "4";
    public static final String KEY_AVERAGE_BITRATE = "5";
    public static final String KEY_PEAK_BITRATE = "6";
    public static final String KEY_CODECS = "7";
    public static final String KEY_METADATA = "8";
    public static final String KEY_CONTAINER_MIME_TYPE = "9";
    public static final String KEY_SAMPLE_MIME_TYPE = "a";
    public static final String KEY_MAX_INPUT_SIZE = "b";
    public static final String KEY_INITIALIZATION_DATA = "c";
    public static final String KEY_DRM_INIT_DATA = "d";
    public static final String KEY_SUBSAMPLE_OFFSET_US = "e";
    public static final String KEY_WIDTH = "f";
    public static final String KEY_HEIGHT = "g";
    public static final String KEY_FRAME_RATE = "h";
    public static final String KEY_ROTATION_DEGREES = "i";
    public static final String KEY_PIXEL_WIDTH_HEIGHT_RATIO = "j";
    public static final String KEY_PROJECTION_DATA = "k";
    public static final String KEY_STEREO_MODE = "l";
    public static final String KEY_COLOR_INFO = "m";
    public static final String KEY_CHANNEL_COUNT = "n";
    public static final String KEY_SAMPLE_RATE = "o";
    public static final String KEY_PCM_ENCODING = "p";
    public static final String KEY_ENCODER_DELAY = "q";
    public static final String KEY_ENCODER_PADDING = "r";
    public static final String KEY_ACCESSIBILITY_CHANNEL = "s";
    public static final String KEY_CRYPTO_TYPE = "t";
    public static final String KEY_TILE_COUNT_HORIZONTAL = "u";
    public static final String KEY_TILE_COUNT_VERTICAL = "v";

    public static final Format2 DEFAULT = new Format2(new Builder());

    public final String id;
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final int averageBitrate;
    public final int peakBitrate;
    public final String codecs;
    public final Metadata metadata;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int maxInputSize;
    public final List<byte[]> initializationData;
    public final DrmInitData drmInitData;
    public final long subsampleOffsetUs;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int rotationDegrees;
    public final float pixelWidthHeightRatio;
    public final byte[] projectionData;
    public final int stereoMode;
    public final VideoColorInfo colorInfo;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int accessibilityChannel;
    public final int cryptoType;
    public final int tileCountHorizontal;
    public final int tileCountVertical;

    /**
     * Each field is copied from the builder unchanged. ExoPlayer 2's Format differs: its
     * constructor is private, so formats come from Builder.build(), and it normalizes the language
     * code. It also keeps a combined bitrate, taken from the peak bitrate or else the average one.
     * This stub has no combined bitrate field, and its language stays exactly as given.
     */
    public Format2(Builder builder) {
        id = builder.id;
        label = builder.label;
        language = builder.language;
        selectionFlags = builder.selectionFlags;
        roleFlags = builder.roleFlags;
        averageBitrate = builder.averageBitrate;
        peakBitrate = builder.peakBitrate;
        codecs = builder.codecs;
        metadata = builder.metadata;
        containerMimeType = builder.containerMimeType;
        sampleMimeType = builder.sampleMimeType;
        maxInputSize = builder.maxInputSize;
        initializationData = builder.initializationData;
        drmInitData = builder.drmInitData;
        subsampleOffsetUs = builder.subsampleOffsetUs;
        width = builder.width;
        height = builder.height;
        frameRate = builder.frameRate;
        rotationDegrees = builder.rotationDegrees;
        pixelWidthHeightRatio = builder.pixelWidthHeightRatio;
        projectionData = builder.projectionData;
        stereoMode = builder.stereoMode;
        colorInfo = builder.colorInfo;
        channelCount = builder.channelCount;
        sampleRate = builder.sampleRate;
        pcmEncoding = builder.pcmEncoding;
        encoderDelay = builder.encoderDelay;
        encoderPadding = builder.encoderPadding;
        accessibilityChannel = builder.accessibilityChannel;
        cryptoType = builder.cryptoType;
        tileCountHorizontal = builder.tileCountHorizontal;
        tileCountVertical = builder.tileCountVertical;
    }

    /** The fields a format is built from, each with its unset value. */
    public static final class Builder {
        public String id;
        public String label;
        public String language;
        public int selectionFlags;
        public int roleFlags;
        public int averageBitrate = -1;
        public int peakBitrate = -1;
        public String codecs;
        public Metadata metadata;
        public String containerMimeType;
        public String sampleMimeType;
        public int maxInputSize = -1;
        public List<byte[]> initializationData = new ArrayList<>();
        public DrmInitData drmInitData;
        public long subsampleOffsetUs = Long.MAX_VALUE;
        public int width = -1;
        public int height = -1;
        public float frameRate = -1f;
        public int rotationDegrees;
        public float pixelWidthHeightRatio = 1f;
        public byte[] projectionData;
        public int stereoMode = -1;
        public VideoColorInfo colorInfo;
        public int channelCount = -1;
        public int sampleRate = -1;
        public int pcmEncoding = -1;
        public int encoderDelay;
        public int encoderPadding;
        public int accessibilityChannel = -1;
        public int cryptoType;
        public int tileCountHorizontal = -1;
        public int tileCountVertical = -1;
    }
}

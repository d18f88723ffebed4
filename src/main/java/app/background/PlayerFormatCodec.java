/*
 * Groups several small unrelated helpers behind the interfaces the class implements. It encodes
 * crash reports as UTF-8 JSON bytes for transport and rebuilds a media Format2 from a Bundle. Any
 * key missing from the bundle falls back to the matching field of Format2.DEFAULT. The remaining
 * members pack RGB colours into a map, build log messages by concatenation, and ignore dispatched
 * download events.
 */
package app.background;

import events.DownloadEventDispatcher;

import android.graphics.Color;
import android.os.Bundle;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.mbridge.msdk.foundation.tools.q0_2;

import crashjson.ReportJsonEncoding;

import crashmodel.CrashReport;

import mediautil.ClassLoaderOwner;
import mediautil.PlatformInfo;

import mediavideo.VideoColorInfo;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

import media.ConfigSettings;
import media.Format2;

import transport.PayloadTransformer;

import v4.DebugLog;

public final class PlayerFormatCodec implements PayloadTransformer, DownloadEventDispatcher.Action, ConfigSettings.ConfigSettingsListener {
    /**
     * Color.rgb packs the components into one opaque ARGB int, so each component is expected in
     * 0–255; the map receives the boxed Integer under key.
     */
    public static void putColor(int red, int green, int blue, HashMap map, String key) {
        map.put(key, Color.rgb(red, green, blue));
    }

    /**
     * The index is appended to prefix, and the result goes as DebugLog's second argument after
     * msg; e.g. prefix "row" and index 3 give "row3".
     */
    public static void logWithSuffix(int index, String prefix, String msg) {
        DebugLog.log(msg, new StringBuilder(prefix).append(index).toString());
    }

    @Override
    public Object apply(Object obj) {
        // Each payload must be a CrashReport; the JSON text is turned into UTF-8 bytes for
        // sending.
        return ReportJsonEncoding.ENCODER.encode((CrashReport) obj).getBytes(Charset.forName("UTF-8"));
    }

    /**
     * The group is passed first, and the tag and message are joined with no separator.
     */
    public static void logTrace(String tag, String msg, String group) {
        q0_2.a(group, new StringBuilder(tag).append(msg).toString());
    }

    @Override
    public ConfigSettings fromBundle(Bundle bundle) {
        // Supplies the fallback for every absent key below, so a partly filled bundle still yields
        // a complete format.
        Format2 format2 = Format2.DEFAULT;
        Format2.Builder builder = new Format2.Builder();
        if (bundle != null) {
            ClassLoader classLoader = ClassLoaderOwner.class.getClassLoader();
            int sdkLevel = PlatformInfo.sdkLevel;
            // Sets the bundle's class loader before any parcelable is read, so Metadata,
            // DrmInitData and nested bundles unparcel with the media classes.
            bundle.setClassLoader(classLoader);
        }
        // Strings use a null check because getString has no default argument; a missing key and a
        // stored null both fall back.
        String id = bundle.getString(Format2.KEY_ID);
        String defaultId = format2.id;
        builder.id = id == null ? defaultId : id;
        String label = bundle.getString(Format2.KEY_LABEL);
        String defaultLabel = format2.label;
        builder.label = label == null ? defaultLabel : label;
        String language = bundle.getString(Format2.KEY_LANGUAGE);
        String defaultLanguage = format2.language;
        builder.language = language == null ? defaultLanguage : language;
        // Numeric keys pass the default straight to getInt, so only an absent key or one of the
        // wrong type uses it.
        builder.selectionFlags = bundle.getInt(Format2.KEY_SELECTION_FLAGS, format2.selectionFlags);
        builder.roleFlags = bundle.getInt(Format2.KEY_ROLE_FLAGS, format2.roleFlags);
        builder.averageBitrate = bundle.getInt(Format2.KEY_AVERAGE_BITRATE, format2.averageBitrate);
        builder.peakBitrate = bundle.getInt(Format2.KEY_PEAK_BITRATE, format2.peakBitrate);
        String codecs = bundle.getString(Format2.KEY_CODECS);
        String defaultCodecs = format2.codecs;
        builder.codecs = codecs == null ? defaultCodecs : codecs;
        // Metadata is read as a Parcelable and also falls back to the default when absent.
        Metadata metadata = (Metadata) bundle.getParcelable(Format2.KEY_METADATA);
        Metadata metadata2 = format2.metadata;
        builder.metadata = metadata == null ? metadata2 : metadata;
        String containerMimeType = bundle.getString(Format2.KEY_CONTAINER_MIME_TYPE);
        String defaultContainerMimeType = format2.containerMimeType;
        builder.containerMimeType = containerMimeType == null ? defaultContainerMimeType : containerMimeType;
        String sampleMimeType = bundle.getString(Format2.KEY_SAMPLE_MIME_TYPE);
        String defaultSampleMimeType = format2.sampleMimeType;
        builder.sampleMimeType = sampleMimeType == null ? defaultSampleMimeType : sampleMimeType;
        builder.maxInputSize = bundle.getInt(Format2.KEY_MAX_INPUT_SIZE, format2.maxInputSize);
        // Collects the initialization data entries in index order.
        ArrayList arrayList = new ArrayList();
        int index = 0;
        while (true) {
            // Each entry's key is the base key, "_" and the index in base 36; e.g. index 10 uses
            // suffix "a" and index 36 uses "10".
            byte[] byteArray = bundle.getByteArray(Format2.KEY_INITIALIZATION_DATA + "_" + Integer.toString(index, 36));
            // The first missing index ends the list, so entries after a gap are never read; with
            // no entries the list stays empty.
            if (byteArray == null) {
                builder.initializationData = arrayList;
                // DRM init data and, below, projection data have no default and are left null when
                // absent.
                builder.drmInitData = (DrmInitData) bundle.getParcelable(Format2.KEY_DRM_INIT_DATA);
                builder.subsampleOffsetUs = bundle.getLong(Format2.KEY_SUBSAMPLE_OFFSET_US, format2.subsampleOffsetUs);
                builder.width = bundle.getInt(Format2.KEY_WIDTH, format2.width);
                builder.height = bundle.getInt(Format2.KEY_HEIGHT, format2.height);
                builder.frameRate = bundle.getFloat(Format2.KEY_FRAME_RATE, format2.frameRate);
                builder.rotationDegrees = bundle.getInt(Format2.KEY_ROTATION_DEGREES, format2.rotationDegrees);
                builder.pixelWidthHeightRatio = bundle.getFloat(Format2.KEY_PIXEL_WIDTH_HEIGHT_RATIO, format2.pixelWidthHeightRatio);
                builder.projectionData = bundle.getByteArray(Format2.KEY_PROJECTION_DATA);
                builder.stereoMode = bundle.getInt(Format2.KEY_STEREO_MODE, format2.stereoMode);
                Bundle bundle2 = bundle.getBundle(Format2.KEY_COLOR_INFO);
                // Colour info is decoded only when its nested bundle exists; otherwise the
                // builder's own value is kept.
                if (bundle2 != null) {
                    builder.colorInfo = (VideoColorInfo) VideoColorInfo.CREATOR.fromBundle(bundle2);
                }
                builder.channelCount = bundle.getInt(Format2.KEY_CHANNEL_COUNT, format2.channelCount);
                builder.sampleRate = bundle.getInt(Format2.KEY_SAMPLE_RATE, format2.sampleRate);
                builder.pcmEncoding = bundle.getInt(Format2.KEY_PCM_ENCODING, format2.pcmEncoding);
                builder.encoderDelay = bundle.getInt(Format2.KEY_ENCODER_DELAY, format2.encoderDelay);
                builder.encoderPadding = bundle.getInt(Format2.KEY_ENCODER_PADDING, format2.encoderPadding);
                builder.accessibilityChannel = bundle.getInt(Format2.KEY_ACCESSIBILITY_CHANNEL, format2.accessibilityChannel);
                builder.tileCountHorizontal = bundle.getInt(Format2.KEY_TILE_COUNT_HORIZONTAL, format2.tileCountHorizontal);
                builder.tileCountVertical = bundle.getInt(Format2.KEY_TILE_COUNT_VERTICAL, format2.tileCountVertical);
                builder.cryptoType = bundle.getInt(Format2.KEY_CRYPTO_TYPE, format2.cryptoType);
                // Every field has been set on the builder at this point, so the format is built
                // inside the loop's exit branch.
                return new Format2(builder);
            }
            arrayList.add(byteArray);
            index++;
        }
    }

    @Override
    public void invoke(Object obj) {
        // Nothing to do for this event.
    }
}

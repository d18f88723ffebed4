/*
 * Groups unrelated small helpers that share no state: a mapping from numeric event ids to
 * event-name strings, a five-part string join, a Media3 codec selector that defers to
 * MediaCodecUtil, and a transformer that unwraps a ValueHolder.
 */
package app.callbacks;

import java.util.List;

public final class EventNames implements androidx.media3.exoplayer.mediacodec.MediaCodecSelector, bk.Transformer {
    /**
     * Ids 1 to 14 map to rewarded-ad events, 15 and 16 to interstitial end-card load results, and
     * 17 to the string none; for example, 7 gives the video_start name.
     */
    public static String eventNameFor(int eventId) {
        switch (eventId) {
            case 1:
                return "net.pubnative.nextgen.rewarded.open";
            case 2:
                return "net.pubnative.nextgen.rewarded.click";
            case 3:
                return "net.pubnative.nextgen.rewarded.playable.click";
            case 4:
                return "net.pubnative.nextgen.rewarded.close";
            case 5:
                return "net.pubnative.nextgen.rewarded.error";
            case 6:
                return "net.pubnative.nextgen.rewarded.video_error";
            case 7:
                return "net.pubnative.nextgen.rewarded.video_start";
            case 8:
                return "net.pubnative.nextgen.rewarded.video_skip";
            case 9:
                return "net.pubnative.nextgen.rewarded.video_dismiss";
            case 10:
                return "net.pubnative.nextgen.rewarded.video_finish";
            case 11:
                return "net.pubnative.nextgen.rewarded.custom_end_card_show";
            case 12:
                return "net.pubnative.nextgen.rewarded.custom_end_card_click";
            case 13:
                return "net.pubnative.nextgen.rewarded.default_end_card_show";
            case 14:
                return "net.pubnative.nextgen.rewarded.default_end_card_click";
            case 15:
                return "net.pubnative.nextgen.interstitial.end_card_load_success";
            case 16:
                return "net.pubnative.nextgen.interstitial.end_card_load_failure";
            case 17:
                return "none";
            default:
                throw null;
        }
    }

    public static String concatParts(String prefix, String mid, String suffix, String mid2, String name) {
        // Parts are joined in argument order with no separator, so a, b, c, d, e gives abcde. A
        // null in any later part is appended as the text null, while a null prefix makes the
        // StringBuilder constructor throw.
        return new StringBuilder(prefix).append(mid).append(suffix).append(mid2).append(name).toString();
    }

    @Override
    public List getDecoderInfos(String mimeType, boolean requiresSecure, boolean requiresTunneling) throws androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException {
        // Returns the decoders the platform lists for the MIME type under the secure and tunneling
        // flags, without filtering; a failed query throws DecoderQueryException.
        return androidx.media3.exoplayer.mediacodec.MediaCodecUtil.getDecoderInfos(mimeType, requiresSecure, requiresTunneling);
    }

    @Override
    public Object apply(Object obj) {
        // Only the held value is returned, and the argument must be a ValueHolder.
        return ((v10.ValueHolder) obj).value;
    }
}

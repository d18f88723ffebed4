// Stand-in for an ExoPlayer/media3 internal class of an ad SDK's player fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package player;

import com.google.android.exoplayer2.metadata.Metadata;

public class ConfigRegistry {
    public interface MediaMetadataListener {
        void onPlayerErrorChanged(Object error);

        void onMetadata(Metadata metadata);
    }
}

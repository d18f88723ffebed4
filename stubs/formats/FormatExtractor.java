// Stand-in for an ExoPlayer 2 internal of an ad SDK's player fork under its R8/renamed name (not rebuilt): called members only.
package formats;

import extraction.StreamExtractor;

public class FormatExtractor implements StreamExtractor {
}

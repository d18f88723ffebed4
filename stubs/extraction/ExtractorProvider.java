// Stand-in for an ExoPlayer 2 internal of an ad SDK's player fork under its R8/renamed name (not rebuilt): called members only.
package extraction;

/** Gives new extractors for a media source. */
public interface ExtractorProvider {
    StreamExtractor[] createExtractors();
}

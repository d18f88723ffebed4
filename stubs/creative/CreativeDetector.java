// Stand-in for an ad SDK internal under its R8/renamed name (not rebuilt): called members only; the ad SDKs never start here.
package creative;

/** A check of an ad creative; the lambdas that implement it answer through get(). */
public interface CreativeDetector {
}

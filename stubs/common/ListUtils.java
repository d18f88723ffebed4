// Stand-in for an internal value of an ad SDK (R8-renamed; not rebuilt) whose hash the SDK combines: called members only.
package common;

public class ListUtils {
}

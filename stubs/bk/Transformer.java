// Stand-in for an R8-renamed function interface of a library the ad SDKs bundle (not rebuilt): turns
// a value into another.
package bk;

public interface Transformer {
    Object apply(Object input);
}

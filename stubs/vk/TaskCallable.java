// Stand-in for the ad renderer SDK's internals (renamed; not rebuilt): called members only; the renderer never shows an ad here.
package vk;

/** Work that gives the next task of a chain. */
public interface TaskCallable {
    Object call() throws Exception;
}

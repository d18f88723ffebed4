// Stand-in for the Firebase component runtime (R8-renamed; not rebuilt): called members only.
package pk;

/** Looks up the components a factory needs. */
public interface ComponentLookup {
}

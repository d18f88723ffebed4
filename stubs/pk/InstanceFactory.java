// Stand-in for the Firebase component runtime (R8-renamed; not rebuilt): called members only.
package pk;

/** Makes a component's instance. */
public interface InstanceFactory {
    Object create(ComponentLookup lookup);
}

// Stand-in for Firebase components' lazy set (Firebase is not rebuilt): providers wait in pendingProviders until values is made, then their values are added to it.
package components;

import java.util.HashSet;
import java.util.Set;

public final class LazyValueSet {
    public Set values;
    public final Set pendingProviders = new HashSet();
}

// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): the
// coroutine scope and dispatcher its scripts run on.
package app.tracking;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class AdScope {
    public final Dispatchers2 dispatchers = new Dispatchers2();
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public CoroutineScope getScope() {
        return scope;
    }

    public static final class Dispatchers2 {
        public CoroutineDispatcher getDispatcher() {
            return Dispatchers.getMain();
        }
    }
}

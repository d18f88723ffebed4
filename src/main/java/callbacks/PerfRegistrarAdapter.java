/*
 * Bundles three unrelated single-method roles. A listener event only dereferences its playback
 * listener, a transformer returns its input cast to MappedItem, and a factory delegates instance
 * creation to FirebasePerfRegistrar.a with the given scope.
 */
package callbacks;

import com.google.firebase.perf.FirebasePerfRegistrar;

import pk.ComponentLookup;
import pk.InstanceFactory;

import util.ListenerList;

import mapping.MappedItem;

import transforms.Transformer;

public final class PerfRegistrarAdapter implements ListenerList.Event, Transformer, InstanceFactory {
    @Override
    public final Object apply(Object obj) {
        return (MappedItem) obj;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackEventListener) obj).getClass();
    }

    @Override
    public final Object create(ComponentLookup scope) {
        return FirebasePerfRegistrar.a(scope);
    }
}

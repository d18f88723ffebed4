/*
 * Groups three roles. A listener event only dereferences its playback listener, an extractor
 * provider returns a fresh one-element array holding a new FormatExtractor on each call, and a
 * factory delegates instance creation to TransportRegistrar.a with the given scope.
 */
package callbacks;

import com.google.firebase.datatransport.TransportRegistrar;

import pk.ComponentLookup;
import pk.InstanceFactory;

import extraction.ExtractorProvider;
import extraction.StreamExtractor;

import formats.FormatExtractor;

import util.ListenerList;

public final class TransportExtractorFactory implements ListenerList.Event, InstanceFactory, ExtractorProvider {
    @Override
    public final void invoke(Object obj) {
        ((PlaybackEventListener) obj).getClass();
    }

    @Override
    public final StreamExtractor[] createExtractors() {
        return new StreamExtractor[]{new FormatExtractor()};
    }

    @Override
    public final Object create(ComponentLookup scope) {
        return TransportRegistrar.a(scope);
    }
}

package events;

import java.util.concurrent.CopyOnWriteArrayList;

import app.events.EventFlags;

/** Listeners of one event source; an event is handed to each listener in the order added. */
public final class EventDispatch {

    public interface Event {
        void invoke(Object listener);
    }

    public interface EventListener {
        void invoke(Object listener);
    }

    /** Told once all listeners have had the events of one round, with the events' flags. */
    public interface IterationFinishedListener {
        void onIterationFinished(Object listener, EventFlags flags);
    }

    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    public void add(Object listener) {
        listeners.addIfAbsent(listener);
    }

    public void remove(Object listener) {
        listeners.remove(listener);
    }

    public void send(Event event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }
}

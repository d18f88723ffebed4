package util;

import java.util.ArrayList;

/** The listeners of an event source, told in the order they were added. */
public class ListenerList extends ArrayList<Object> {

    /** What is done to each listener when the list is told of an event. */
    public interface Event {
        void invoke(Object listener);
    }

    public interface Notifier {
        void invoke(Object listener);
    }

    public interface EventListener {
        void invoke(Object listener);
    }

    /** Tells every listener, in order, of the event. */
    public void notifyAll(Event event) {
        for (Object listener : new ArrayList<>(this)) {
            event.invoke(listener);
        }
    }
}

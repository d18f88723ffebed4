package event;

import util.ListenerList;

/** A player event, told to each of the player's listeners. */
public interface MediaEvent extends ListenerList.Event {
}

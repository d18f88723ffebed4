package util;

import java.util.ArrayList;

/** The listeners of an event source, told in the order they were added. */
public class ListenerList extends ArrayList<Object> {
}

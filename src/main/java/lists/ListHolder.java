package lists;

import java.util.List;

/** Holds the callback that a list of items is submitted to. */
public class ListHolder {
    public interface Callback {
        void submit(List items);
    }

    public Callback callback;
}

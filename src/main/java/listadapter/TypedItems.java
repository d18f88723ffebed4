package listadapter;

import java.util.ArrayList;

/** The rows of a TypedListAdapter: items of any registered class, in list order. */
public class TypedItems extends ArrayList<Object> {
}

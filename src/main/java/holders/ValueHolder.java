package holders;

/**
 * Holds one value.
 */
public class ValueHolder {
    public Object value;
}

package models;

/**
 * A value with the label it is shown under ("Speed: 2").
 */
public final class LabeledValue {
    public final String label;
    public final Object value;

    public LabeledValue(String label, Object value) {
        this.label = label;
        this.value = value;
    }
}

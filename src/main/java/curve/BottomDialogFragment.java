package curve;

/**
 * A value range shown on a scale: encodeFunction maps a value to its position on the scale and
 * decodeFunction maps a position back, both kept within [min, max].
 */
public class BottomDialogFragment {
    public CurveFunction encodeFunction;
    public CurveFunction decodeFunction;
    public double min;
    public double max;
}

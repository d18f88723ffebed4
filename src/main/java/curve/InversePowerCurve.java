/*
 * Raises its input to the power 1/exponent after raising negatives to 0, so exponent 2 maps 9 to 3
 * and -4 to 0.
 */
package curve;

public final class InversePowerCurve implements CurveFunction {
    public final double exponent;

    public InversePowerCurve(double exponent) {
        this.exponent = exponent;
    }

    @Override // curve.CurveFunction
    public final double evaluate(double x) {
        return Math.pow(x < 0.0d ? 0.0d : x, 1.0d / this.exponent);
    }
}

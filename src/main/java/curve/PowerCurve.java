/*
 * Raises its input to the stored exponent, treating negatives as 0: exponent 2 maps 3 to 9.
 */
package curve;

public final class PowerCurve implements CurveFunction {
    public final double exponent;

    public PowerCurve(double exponent) {
        this.exponent = exponent;
    }

    @Override // curve.CurveFunction
    public final double evaluate(double x) {
        return Math.pow(x < 0.0d ? 0.0d : x, this.exponent);
    }
}

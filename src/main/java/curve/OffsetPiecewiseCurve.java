/*
 * Inverts a piecewise transfer curve with offsets: below e*d it returns (x - g)/d, otherwise ((x -
 * f)^(1/a) - c)/b. Example with a=2, b=1, c=0, d=1, e=0.5, f=1: input 5 gives 2.
 */
package curve;

public final class OffsetPiecewiseCurve implements CurveFunction {
    public final android.graphics.ColorSpace.Rgb.TransferParameters params;

    public OffsetPiecewiseCurve(android.graphics.ColorSpace.Rgb.TransferParameters curveParams) {
        this.params = curveParams;
    }

    @Override // curve.CurveFunction
    public final double evaluate(double x) {
        double d = this.params.b;
        double d2 = this.params.c;
        double d3 = this.params.d;
        double d4 = this.params.e;
        double d5 = this.params.f;
        double d6 = this.params.g;
        double d7 = this.params.a;
        return x >= d4 * d3 ? (Math.pow(x - d5, 1.0d / d7) - d2) / d : (x - d6) / d3;
    }
}

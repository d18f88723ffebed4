package curve;

/**
 * A function of one double (a curve, a transfer function). Implementers give it under one of its
 * two names, evaluate or applyOetf; each name answers for the other.
 */
public interface CurveFunction {

    default double evaluate(double x) {
        return applyOetf(x);
    }

    default double applyOetf(double value) {
        return evaluate(value);
    }
}

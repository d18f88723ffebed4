/*
 * Adapts a one-argument callback to DoubleUnaryOperator. The operand is boxed and passed to the
 * callback, and the result is unboxed through Number.
 */
package app.compat;

import java.util.function.DoubleUnaryOperator;

import functions.ComposeCallback1;

public final class DoubleUnaryOperatorFromFunctionAlt implements DoubleUnaryOperator {
    public final ComposeCallback1 function;

    public DoubleUnaryOperatorFromFunctionAlt(ComposeCallback1 function) {
        this.function = function;
    }

    @Override
    public double applyAsDouble(double operand) {
        // A null result throws NullPointerException; a non-Number result throws
        // ClassCastException.
        return ((Number) function.invoke(operand)).doubleValue();
    }
}

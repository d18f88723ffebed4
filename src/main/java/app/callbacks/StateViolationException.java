/*
 * Unchecked exception that carries only a message and no cause.
 */
package app.callbacks;

public final class StateViolationException extends RuntimeException {
    public StateViolationException(String message) {
        super(message);
    }
}

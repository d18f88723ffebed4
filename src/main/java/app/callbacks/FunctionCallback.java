package app.callbacks;

/**
 * R8 merged callback: a delegate and a case number. Case 2 carries the home page's HomeListener to
 * the function pager (FunctionPageClickListener reads the delegate).
 */
public final class FunctionCallback {
    public final Object delegate;
    public final int kind;

    public FunctionCallback(Object delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }
}

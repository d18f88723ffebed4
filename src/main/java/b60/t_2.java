package b60;

/** R8's name of kotlin.ResultKt. */
public final class t_2 {
    private t_2() {
    }

    /** throwOnFailure: rethrows the exception a failed result holds. */
    public static void b(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}

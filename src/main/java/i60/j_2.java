package i60;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * R8's name of kotlin's SuspendLambda: a suspend lambda of the given arity whose body is
 * invokeSuspend; create binds a new instance to a completion. Resuming runs the body and hands its
 * result to the completion unless the body suspended.
 */
public abstract class j_2 implements g60.f_2<Object> {
    public final int arity;
    public final g60.f_2 completion;

    public j_2(int arity, g60.f_2 completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract g60.f_2 create(Object value, g60.f_2 completion);

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
        } catch (Throwable t) {
            outcome = kotlin.ResultKt.createFailure(t);
        }
        if (outcome == h60.a_2.COROUTINE_SUSPENDED) {
            return;
        }
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}

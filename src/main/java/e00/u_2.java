package e00;

import io.bidmachine.Executable;
import io.bidmachine.SessionManager;
import io.bidmachine.l1_2;
import io.bidmachine.w0_2;

/**
 * R8's merged lambdas of the SDK's init: case 1 hands a cached init response to the settings'
 * init callback (target) under the session id it was saved with.
 */
public final class u_2 implements Executable<l1_2.a_2> {
    public final Object target;
    public final int selector;

    public u_2(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public void execute(Object argument) {
        l1_2.a_2 cached = (l1_2.a_2) argument;
        w0_2 settings = ((w0_2.b_2) target).this$0;
        settings.b(SessionManager.get().getSessionId(), cached.a, cached.b);
    }
}

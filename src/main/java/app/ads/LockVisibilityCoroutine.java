/*
 * A coroutine body that looks up an ad object by key on an AdCommands controller and, if it is a
 * VisibilityChanger, posts a task through TaskRunner that calls setLocked with the stored flag. A
 * missing key or a wrong type is reported through AdCommands instead of throwing. create copies
 * the controller, key and flag into a fresh instance for a new completion, and invoke runs that
 * copy's body, so the fields of this instance are never changed.
 */
package app.ads;

import app.icons.AdRunnable;

import app.control.TaskRunner;
import app.control.VisibilityChanger;

public final class LockVisibilityCoroutine extends i60.j_2 implements q60.p_2 {

    public final AdCommands controller;
    public final String key;
    public final boolean visible;

    public LockVisibilityCoroutine(AdCommands controller, String key, g60.f_2 completion, boolean visible) {
        super(2, completion);
        this.controller = controller;
        this.key = key;
        this.visible = visible;
    }

    @Override
    public g60.f_2 create(Object obj, g60.f_2 completion) {
        AdCommands controller = this.controller;
        String key = this.key;
        boolean visible = this.visible;
        LockVisibilityCoroutine sspIntentDispatcher = new LockVisibilityCoroutine(controller, key, completion, visible);
        return sspIntentDispatcher;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((LockVisibilityCoroutine)create(obj, ((g60.f_2)obj2))).invokeSuspend(b60.h0_2.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        boolean visible;
        Object proxy;
        String key;
        AdCommands controller;
        Object key_ = h60.a_2.COROUTINE_SUSPENDED;
        b60.t_2.b(obj);
        controller = this.controller;
        key = this.key;
        // The lookup happens when the body runs, not when the coroutine is built.
        proxy = controller.find(key);
        if (proxy == null) {
            AdCommands.reportMissing(controller, "lockVisibility", key);
        } else if (!(proxy instanceof VisibilityChanger)) {
            AdCommands.reportWrongType(controller, "lockVisibility", key, "VisibilityChanger");
        } else if (VisibilityChanger.class.isInstance(proxy)) {
            visible = this.visible;
            // The lock is applied later, when TaskRunner runs the task, not inside this body.
            TaskRunner.post(new LockVisibilityTask(proxy, visible));
        }
        return b60.h0_2.a;
    }

    private static final class LockVisibilityTask implements AdRunnable {
        private final Object proxy;
        private final boolean visible;

        LockVisibilityTask(Object proxy, boolean visible) {
            this.proxy = proxy;
            this.visible = visible;
        }

        @Override
        public void run() {
            ((VisibilityChanger) proxy).setLocked(visible);
        }
    }
}

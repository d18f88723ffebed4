/*
 * A coroutine body that finds the object registered under a key on an AdCommands controller and,
 * if it is Repeatable, posts a TaskRunner task that calls repeat on it. A null result is reported
 * as missing and any other type as a wrong type, both with the action name "repeat"; the body then
 * returns without posting.
 */
package app.ads;

import app.icons.AdRunnable;
import app.icons.Repeatable;

import app.control.TaskRunner;

public final class RepeatCoroutine extends i60.j_2 implements q60.p_2 {

    public final AdCommands controller;
    public final String key;

    public RepeatCoroutine(AdCommands adCommands, String key, g60.f_2 completion) {
        super(2, completion);
        this.controller = adCommands;
        this.key = key;
    }

    @Override
    public g60.f_2 create(Object obj, g60.f_2 completion) {
        AdCommands controller = this.controller;
        String key = this.key;
        // Each completion gets its own instance that shares the same controller and key.
        RepeatCoroutine sspIntentDispatcher = new RepeatCoroutine(controller, key, completion);
        return sspIntentDispatcher;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((RepeatCoroutine)create(obj, ((g60.f_2)obj2))).invokeSuspend(b60.h0_2.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        Object proxy;
        String key;
        AdCommands controller;
        Object key_ = h60.a_2.COROUTINE_SUSPENDED;
        b60.t_2.b(obj);
        controller = this.controller;
        key = this.key;
        proxy = controller.find(key);
        if (proxy == null) {
            AdCommands.reportMissing(controller, "repeat", key);
        } else if (!(proxy instanceof Repeatable)) {
            AdCommands.reportWrongType(controller, "repeat", key, "Repeatable");
        } else if (Repeatable.class.isInstance(proxy)) {
            // Only the proxy is captured; the call to repeat happens when TaskRunner runs the
            // task.
            TaskRunner.post(new RepeatTask(proxy));
        }
        return b60.h0_2.a;
    }

    private static final class RepeatTask implements AdRunnable {
        private final Object proxy;

        RepeatTask(Object proxy) {
            this.proxy = proxy;
        }

        @Override
        public void run() {
            ((Repeatable) proxy).repeat();
        }
    }
}

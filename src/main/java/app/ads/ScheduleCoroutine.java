/*
 * A coroutine body that schedules an ad object by key. It resolves the key on the AdCommands
 * controller, checks that the object is a Schedule, and posts a TaskRunner task that calls
 * schedule with the stored delay. Missing keys and wrong types are reported with the action name
 * "schedule", and nothing is posted.
 */
package app.ads;

import app.icons.AdRunnable;
import app.icons.Schedule;

import app.control.TaskRunner;

public final class ScheduleCoroutine extends i60.j_2 implements q60.p_2 {

    public final AdCommands controller;
    public final String key;
    /**
     * Despite the name, no unit is enforced here: the value reaches schedule unchanged, with no
     * check for zero or negative delays.
     */
    public final long delayMillis;

    public ScheduleCoroutine(AdCommands controller, String key, g60.f_2 completion, long delayMillis) {
        super(2, completion);
        this.controller = controller;
        this.key = key;
        this.delayMillis = delayMillis;
    }

    @Override
    public g60.f_2 create(Object obj, g60.f_2 completion) {
        AdCommands controller = this.controller;
        String key = this.key;
        long delayMillis = this.delayMillis;
        // create copies the controller, key and delay into a new instance for each completion.
        ScheduleCoroutine sspIntentDispatcher = new ScheduleCoroutine(controller, key, completion, delayMillis);
        return sspIntentDispatcher;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((ScheduleCoroutine)create(obj, ((g60.f_2)obj2))).invokeSuspend(b60.h0_2.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        long delayMillis;
        Object proxy;
        String key;
        AdCommands controller;
        Object key_ = h60.a_2.COROUTINE_SUSPENDED;
        b60.t_2.b(obj);
        controller = this.controller;
        key = this.key;
        proxy = controller.find(key);
        if (proxy == null) {
            AdCommands.reportMissing(controller, "schedule", key);
        } else if (!(proxy instanceof Schedule)) {
            AdCommands.reportWrongType(controller, "schedule", key, "Schedule");
        } else if (Schedule.class.isInstance(proxy)) {
            delayMillis = this.delayMillis;
            // The delay travels inside the task, and this body does not wait itself; for example,
            // a coroutine built with 3000 ends in schedule(3000).
            TaskRunner.post(new ScheduleTask(proxy, delayMillis));
        }
        return b60.h0_2.a;
    }

    private static final class ScheduleTask implements AdRunnable {
        private final Object proxy;
        private final long delayMillis;

        ScheduleTask(Object proxy, long delayMillis) {
            this.proxy = proxy;
            this.delayMillis = delayMillis;
        }

        @Override
        public void run() {
            ((Schedule) proxy).schedule(delayMillis);
        }
    }
}

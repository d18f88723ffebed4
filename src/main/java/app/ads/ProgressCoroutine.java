/*
 * A coroutine body that forwards a progress update to the ad object stored under a key. It
 * resolves the key on the AdCommands controller and checks that the object is a Progress. It then
 * posts a TaskRunner task that calls update with the start time, end time and rate given at
 * construction. Missing keys and wrong types are reported with the action name "progress", and
 * nothing is posted.
 */
package app.ads;

import app.icons.AdRunnable;
import app.icons.Progress;

import app.control.TaskRunner;

public final class ProgressCoroutine extends i60.j_2 implements q60.p_2 {

    public final AdCommands controller;
    public final String key;
    /**
     * startTime, endTime and rate are passed through untouched; nothing here checks that start
     * comes before end or that the rate is positive.
     */
    public final long startTime;
    public final long endTime;
    public final float rate;

    public ProgressCoroutine(AdCommands adCommands, String key, g60.f_2 completion, long start, long end, float rate) {
        super(2, completion);
        this.controller = adCommands;
        this.key = key;
        this.startTime = start;
        this.endTime = end;
        this.rate = rate;
    }

    @Override
    public g60.f_2 create(Object obj, g60.f_2 completion) {
        // create copies all five values, so the new instance behaves like this one but with a
        // different completion.
        AdCommands controller = this.controller;
        String key = this.key;
        long startTime = this.startTime;
        long endTime = this.endTime;
        float rate = this.rate;
        ProgressCoroutine sspIntentDispatcher = new ProgressCoroutine(controller, key, completion, startTime, endTime, rate);
        return sspIntentDispatcher;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((ProgressCoroutine)create(obj, ((g60.f_2)obj2))).invokeSuspend(b60.h0_2.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        long endTime;
        float rate;
        long startTime;
        Object proxy;
        String key;
        AdCommands controller;
        Object key_ = h60.a_2.COROUTINE_SUSPENDED;
        b60.t_2.b(obj);
        controller = this.controller;
        key = this.key;
        proxy = controller.find(key);
        if (proxy == null) {
            AdCommands.reportMissing(controller, "progress", key);
        } else if (!(proxy instanceof Progress)) {
            AdCommands.reportWrongType(controller, "progress", key, "Progress");
        } else if (Progress.class.isInstance(proxy)) {
            endTime = this.endTime;
            rate = this.rate;
            startTime = this.startTime;
            // The values are captured into the task: a coroutine built with start 0, end 5000 and
            // rate 1.0 ends in update(0, 5000, 1.0) on the Progress.
            TaskRunner.post(new ProgressTask(proxy, startTime, endTime, rate));
        }
        return b60.h0_2.a;
    }

    private static final class ProgressTask implements AdRunnable {
        private final Object proxy;
        private final long startTime;
        private final long endTime;
        private final float rate;

        ProgressTask(Object proxy, long startTime, long endTime, float rate) {
            this.proxy = proxy;
            this.startTime = startTime;
            this.endTime = endTime;
            this.rate = rate;
        }

        @Override
        public void run() {
            ((Progress) proxy).update(startTime, endTime, rate);
        }
    }
}

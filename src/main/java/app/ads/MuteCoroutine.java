/*
 * A coroutine body that resolves a key on an AdCommands controller to a Mutable and posts a
 * TaskRunner task that calls setVolume with the stored volume. A null lookup is reported as
 * missing and a non-Mutable as a wrong type, each tagged with the action name "mute"; in both of
 * these cases nothing is posted.
 */
package app.ads;

import app.icons.AdRunnable;
import app.icons.Mutable;

import app.control.TaskRunner;

public final class MuteCoroutine extends i60.j_2 implements q60.p_2 {

    public final AdCommands controller;
    public final String key;
    /**
     * This value is boxed, so it can be null. It is forwarded to setVolume unchanged, with no
     * range check here.
     */
    public final Integer volume;

    public MuteCoroutine(AdCommands controller, String key, g60.f_2 completion, Integer volume) {
        super(2, completion);
        this.controller = controller;
        this.key = key;
        this.volume = volume;
    }

    @Override
    public g60.f_2 create(Object obj, g60.f_2 completion) {
        AdCommands controller = this.controller;
        String key = this.key;
        Integer volume = this.volume;
        // Each completion gets its own instance that carries the same controller, key and volume.
        MuteCoroutine sspIntentDispatcher = new MuteCoroutine(controller, key, completion, volume);
        return sspIntentDispatcher;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((MuteCoroutine)create(obj, ((g60.f_2)obj2))).invokeSuspend(b60.h0_2.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        Integer volume;
        Object proxy;
        String key;
        AdCommands controller;
        Object key_ = h60.a_2.COROUTINE_SUSPENDED;
        b60.t_2.b(obj);
        controller = this.controller;
        key = this.key;
        proxy = controller.find(key);
        if (proxy == null) {
            AdCommands.reportMissing(controller, "mute", key);
        } else if (!(proxy instanceof Mutable)) {
            AdCommands.reportWrongType(controller, "mute", key, "Mutable");
        } else if (Mutable.class.isInstance(proxy)) {
            volume = this.volume;
            // The volume captured at construction is used; for example, a coroutine built with 0
            // posts setVolume(0).
            TaskRunner.post(new MuteTask(volume, proxy));
        }
        return b60.h0_2.a;
    }

    private static final class MuteTask implements AdRunnable {
        private final Object proxy;
        private final Integer volume;

        MuteTask(Integer volume, Object proxy) {
            this.proxy = proxy;
            this.volume = volume;
        }

        @Override
        public void run() {
            ((Mutable) proxy).setVolume(volume);
        }
    }
}

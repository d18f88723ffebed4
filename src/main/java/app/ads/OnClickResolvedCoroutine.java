/*
 * A coroutine body started by ShownResultHandler when an ad reports it was shown. It looks up the
 * key on the AdCommands controller and, when the object is a TargetObject, posts a TaskRunner task
 * that calls click on it. Lookup failures go to AdCommands.reportMissing or reportWrongType with
 * the action name "onClickResolved", and nothing is posted.
 */
package app.ads;

import app.icons.AdRunnable;
import app.icons.TargetObject;

import app.control.TaskRunner;

public final class OnClickResolvedCoroutine extends i60.j_2 implements q60.p_2 {

    public final AdCommands controller;
    public final String key;

    public OnClickResolvedCoroutine(AdCommands controller, String key, g60.f_2 completion) {
        super(2, completion);
        this.controller = controller;
        this.key = key;
    }

    @Override
    public g60.f_2 create(Object obj, g60.f_2 completion) {
        // A fresh instance for each completion keeps the same controller and key.
        return new OnClickResolvedCoroutine(controller, key, completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        OnClickResolvedCoroutine sspIntentDispatcher = (OnClickResolvedCoroutine) create(obj, ((g60.f_2) obj2));
        return sspIntentDispatcher.invokeSuspend(b60.h0_2.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        Object key_ = h60.a_2.COROUTINE_SUSPENDED;
        b60.t_2.b(obj);

        AdCommands controller = this.controller;
        String key = this.key;

        Object target = controller.find(key);

        if (target == null) {
            AdCommands.reportMissing(controller, "onClickResolved", key);
        } else if (!(target instanceof TargetObject)) {
            AdCommands.reportWrongType(controller, "onClickResolved", key, "TargetObject");
        } else if (TargetObject.class.isInstance(target)) {
            // The click runs later, inside OnClickTask, outside this body.
            TaskRunner.post(new OnClickTask(target));
        }
        return b60.h0_2.a;
    }

    private static final class OnClickTask implements AdRunnable {
        private final Object target;

        OnClickTask(Object target) {
            this.target = target;
        }

        @Override
        public void run() {
            ((TargetObject) target).click();
        }
    }
}

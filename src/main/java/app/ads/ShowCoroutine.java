/*
 * A coroutine body that shows an ad object by key. It resolves the key on the AdCommands
 * controller and, for a VisibilityChanger, posts a ShowTask through TaskRunner. ShowTask hands the
 * target to AdCommands.applyVisibility together with the parent controller, the value true, a
 * priority flag, and a ShowDismissTask that sets the target visible. Lookup failures are reported
 * with the action name "show".
 */
package app.ads;

import app.icons.AdRunnable;

import app.control.TaskRunner;
import app.control.VisibilityChanger;

public final class ShowCoroutine extends i60.j_2 implements q60.p_2 {

    public final AdCommands controller;
    public final String key;
    public final AdCommands parent;
    /**
     * Downstream, only whether priority is null matters; its numeric value is never read in this
     * file.
     */
    public final Integer priority;

    public ShowCoroutine(AdCommands controller, String key, g60.f_2 completion, AdCommands parent, Integer priority) {
        super(2, completion);
        this.controller = controller;
        this.key = key;
        this.parent = parent;
        this.priority = priority;
    }

    @Override
    public g60.f_2 create(Object obj, g60.f_2 completion) {
        AdCommands controller = this.controller;
        String key = this.key;
        AdCommands parent = this.parent;
        Integer priority = this.priority;
        ShowCoroutine sspIntentDispatcher = new ShowCoroutine(controller, key, completion, parent, priority);
        return sspIntentDispatcher;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((ShowCoroutine)create(obj, ((g60.f_2)obj2))).invokeSuspend(b60.h0_2.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        Object key_ = h60.a_2.COROUTINE_SUSPENDED;
        b60.t_2.b(obj);

        AdCommands controller = this.controller;
        String key = this.key;

        Object target = controller.find(key);

        if (target == null) {
            AdCommands.reportMissing(controller, "show", key);
        } else if (!(target instanceof VisibilityChanger)) {
            AdCommands.reportWrongType(controller, "show", key, "VisibilityChanger");
        } else if (VisibilityChanger.class.isInstance(target)) {
            // The parent and priority come from construction, not from the lookup.
            TaskRunner.post(new ShowTask(target, parent, priority));
        }
        return b60.h0_2.a;
    }

    private static final class ShowTask implements AdRunnable {
        private final Object target;
        private final AdCommands parent;
        private final Integer priority;

        ShowTask(Object target, AdCommands parent, Integer priority) {
            this.target = target;
            this.parent = parent;
            this.priority = priority;
        }

        @Override
        public void run() {
            VisibilityChanger target = (VisibilityChanger) this.target;
            // For example, priority 5 and priority 0 both give true; only null gives false.
            boolean hasPriority = priority != null;
            // Running this task calls setVisible(true) on the same target.
            ShowDismissTask shadowKey = new ShowDismissTask(target);
            AdCommands.applyVisibility(parent, target, true, hasPriority, shadowKey);
        }
    }
}

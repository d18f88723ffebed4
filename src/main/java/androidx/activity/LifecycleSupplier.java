/*
 * Serves as a no-argument action that, by kind, either fetches a value from a ComponentActivity
 * owner or attaches a new StateObserver to the owner's lifecycle.
 */
package androidx.activity;

import functions.ComposeAction0;
import lang.Unit;
import state.StateObserver;
import state.StateOwner;

/** Supplies one of two values, chosen by {@code kind}. */
public final class LifecycleSupplier implements ComposeAction0 {
    public final int kind;
    public final StateOwner owner;

    public LifecycleSupplier(StateOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 requires the owner to be a ComponentActivity, otherwise the cast fails.
                return ComponentActivity.o2((ComponentActivity) this.owner);
            default:
                // Each call adds a new observer, so invoking this twice registers two.
                this.owner.getLifecycle().a(new StateObserver(this.owner));
                return Unit.INSTANCE;
        }
    }

}

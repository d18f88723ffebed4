package tasks;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

/**
 * Merged lambdas (R8): a target and a kind.
 * Kind 1: checks again whether the asked permission was granted, relaunching the screen if so.
 */
public final class RelaunchTask implements Runnable {
    public final Object target;
    public final int kind;

    public RelaunchTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                PermissionRequestAutoCloseActivity.checkAndRelaunch((PermissionRequestAutoCloseActivity) target);
                return;
        }
    }
}

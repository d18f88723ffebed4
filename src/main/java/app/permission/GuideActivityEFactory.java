package app.permission;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import util.ObjectProvider;

/**
 * Each call to get() builds a new ExactAlarmHandler, and instances are never cached.
 */
public final class GuideActivityEFactory implements ObjectProvider {
    @Override
    public final Object get(){
                return new PermissionRequestAutoCloseActivity.ExactAlarmHandler();
            }
}

package permission;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import util.ObjectProvider;

/**
 * Makes the ExactAlarmHandler of PermissionRequestAutoCloseActivity.
 */
public final class ExactAlarmHandlerFactory implements ObjectProvider<PermissionRequestAutoCloseActivity.PermissionHandler> {
    @Override
    public PermissionRequestAutoCloseActivity.PermissionHandler get() {
        return new PermissionRequestAutoCloseActivity.ExactAlarmHandler();
    }
}

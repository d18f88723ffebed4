package permission;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import util.ObjectProvider;

/**
 * Makes the FloatWindowHandler of PermissionRequestAutoCloseActivity.
 */
public final class FloatWindowHandlerFactory implements ObjectProvider<PermissionRequestAutoCloseActivity.PermissionHandler> {
    @Override
    public PermissionRequestAutoCloseActivity.PermissionHandler get() {
        return new PermissionRequestAutoCloseActivity.FloatWindowHandler();
    }
}

package permission;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import util.ObjectProvider;

/**
 * Makes the NotificationHandler of PermissionRequestAutoCloseActivity.
 */
public final class NotificationHandlerFactory implements ObjectProvider<PermissionRequestAutoCloseActivity.PermissionHandler> {
    @Override
    public PermissionRequestAutoCloseActivity.PermissionHandler get() {
        return new PermissionRequestAutoCloseActivity.NotificationHandler();
    }
}

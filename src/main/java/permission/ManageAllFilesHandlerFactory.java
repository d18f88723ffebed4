package permission;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import util.ObjectProvider;

/**
 * Makes the ManageAllFilesHandler of PermissionRequestAutoCloseActivity.
 */
public final class ManageAllFilesHandlerFactory implements ObjectProvider<PermissionRequestAutoCloseActivity.PermissionHandler> {
    @Override
    public PermissionRequestAutoCloseActivity.PermissionHandler get() {
        return new PermissionRequestAutoCloseActivity.ManageAllFilesHandler();
    }
}

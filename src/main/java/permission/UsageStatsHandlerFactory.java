package permission;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import util.ObjectProvider;

/**
 * Makes the UsageStatsHandler of PermissionRequestAutoCloseActivity.
 */
public final class UsageStatsHandlerFactory implements ObjectProvider<PermissionRequestAutoCloseActivity.PermissionHandler> {
    @Override
    public PermissionRequestAutoCloseActivity.PermissionHandler get() {
        return new PermissionRequestAutoCloseActivity.UsageStatsHandler();
    }
}

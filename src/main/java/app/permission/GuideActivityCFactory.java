package app.permission;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import util.ObjectProvider;

/**
 * Each call to get() builds a new UsageStatsHandler, and instances are never cached.
 */
public final class GuideActivityCFactory implements ObjectProvider {
    @Override
    public final Object get(){
                return new PermissionRequestAutoCloseActivity.UsageStatsHandler();
            }
}

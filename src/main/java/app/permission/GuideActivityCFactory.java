package app.permission;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import provider.InstanceProvider;

/**
 * Each call to get() builds a new UsageAccessGuide, and instances are never cached.
 */
public final class GuideActivityCFactory implements InstanceProvider {
    @Override
    public final Object get(){
                return new PermissionRequestAutoCloseActivity.UsageAccessGuide();
            }
}

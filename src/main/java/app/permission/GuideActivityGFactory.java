package app.permission;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import util.ObjectProvider;

/**
 * Each call to get() builds a new FloatWindowHandler, and instances are never cached.
 */
public final class GuideActivityGFactory implements ObjectProvider {
    @Override
    public final Object get(){
                return new PermissionRequestAutoCloseActivity.FloatWindowHandler();
            }
}

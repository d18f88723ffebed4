package com.welvelix.common.runtimepermissionguide.ui;

import com.welvelix.common.activity.ThinkActivity;

/**
 * Screen of the runtime-permission guide; the app names it only to register its log tag.
 */
public class RuntimePermissionGuideActivity extends ThinkActivity {
}

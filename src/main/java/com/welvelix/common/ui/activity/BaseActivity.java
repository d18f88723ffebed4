package com.welvelix.common.ui.activity;

import com.welvelix.common.activity.ThinkActivity;

/**
 * Plain base screen of the UI kit.
 */
public class BaseActivity extends ThinkActivity {
}

package com.applovin.impl.sdk.nativeAd;

import android.content.Intent;
import android.view.View;

import com.drasavik.main.business.shortcut.ui.activity.SearchShortcutActivity;
import com.drasavik.main.business.shortcut.ui.activity.WebsiteShortcutActivity;

/**
 * R8 lambda with one captured target (b): the website-shortcut screen's "add shortcut" button opens
 * the shortcut search, where any site can be found or typed in; coming back, the list is read again.
 */
public final class f_2 implements View.OnClickListener {
    public final Object b;

    public f_2(Object b) {
        this.b = b;
    }

    @Override
    public void onClick(View v) {
        WebsiteShortcutActivity activity = (WebsiteShortcutActivity) b;
        activity.activityResultLauncher.launch(new Intent(activity, SearchShortcutActivity.class));
    }
}

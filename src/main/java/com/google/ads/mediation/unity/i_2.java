package com.google.ads.mediation.unity;

import android.app.Activity;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.browser.HomeFragment;

/** R8 lambda: result of the website shortcut screen opened from the home page; the home list is rebuilt, as shortcuts may have changed. */
public final class i_2 implements ActivityResultCallback<ActivityResult> {
    public final HomeFragment fragment;

    public i_2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        fragment.presenterHolder.getPresenter().refreshHome();
    }
}

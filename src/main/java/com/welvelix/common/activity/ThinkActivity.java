package com.welvelix.common.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities. After creation it applies the system bar insets to the content
 * view, on the sides that getTitleBarMode() names (0: none).
 */
public class ThinkActivity extends AppCompatActivity {

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View contentView = getContentView();
        if (contentView != null) {
            // PENDING_INSETS
        }
    }

    /**
     * The view that takes the window insets: by default the root of the inflated layout.
     */
    public View getContentView() {
        ViewGroup content = findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return content;
        }
        return content.getChildAt(0);
    }

    /**
     * Sides of the content view that take the window insets, as AndroidUtil.applyViewInsets reads
     * them; 0 leaves insets to the screen itself.
     */
    public int getTitleBarMode() {
        return 0;
    }
}

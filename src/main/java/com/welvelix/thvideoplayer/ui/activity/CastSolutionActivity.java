/*
 * Shows a help screen about casting from the web browser. onCreate sets a bold, theme-coloured
 * title with a back button, makes the solution row clickable, and fills the second description
 * through TextFormatter. The navigation and system bars are styled in onPostCreate and again each
 * time the window regains focus. The presenter type is only the generic PresenterLifecycle, and no
 * presenter is called here.
 */
package com.welvelix.thvideoplayer.ui.activity;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.mvp.PresenterLifecycle;
import app.ui.listeners.ToolbarClickListener;
import systembar.SystemBarHelper;
import textformat.TextFormatter;
import app.util.AndroidUtil;

import com.welvelix.common.ui.view.TitleBar;

import common.Logger2;

import viewactions.ViewClickListener;

import pdownloader.social.media.saver.video.downloader.R;

public class CastSolutionActivity extends BaseCastActivity<PresenterLifecycle> {
    /**
     * Set to 0 in the static initializer below.
     */
    public static final int DEFAULT_VALUE;

    /**
     * Row whose taps are handled by a ViewClickListener with action code 1.
     */
    public View solutionView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_cast_solution);
        TitleBar titleBar = this.findViewById(R.id.v_title_bar);
        int titleTextColorPrimary = this.getColor(R.color.th_video_player_text_common_color_first);
        int titleBackgroundColor = this.getColor(R.color.th_video_player_bg_color);
        TitleBar.Configure configure = titleBar.getConfigure();
        TitleBar title = configure.titleBar;
        title.backgroundColor = titleBackgroundColor;
        title.titleTextColor = titleTextColorPrimary;
        title.iconColor = titleTextColorPrimary;
        configure.setTitle(R.string.title_web_browser_cast);
        configure.setTitleTypeface(Typeface.DEFAULT_BOLD);
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new ToolbarClickListener(this, 0));
        configure.apply();
        this.solutionView = this.findViewById(R.id.rl_solution);
        this.solutionView.setOnClickListener(new ViewClickListener(this, 1));
        TextView descText2 = this.findViewById(R.id.tv_desc_2);
        // The help string goes through TextFormatter rather than setText, so any formatting inside
        // the resource is applied.
        TextFormatter.setFormattedText(descText2, this.getString(R.string.desc_cast_help_2));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        AndroidUtil.applyNavigationBarStyle(this.getWindow(), this.getColor(R.color.th_video_player_bg_color), false);
        if (Build.VERSION.SDK_INT >= 29) {
            SystemBarHelper.apply(this.getWindow());
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Applies the bar styling again, so it survives dialogs or other windows taking focus.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            AndroidUtil.applyNavigationBarStyle(this.getWindow(), this.getColor(R.color.th_video_player_bg_color), false);
            if (Build.VERSION.SDK_INT >= 29) {
                SystemBarHelper.apply(this.getWindow());
            }
        }
    }

    static {
        DEFAULT_VALUE = 0;
        String tag = Logger2.defaultTag;
    }
}

/*
 * Sets up a debug screen: onCreate styles and titles the title bar, gives it a back button, and
 * attaches an adapter to the diagnostic list.
 */
package com.drasavik.common.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.download4.ActionClickListener;

import style.AdSettings;

import oq.ItemAdapter;

import app.mvp.PresenterLifecycle;

import pdownloader.social.media.saver.video.downloader.R;

public class AppConfigDebugActivity extends ThemedBaseActivity<PresenterLifecycle> {

    /**
     * Declared without a value, so the static initializer at the end of the class must assign it
     * exactly once.
     */
    public static final int INITIAL_VALUE;

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_app_config_debug);
        // The title bar id is taken from the R class of another package, not from the app's own R.
        TitleBar titleBar = (TitleBar) findViewById(com.ironsource.adqualitysdk.sdk.R.id.title_bar);
        ((TextView) ((RelativeLayout) titleBar.findViewById(R.id.mode_view)).findViewById(R.id.th_tv_title))
                .setTypeface(AdSettings.Fonts.typeface);
        TitleBar.Configure c = titleBar.getConfigure();
        c.setTitle("App Profile Debug");
        // The back arrow's clicks go to an ActionClickListener built with this activity and the
        // code 1.
        c.setLeftButton(R.drawable.th_ic_vector_arrow_back, new ActionClickListener(this, 1));
        c.apply();

        ThinkList debugProfileList = (ThinkList) findViewById(R.id.tlv_diagnostic);
        // The adapter is built over this list, which onCreate leaves empty.
        ArrayList items = new ArrayList<>();

        ItemAdapter adapter = new ItemAdapter(items);
        debugProfileList.setAdapter(adapter);
    }

    static {
        INITIAL_VALUE = 0;
    }

}

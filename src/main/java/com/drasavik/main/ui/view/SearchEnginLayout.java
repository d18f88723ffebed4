/*
 * Search bar that shows the current search engine's icon and offers a drop-down to change it. The
 * saved engine is read from AppPrefs in the constructor and again in updateEngineIcon, which keeps
 * selectedEngine and the icon in step. showEnginePopup passes selectedEngine to the popup so that
 * its checkmark matches the engine shown.
 */
package com.drasavik.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.applovin.impl.qd_2;

import app.settings2.AppPrefs;

import app.ui.SearchEnginePopup;
import app.ui.SearchEngineSelectListener;
import app.ui.TitleBarClickHandler;
import app.ui.TypedClickListener;

import search.SearchEnginCallback;

import pdownloader.social.media.saver.video.downloader.R;

import app.util.DensityUtils;

public class SearchEnginLayout extends RelativeLayout {
    public static final int DEFAULT_ENGINE_CODE = 0;
    public final RelativeLayout searchBox;
    public final ImageView engineIcon;
    public final ImageView foldIcon;
    public SearchEnginePopup enginePopup;
    public String selectedEngine;
    public SearchEnginCallback searchEngineCallback;

    public SearchEnginLayout(Context context, AttributeSet attr) {
        super(context, attr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_search_engin_layout, this);
        searchBox = rootView.findViewById(R.id.rl_search_view);
        engineIcon = rootView.findViewById(R.id.img_search_engin);
        foldIcon = rootView.findViewById(R.id.img_fold);

        // updateEngineIcon on the next line reads the same setting and sets selectedEngine again.
        selectedEngine = AppPrefs.getSearchEngine(context);
        updateEngineIcon();
        engineIcon.setOnClickListener(new TitleBarClickHandler(this, 0));
        foldIcon.setOnClickListener(new TypedClickListener(this, 0));
        searchBox.setOnClickListener(new qd_2(this, 1));
    }

    public final void showEnginePopup() {
        // The popup is built once; each showing checks the engine chosen now.
        if (enginePopup == null) {
            enginePopup = new SearchEnginePopup(getContext(), selectedEngine);
            // The selection listener is built once with this layout, so choices made in the popup
            // can reach it.
            enginePopup.listener = new SearchEngineSelectListener(this);
        }
        enginePopup.engine = selectedEngine;
        enginePopup.updateCheckmarks();
        // The drop-down opens under the search box, shifted by -16dp horizontally and -8dp
        // vertically.
        enginePopup.showAsDropDown(searchBox, DensityUtils.dpToPx(-16), DensityUtils.dpToPx(-8));
    }

    public final void updateEngineIcon() {
        String engineTitle = AppPrefs.getSearchEngine(getContext());
        selectedEngine = engineTitle;
        // Only the four names below have their own icon; any other saved value, Google included,
        // shows the Google icon.
        switch (engineTitle) {
            case "Yandex":
                engineIcon.setImageResource(R.drawable.ic_vector_search_yandex);
                return;
            case "Yahoo":
                engineIcon.setImageResource(R.drawable.ic_search_engin_yahoo);
                return;
            case "DuckDuckGo":
                engineIcon.setImageResource(R.drawable.ic_search_engin_duck);
                return;
            case "Microsoft Bing":
                engineIcon.setImageResource(R.drawable.ic_search_engin_bing);
                return;
            default:
                engineIcon.setImageResource(R.drawable.ic_search_engin_google);
                return;
        }
    }
}

/*
 * Builds a language picker. Each entry of languageCodes becomes a list item whose id is its array
 * index, and all items share one click listener. The saved "language" preference picks which row
 * the adapter marks as selected, defaulting to position 0.
 */
package com.drasavik.main.ui.activity;

import android.os.Bundle;

import app.helpers.ChooseClickListener;

import app.settings2.AppPrefs;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import language.LanguageHelper;

import common.Logger2;

import java.util.ArrayList;
import java.util.List;

import pdownloader.social.media.saver.video.downloader.R;

import subtitle2.SubtitleSettingsListener;

import listitems.LanguageAdapter;
import listitems.LanguageListItem;
import com.welvelix.common.ui.thinklist.ThinkItem;

public class ChooseLanguageActivity extends VDBaseActivity {

    public static final Logger2 LOG = Logger2.create(ChooseLanguageActivity.class);

    /**
     * The array index is both the item id and the list position, so inserting an entry shifts
     * every later one. Index 0 holds null and is skipped by the matching loop.
     */
    public final String[] languageCodes = {
            null,
            "en", "ar", "be", "bg", "cs", "da", "de", "el", "es", "fr", "fi", "he", "hi", "hu",
            "in",
            "it", "ja", "ko", "ms", "my", "nl", "no", "pl", "pt", "ro", "ru", "sk", "sl", "sr",
            "sv", "th", "tr", "uk", "ur", "vi", "zh", "zh_HK", "zh_TW"
    };

    /**
     * A single listener instance is shared by every row.
     */
    public final SubtitleSettingsListener itemClickListener = new SubtitleSettingsListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);



        final TitleBar titleBar = findViewById(R.id.title_bar);
        final TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleRes(R.string.change_language);
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new ChooseClickListener(this, 3));
        titleBar.iconColor = getColor(R.color.text_common_color_first);
        configure.setTitleColorRes(R.color.text_common_color_first);
        titleBar.titleElevation = 0.0F;
        configure.setBackgroundColorRes(R.color.background_for_table);
        configure.apply();

        List<ThinkItem> listItems = new ArrayList<>();
        for (int i = 0; i < languageCodes.length; i++) {
            String text = LanguageHelper.displayName(languageCodes[i]);
            // With the debug preference on, each non-null code is appended in braces, e.g. a row
            // gets " {fr}"; the null entry is left unchanged.
            if (AppPrefs.PREFS.getBoolean(this, "debug_enabled", false) && languageCodes[i] != null)
                text = text + " {" + languageCodes[i] + "}";
            LanguageListItem item = new LanguageListItem(this, i, text);
            item.setThinkItemClickListener(itemClickListener);
            listItems.add(item);
        }

        ThinkList tlvLanguage = findViewById(R.id.tlv_language);
        LanguageAdapter adapter = new LanguageAdapter(listItems);
        // Stays 0 if nothing is saved or the saved code is not in the array. A saved "de" matches
        // index 7.
        int currentSelectedPosition = 0;
        String currentLanguage = AppPrefs.PREFS.getString(this, "language", null);
        if (currentLanguage != null) {
            // Starts at 1 because languageCodes[0] is null and calling equals on it would throw.
            for (int i = 1; i < languageCodes.length; i++) {
                if (languageCodes[i].equals(currentLanguage)) {
                    currentSelectedPosition = i;
                    break;
                }
            }
        }
        adapter.selectedPosition = currentSelectedPosition;
        tlvLanguage.setAdapter(adapter);
    }
}

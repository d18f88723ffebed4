/*
 * Builds and shows a language picker sheet when the online subtitle search sheet's language row is
 * clicked (kind 1); other kinds do nothing. The picker is inflated and wired by hand: its mask,
 * title bar back button, language list, adapter and confirm button each get a listener bound to
 * the picker. The adapter is filled from Locale's ISO codes and the sheet's current language is
 * preselected. The search sheet's callback is wrapped so the picker can report back, and the
 * finished picker is handed to the shared sheet manager to show.
 */
package com.bytedance.sdk.openadsdk.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvelix.thvideoplayer.ui.view.BottomSheetTitleBar;
import com.welvelix.thvideoplayer.ui.view.SubtitleLanguageSelectSheetView;
import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;

import java.util.ArrayList;
import java.util.Locale;

import app.adapter.LanguageAdapter;
import app.main.CallbackAdapter;
import app.mraid.ClickActionListener;
import app.player.OnlineSearchCallback;
import app.player.OverlayListenerAdapter;
import app.player.ui2.SubtitleLanguageClickListener;
import app.player.ui2.VideoSettingsHolder;
import dialogs.IntentUtils;
import pdownloader.social.media.saver.video.downloader.R;
import ui.subtitle.SubtitleSheetViewManager;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 1: the language row of the online subtitle search sheet opens the language picker on the
 * sheet's current language; its confirm button hands the chosen language back to the search sheet.
 */
public final class b_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                SubtitleOnlineSearchSheetView sheet = (SubtitleOnlineSearchSheetView) target;
                Context context = sheet.getContext();
                SubtitleLanguageSelectSheetView picker = new SubtitleLanguageSelectSheetView(context);
                // The same inflated content view serves as both sheetContent and sheetContainer;
                // because inflate is given the picker as its root, the layout is attached to the
                // picker itself.
                picker.sheetContent = picker.sheetContainer = LayoutInflater.from(context)
                        .inflate(R.layout.th_view_subtitle_language_select_sheet, picker)
                        .findViewById(R.id.ll_subtitle_content);
                (picker.loadingView = picker.findViewById(R.id.subtitle_mask)).setOnClickListener(new ClickActionListener(picker, 1));
                BottomSheetTitleBar titleBar = (BottomSheetTitleBar) picker.findViewById(R.id.title_bar);
                titleBar.setTitle(R.string.change_language);
                titleBar.setOnBackClickListener(new CallbackAdapter(picker));
                picker.languageList = picker.findViewById(R.id.rv_language);
                picker.languageList.setLayoutManager(new LinearLayoutManager(context));
                // Every ISO 639 language, named in itself; none is selected until the current one is.
                LanguageAdapter adapter = picker.languageAdapter = new LanguageAdapter();
                adapter.items = new ArrayList();
                // Locale.getISOLanguages gives the two-letter codes, so each row pairs a code with
                // the name IntentUtils makes for it.
                for (String code : Locale.getISOLanguages()) {
                    adapter.items.add(new LanguageAdapter.LanguageItem(code, IntentUtils.getLanguageName(code)));
                }
                adapter.selectedIndex = -1;
                adapter.listener = new VideoSettingsHolder(picker);
                picker.languageList.setAdapter(adapter);
                (picker.confirmButton = picker.findViewById(R.id.btn_confirm))
                        .setOnClickListener(new SubtitleLanguageClickListener(picker, context));
                picker.context = context;
                picker.setSelectedLanguage(sheet.getCurrentLanguage());
                // Only an OnlineSearchCallback is wrapped; with any other callback, or none, no
                // callback is set on the picker here.
                if (sheet.callback instanceof OnlineSearchCallback) {
                    picker.setLanguageSelectSheetCallback(new OverlayListenerAdapter((OnlineSearchCallback) sheet.callback));
                }
                // Shown last, once every view, listener and the preselection are in place.
                SubtitleSheetViewManager.getInstance(context).showSheet(picker);
                return;
            default:
        }
    }
}

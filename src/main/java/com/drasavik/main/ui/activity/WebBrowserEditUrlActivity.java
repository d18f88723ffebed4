/*
 * Lets the user type an address or search text and hands the chosen address back to the calling
 * screen as an activity result. When the user presses Done or Enter, loadUrl turns the input into
 * an https address, or into a search URL for the search engine saved in AppPrefs. It then puts the
 * URL, plus either the current tab id or a new-tab flag, into the result and finishes. While the
 * user types, the text watcher switches between the clear button and the bookmarks button and
 * passes the text to the presenter. showHistory then swaps the cursor in the history adapter. The
 * adapter owns that cursor, so this activity closes the old cursor whenever it is replaced and
 * again in onDestroy. Clearing history goes from ClearEditUrlHistoryDialog to the presenter's
 * startClearCache. The presenter then reports back through showClearingProgress and
 * onHistoryCleared, which find the same progress dialog by its "clear_history" tag.
 */
package com.drasavik.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import actions.BackClickListener;

import app.download4.EditUrlListAdapter;

import app.ads3.AdsManager;

import analytics.AnalyticsHelper;

import app.listeners.AlbumActivityListener;

import app.config.ShortcutResultHandler;

import data.CursorHolder;

import app.dialog.BottomTipsDialog;

import history.HistoryCursorHolder;

import common.Logger2;

import app.model.KeyValueEntry;

import mvp.PresenterBinding;

import app.ui.SearchEnginePopup;

import remoteconfig.RemoteConfig;

import app.settings2.AppPrefs;

import app.tracking.EventTracker;

import uiutils.UiUtils;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.drasavik.main.ui.presenter.WebBrowserEditUrlPresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import pdownloader.social.media.saver.video.downloader.R;

import contract.WebBrowserEditUrlContract;
import contract.WebBrowserEditUrlView;

/**
 * Screen state lives in these view fields, which are all found in onCreate. The history adapter's
 * cursor is the one resource this activity must close.
 */
@PresenterBinding(WebBrowserEditUrlPresenter.class)
public class WebBrowserEditUrlActivity extends VDBaseActivity<WebBrowserEditUrlContract> implements WebBrowserEditUrlView {
    public static final Logger2 LOG = new Logger2("WebBrowserEditUrlActivity");
    public EditText urlEditText;
    public ImageView searchEngineIcon;
    public ImageButton clearButton;
    /**
     * Set from the "is_show_tab" extra. While it is false, updateTabCount keeps the tab view
     * hidden whatever the count.
     */
    public boolean showTabCount = false;
    public View tabView;
    public SearchEnginePopup searchSuggestions;
    public EditUrlListAdapter historyAdapter;
    /**
     * Both launchers are registered in onCreate, because AndroidX lets an activity register result
     * launchers only before it reaches the STARTED state.
     */
    public ActivityResultLauncher<Intent> urlResultLauncher;
    public ActivityResultLauncher<Intent> bookmarkResultLauncher;
    public ThinkRecyclerView historyRecyclerView;
    public View noHistoryView;
    public View bookmarksButton;
    public View disclaimerView;

    /**
     * Returns without a result when the text is null or empty, so the caller is not given an empty
     * URL. Otherwise this always ends with setResult and finish.
     */
    public final void loadUrl(String url, boolean openInNewTab) {
        if (TextUtils.isEmpty(url)) {
            LOG.d("Raw url is empty", null);
            return;
        }

        String loadUrl = url.trim();
        // Input that is not a full URL becomes an https URL or a search with the selected engine
        if (!Pattern.compile("^.+://[^/]+.*$").matcher(loadUrl).matches()
                && !loadUrl.toLowerCase(Locale.getDefault()).startsWith("file:///android_asset/")) {
            if (!loadUrl.contains("://") && loadUrl.contains(".")) {
                loadUrl = "https://".concat(loadUrl);
            } else {
                // An unset preference, or a name that matches no case below, falls to the Google
                // prefix.
                String searchEngine = AppPrefs.store.getString(this, "search_engine", "Google");
                String searchUrlPrefix;
                switch (searchEngine) {
                    case "Yandex":
                        searchUrlPrefix = "https://yandex.com/search/?text=";
                        break;
                    case "Yahoo":
                        searchUrlPrefix = "https://search.yahoo.com/search?p=";
                        break;
                    case "DuckDuckGo":
                        searchUrlPrefix = "https://duckduckgo.com/?q=";
                        break;
                    case "Microsoft Bing":
                        searchUrlPrefix = "https://www.bing.com/search?q=";
                        break;
                    default:
                        searchUrlPrefix = "https://www.google.com/search?q=";
                        break;
                }
                String searchUrl = null;
                try {
                    // The text is URL-encoded, so "cats and dogs" becomes "cats+and+dogs" after
                    // the prefix.
                    searchUrl = searchUrlPrefix + URLEncoder.encode(loadUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported
                }
                loadUrl = searchUrl;
            }
        }
        // A value of -1 means no tab is stored. Any id of 0 or less leads to the new-tab branch.
        long currentTabId = AppPrefs.store.getLong(this, "current_tab_id", -1L);
        Intent intent = new Intent();
        intent.putExtra("url", loadUrl);
        // Reuses the current tab only when the caller did not ask for a new tab and a positive tab
        // id exists. Otherwise the caller is told to open a new tab.
        if (!openInNewTab && currentTabId > 0) {
            intent.putExtra("select_tab_id", AppPrefs.store.getLong(this, "current_tab_id", -1L));
        } else {
            intent.putExtra("new_tab", true);
        }
        // -1 is Activity.RESULT_OK. The caller reads "url" together with either "select_tab_id" or
        // "new_tab".
        setResult(-1, intent);
        LOG.info("Navigate: " + loadUrl);
        finish();
    }

    public final TextWatcher urlTextWatcher = new TextWatcher() {
        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void afterTextChanged(Editable s) {
            // Reads the field instead of the Editable argument. Both hold the same text here.
            String input = urlEditText.getText().toString();
            // An empty box shows the bookmarks entry. Any text shows the clear button in its
            // place, so only one of the two is visible at a time.
            if ("".equals(input)) {
                clearButton.setVisibility(View.GONE);
                bookmarksButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
                bookmarksButton.setVisibility(View.GONE);
            }
            // Runs on every edit, including when the box is cleared, so the presenter always gets
            // the latest text.
            presenterHolder.getOrCreatePresenter().saveUrlToHistory(input);
        }
    };

    public final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public final boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
            // Some keyboards send Enter as a key event instead of the Done action, so both are
            // checked. Returning true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_DONE || (e != null && e.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                AnalyticsHelper.logEvent("from", "user_input", EventTracker.getInstance(), "click_url_search_box");
                loadUrl(urlEditText.getText().toString(), false);
                return true;
            }
            return false;
        }
    };

    /** A history row's url loads in place (its body stands in WebBrowserEditUrlListener). */
    public final EditUrlListAdapter.EditUrlListener historyItemListener = new WebBrowserEditUrlListener(this);

    /**
     * Builds the views and wires the listeners. It then sets up the history list with an optional
     * row for the page the caller was showing, and asks the presenter for the first history and
     * tab-count data.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate may already have finished the activity. Building views then would be
        // wasted work.
        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.activity_webbrowser_edit_url);
        Intent intent = getIntent();
        if (intent != null) {
            // The extras only control the tab badge and the analytics source. A missing intent
            // leaves showTabCount false.
            showTabCount = getIntent().getBooleanExtra("is_show_tab", false);
            boolean isFromHome = getIntent().getBooleanExtra("is_from_home", false);
            String fromStr = isFromHome ? "from_home" : "from web browser page";
            EventTracker eventTracker = EventTracker.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("from", fromStr);
            eventTracker.trackEvent("enter_edit_url_page", params);
        }
        tabView = findViewById(R.id.tab_view);

        urlEditText = (EditText) findViewById(R.id.et_url);
        searchEngineIcon = (ImageView) findViewById(R.id.img_search_engin);
        clearButton = (ImageButton) findViewById(R.id.ib_clear);
        historyRecyclerView = (ThinkRecyclerView) findViewById(R.id.rv_history);
        historyRecyclerView.setEmptyView(findViewById(R.id.empty_view));

        searchEngineIcon.setOnClickListener(new app.helpers.ClickListener(this, 3));

        urlEditText.setOnEditorActionListener(editorActionListener);
        urlEditText.addTextChangedListener(urlTextWatcher);
        clearButton.setOnClickListener(new app.helpers.ClickListener(this, 1));

        historyRecyclerView.setHasFixedSize(true);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        Intent startIntent = getIntent();
        String currentUrl = startIntent.getStringExtra("url");
        String currentTitle = startIntent.getStringExtra("title");
        KeyValueEntry currentUrlItem;
        // A row for the current page is added only for a real address. Null, empty and
        // "about:blank" give no row, and a missing title becomes "".
        if (currentUrl != null && !TextUtils.isEmpty(currentUrl) && !currentUrl.equals("about:blank")) {
            currentUrlItem = new KeyValueEntry();
            currentUrlItem.value = currentUrl;
            currentUrlItem.key = TextUtils.isEmpty(currentTitle) ? "" : currentTitle;
        } else {
            currentUrlItem = null;
        }
        historyAdapter = new EditUrlListAdapter(this, historyItemListener, currentUrlItem);
        // Marks the list as loading until showHistory delivers the first cursor.
        historyAdapter.loading = true;
        historyRecyclerView.setAdapter(historyAdapter);

        bookmarksButton = findViewById(R.id.iv_enter_bookmarks);
        bookmarksButton.setOnClickListener(new app.listeners.ToolbarClickListener(this, 1));

        TextView disclaimerTv = (TextView) findViewById(R.id.tv_disclaimer_1);
        disclaimerTv.setText(UiUtils.highlightText(this, R.color.primary_color, getString(R.string.navigation_tips_1)));

        disclaimerView = findViewById(R.id.v_disclaimer);
        // The disclaimer is shown only when remote config turns it on. The default is off.
        if (RemoteConfig.getInstance().getBoolean("app", "ShowDisclaimOnEditUrlPage", false)) {
            disclaimerView.setVisibility(View.VISIBLE);
        } else {
            disclaimerView.setVisibility(View.GONE);
        }

        noHistoryView = findViewById(R.id.tv_no_history);
        tabView.setOnClickListener(new app.ui.listeners.ToolbarClickListener(this, 2));
        updateSearchEngineIcon(AppPrefs.store.getString(this, "search_engine", "Google"));
        // Focus goes to the URL box and all its text is selected, so the first keystroke replaces
        // the address that was passed in.
        urlEditText.requestFocus();
        urlEditText.selectAll();

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this, 3));

        // The same call the text watcher makes, here with empty input, so the initial history list
        // is requested before the user types.
        presenterHolder.getOrCreatePresenter().saveUrlToHistory("");
        presenterHolder.getOrCreatePresenter().refreshTabCount();

        urlResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ShortcutResultHandler(this));
        bookmarkResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AlbumActivityListener(this));
    }

    /**
     * Unknown engine names fall through to the default case and leave the current icon unchanged.
     * The names must match the ones loadUrl checks.
     */
    public final void updateSearchEngineIcon(String searchName) {
        switch (searchName) {
            case "Google":
                searchEngineIcon.setImageResource(R.drawable.ic_search_engin_google);
                break;
            case "Yahoo":
                searchEngineIcon.setImageResource(R.drawable.ic_search_engin_yahoo);
                break;
            case "DuckDuckGo":
                searchEngineIcon.setImageResource(R.drawable.ic_search_engin_duck);
                break;
            case "Yandex":
                searchEngineIcon.setImageResource(R.drawable.ic_vector_search_yandex);
                break;
            case "Microsoft Bing":
                searchEngineIcon.setImageResource(R.drawable.ic_search_engin_bing);
                break;
            default:
                break;
        }
    }

    /**
     * The cursor is closed and detached before super.onDestroy. notifyDataSetChanged then stops
     * the list from reading the closed cursor.
     */
    @Override
    public final void onDestroy() {
        if (historyAdapter != null) {
            historyAdapter.setClipboardUrl(null);
            CursorHolder historyCursor = historyAdapter.historyCursor;
            if (historyCursor != null) {
                historyCursor.close();
                historyAdapter.historyCursor = null;
                historyAdapter.notifyDataSetChanged();
            }
            historyAdapter.currentUrlItem = null;
            historyAdapter.clearAds();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // RESULT_CANCELED tells the caller that no URL was chosen.
        setResult(RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }

    /**
     * Every exit path goes through here, including loadUrl, so the close animation is always
     * turned off.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Hides the tab view when the count is zero or the badge was not requested. It also does
     * nothing once the activity is finishing or before the view exists.
     */
    @Override
    public final void updateTabCount(int count) {
        if (isFinishing() || tabView == null) {
            return;
        }

        TextView textView = (TextView) tabView.findViewById(R.id.tv_tab_count);
        if (count == 0 || !showTabCount) {
            tabView.setVisibility(View.GONE);
        } else {
            tabView.setVisibility(View.VISIBLE);
            // Counts of 100 or more show "···" instead of a number, so a count of 7 shows "7" and
            // 120 shows "···".
            textView.setText(count >= 100 ? "···" : String.format(Locale.getDefault(), "%d", count));
        }
    }

    /**
     * Bottom sheet that confirms clearing all history. Its confirm button is styled red, and
     * confirming hands the work to the presenter.
     */
    public static class ClearEditUrlHistoryDialog extends BottomTipsDialog {

        @Override
        public final int getPositiveButtonTextColor() {
            return requireContext().getColor(R.color.tips_color_red);
        }

        @Override
        public final Drawable getPositiveButtonBackground() {
            return requireContext().getDrawable(R.drawable.shape_bg_rectangle_light_red);
        }

        @Override
        public final void onPositiveClicked() {
            // getActivity returns null once the fragment is detached. The check skips the event
            // and the clear in that case.
            PresentableBaseActivity activity = (WebBrowserEditUrlActivity) getActivity();
            if (activity != null) {
                EventTracker.getInstance().trackEvent("click_clear_all_in_edit_url", null);
                ((WebBrowserEditUrlContract) activity.presenterHolder.getOrCreatePresenter()).startClearCache();
            }
        }

        @Override
        public final void onNegativeClicked() {
            dismiss();
        }
    }

    /**
     * Finds the progress dialog by the tag used in showClearingProgress. If no dialog with that
     * tag is found, nothing happens.
     */
    @Override
    public final void onHistoryCleared() {
        ProgressDialogFragment progressDialogFragment
                = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("clear_history");
        if (progressDialogFragment != null) {
            progressDialogFragment.finishWithMessage(getString(R.string.history_cleared));
        }
    }

    @Override
    public final void showClearingProgress(String taskId) {
        Context context = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = context.getString(R.string.clearing);
        // Keeps the progress dialog up for at least 500 ms, even if clearing finishes sooner.
        parameter.minShowDuration = 500;
        ProgressDialogFragment.Callback callBack = new ProgressDialogFragment.Callback() {
            @Override
            public final void onDismissed() {
                // An interstitial is requested only after the progress dialog closes, so it never
                // covers the progress message.
                AdsManager.getInstance().showInterstitial(WebBrowserEditUrlActivity.this, "I_ClearHistory", null);
            }
        };
        parameter.taskId = taskId;
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        progressDialogFragment.setArguments(bundle);
        progressDialogFragment.callback = callBack;
        progressDialogFragment.cancelListener = null;
        // The "clear_history" tag is what onHistoryCleared uses to find this dialog later.
        progressDialogFragment.show(getSupportFragmentManager(), "clear_history");
    }

    /**
     * The adapter takes ownership of the new cursor. It also sets which of the no-history text and
     * the disclaimer is visible.
     */
    @Override
    public final void showHistory(HistoryCursorHolder cursor) {
        if (historyAdapter == null) {
            return;
        }
        historyAdapter.loading = false;
        CursorHolder oldCursor = historyAdapter.historyCursor;
        // Passing in the cursor already held does nothing. This keeps the code from closing the
        // cursor it is about to keep.
        if (oldCursor != cursor) {
            if (oldCursor != null) {
                oldCursor.close();
            }
            historyAdapter.historyCursor = cursor;
            historyAdapter.notifyDataSetChanged();
        }
        historyRecyclerView.updateEmptyView();
        // The disclaimer replaces the no-history text only while the box is empty and the remote
        // flag is on. Otherwise the no-history text is shown and the disclaimer is hidden.
        if (TextUtils.isEmpty(urlEditText.getText()) &&
                RemoteConfig.getInstance().getBoolean("app", "ShowDisclaimOnEditUrlPage", false)) {
            noHistoryView.setVisibility(View.GONE);
            disclaimerView.setVisibility(View.VISIBLE);
        } else {
            noHistoryView.setVisibility(View.VISIBLE);
            disclaimerView.setVisibility(View.GONE);
        }
    }
}

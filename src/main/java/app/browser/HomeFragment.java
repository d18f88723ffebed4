/*
 * Drives the home page of MainActivity. It binds the views, feeds a HomeAdapter with shortcut
 * items from HomePresenter, and registers one activity-result launcher per screen it can open.
 * refreshState is the common refresh path: it runs on view creation, on activation and on
 * forceRefresh, asks the presenter to refresh home and reload ads, updates the search engine icon
 * and hides the pro button for pro users. runWhenResumed, ResumeObserver and ResumeAction defer
 * work such as opening a URL until the fragment is resumed and still attached to the same
 * activity.
 */
package app.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DownloadResultCallback;
import app.callbacks.FilePickerResultCallback;
import app.callbacks.IndexedResultCallback;
import app.callbacks.MultiActionHandler;
import app.download.model.LinkInfo;
import app.home.HomeAdapter;
import app.home.viewholder.HomeAdViewHolder;
import app.player.ClickActionListener;
import app.settings2.AppPrefs;
import app.titlebar.TitleBarFragment;
import app.util.AndroidUtil;
import com.airbnb.lottie.LottieAnimationView;
import com.google.ads.mediation.unity.i_2;
import com.drasavik.common.ui.OpenAdsActivity;
import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.presenter.HomePresenter;
import com.drasavik.main.ui.view.SearchEnginLayout;
import common.Logger2;
import contract.HomeView;
import contract.PlayerView2;
import handlers.BrowserResultHandler;
import handlers.ProResultHandler;
import mvp.PresenterBinding;
import premium.PremiumManager;
import shortcutdialog.EditShortcutDialog;
import tabs.TabResultHandler;

import java.util.ArrayList;

import pdownloader.social.media.saver.video.downloader.R;

@PresenterBinding(HomePresenter.class)
public class HomeFragment extends TitleBarFragment<PlayerView2> implements HomeView {

    public LottieAnimationView proButton;
    public AppCompatImageView appNameImage;
    public AppCompatImageView settingsButton;
    public RelativeLayout tabCountLayout;
    public AppCompatTextView tabCountText;
    public SearchEnginLayout searchLayout;
    public RecyclerView recyclerView;
    /**
     * Every launcher field is assigned in onViewCreated and stays null before that, so launching
     * earlier throws a NullPointerException.
     */
    public ActivityResultLauncher<Intent> shortcutEditLauncher;
    public ActivityResultLauncher<Intent> browserLauncher;
    public ActivityResultLauncher<Intent> downloadLauncher;
    public ActivityResultLauncher<Intent> proLauncher;
    public ActivityResultLauncher<Intent> filePickerLauncher;
    public ActivityResultLauncher<Intent> settingsLauncher;
    public ActivityResultLauncher<Intent> tabLauncher;
    public ActivityResultLauncher<Intent> unityAdLauncher;
    /**
     * Null before onViewCreated and after onDestroy; setShortcuts and HomeSearchListener check for
     * null before using it.
     */
    public HomeAdapter adapter;
    public final Logger2 logger = new Logger2("HomeFragment");
    /** The downloaded-task store, opened on first use (a recent download opened from home is marked opened). */
    /** The home page's website shortcuts (an edited shortcut is saved there). */
    public final java.util.function.Supplier<app.links.LinkStore> shortcutProvider = app.links.LinkStore::getInstance;
    /**
     * The lambda resolves the controller on each get and calls requireContext, so a get while the
     * fragment is detached throws IllegalStateException.
     */
    public final java.util.function.Supplier<app.download2.DownloadedTaskController> recordStore =
            () -> app.download2.DownloadedTaskController.getInstance(requireContext());

    @Override
    public final void editNavigationShortcut(int position, LinkInfo info) {
        // A null info or a negative position shows a short toast instead of the dialog; duration 0
        // is Toast.LENGTH_SHORT.
        if (info == null || position < 0) {
            logger.debug("No navigation shortcut");
            Toast.makeText(requireContext(), getString(R.string.no_navigation_shortcut), 0).show();
            return;
        }
        EditShortcutDialog d = new EditShortcutDialog();
        Bundle args = new Bundle();
        args.putString("title", info.name);
        args.putString("url", info.url);
        d.setArguments(args);
        d.showSafely(this, "EditWebsiteShortcutDialogFragment");
        // WebsiteShortcutResultListener receives this fragment and the position of the shortcut
        // being edited. It is removed with this fragment's lifecycle.
        getChildFragmentManager().setFragmentResultListener("request_edit_website_shortcut", this, new WebsiteShortcutResultListener(this, position));
    }

    @Override
    public final void onHomeActive() {
        HomeFragment.this.refreshState();
    }

    @Override
    public final void updateTabCount(int count) {
        // Nothing changes until the views are bound. A count of zero or less hides the badge, and
        // a count of 3 shows the text "3".
        if (tabCountText != null) {
            if (count <= 0) {
                tabCountLayout.setVisibility(View.GONE);
            } else {
                tabCountLayout.setVisibility(View.VISIBLE);
                tabCountText.setText(String.valueOf(count));
            }
        }
    }

    @Override
    public final void forceRefresh() {
        // active is set first, so refreshState runs with the tab already marked active.
        active = true;
        refreshState();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();
        // Because it is set in onCreate, the flag returns to true every time the fragment is
        // created, including recreation after a configuration change.
        AppPrefs.PREFS.setBoolean(context, "need_show_last_visit_url", true);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the ad holder's callback, the adapter's ad holder and its listener, then drops
        // the adapter, so no callback keeps pointing back into a destroyed fragment.
        if (adapter != null) {
            if (adapter.adViewHolder != null) {
                HomeAdViewHolder viewHolder = adapter.adViewHolder;
                if (viewHolder != null) {
                    if (viewHolder.adCallback != null) {
                        viewHolder.adCallback = null;
                    }
                    adapter.adViewHolder = null;
                }
            }
            adapter.listener = null;
            adapter = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appNameImage = (AppCompatImageView) findView(R.id.app_name_img);
        settingsButton = (AppCompatImageView) findView(R.id.iv_setting);
        proButton = (LottieAnimationView) findView(R.id.iv_pro);
        tabCountLayout = (RelativeLayout) findView(R.id.rl_tab_count);
        tabCountText = (AppCompatTextView) findView(R.id.tv_tab_count);
        searchLayout = (SearchEnginLayout) findView(R.id.top_search_layout);
        recyclerView = (RecyclerView) findView(R.id.home_recycler_view);
        // refreshState does not use the adapter, but it does use searchLayout and proButton, so it
        // must run after the findView calls.
        refreshState();

        adapter = new HomeAdapter();
        // TabCallbackAdapter receives the adapter's item callbacks; onDestroy clears this
        // reference.
        adapter.listener = new TabCallbackAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new FloatingBarScrollListener(this));
        settingsButton.setOnClickListener(new SettingOrDismissClickListener(this, 0));
        tabCountLayout.setOnClickListener(new TabManageOrProgressClickListener(this, 0));
        proButton.setOnClickListener(new ClickActionListener(this, 2));
        searchLayout.searchEngineCallback = new HomeSearchListener(this);
        shortcutEditLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiActionHandler(this, 3));
        browserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BrowserResultHandler(this));
        downloadLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DownloadResultCallback(this));
        proLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ProResultHandler(this));
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FilePickerResultCallback(this));
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new IndexedResultCallback(this, 5));
        tabLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TabResultHandler(this));
        unityAdLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new i_2(this));
        presenterHolder.getPresenter().refreshHome();
        AndroidUtil.applyViewInsets(7, view.findViewById(R.id.rl_page_container));
    }

    @Override
    public final void setShortcuts(ArrayList shortcuts) {
        if (adapter != null) {
            // The given list replaces the adapter's items and the whole list is redrawn. Calls
            // before the view exists or after onDestroy are ignored.
            adapter.items = shortcuts;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onTabSelected() {
        OpenAdsActivity.startFromFragment(0, HomeFragment.this, "I_SwitchMainPageTab");
    }

    /**
     * The action runs at once if the fragment is already resumed and is dropped if the lifecycle
     * is DESTROYED. Otherwise it is handed to a ResumeObserver. compareTo(RESUMED) >= 0 holds only
     * for RESUMED, the highest state.
     */
    public final void runWhenResumed(MainActivity activity, Runnable action) {
        Lifecycle lifecycle = getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
            action.run();
            return;
        }
        lifecycle.addObserver(new ResumeObserver(this, activity, action));
    }

    /**
     * Runs the action once the fragment is resumed; stops observing when it is destroyed instead.
     */
    public static final class ResumeObserver implements LifecycleEventObserver {

        public final HomeFragment homeFragment;
        public final MainActivity activity;
        public final Runnable action;

        ResumeObserver(HomeFragment homeFragment, MainActivity activity, Runnable action) {
            this.homeFragment = homeFragment;
            this.activity = activity;
            this.action = action;
        }

        @Override
        public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                // The observer unregisters before acting, so the action runs at most once even if
                // the fragment resumes again later.
                source.getLifecycle().removeObserver(this);
                View view = homeFragment.getView();
                if (view != null) {
                    // The action is posted to the view's queue instead of running inside the
                    // lifecycle callback, and ResumeAction checks the attachment again. Without a
                    // view the action is dropped.
                    view.post(new ResumeAction(this, activity, action));
                    return;
                }
                return;
            }
            if (event == Lifecycle.Event.ON_DESTROY) {
                // A destroy that comes before any resume unregisters the observer, so the action
                // never runs.
                source.getLifecycle().removeObserver(this);
            }
        }
    }

    /**
     * Only a MainActivity host gets the deferred call; any other host, or no host, does nothing.
     */
    public final void openUrlWhenResumed(String url) {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            runWhenResumed(mainActivity, new io.bidmachine.a2_2(2, mainActivity, url));
        }
    }

    /** Each time the Home tab is shown again, its lists and tab count are read anew. */
    @Override
    public final void activateTab() {
        refreshState();
    }

    public final void refreshState() {
        // The cast throws ClassCastException under any other activity type. A null activity skips
        // the whole refresh.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            AndroidUtil.applyNavigationBarLight(getActivity().getWindow(), true);
            activity.downloadingTipsView.setVisibility(View.GONE);
            logger.debug("onActive");
            presenterHolder.getPresenter().refreshHome();
            searchLayout.updateEngineIcon();
            presenterHolder.getPresenter().reloadAds();
            // The pro button is hidden for pro users and shown again otherwise, so a change in
            // status shows up on the next refresh.
            if (PremiumManager.getInstance().isPro()) {
                proButton.setVisibility(View.GONE);
            } else {
                proButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void refreshAds() {
        // This calls refreshHome alone; reloadAds is only called through refreshState.
        presenterHolder.getPresenter().refreshHome();
    }
}

/*
 * Shows the media detected for a page in a dialog, lets the user tick items and hands the choice
 * to a presenter for download. onCreateView reads the arguments and, by displayMode, wires up one
 * of two lists: a grouped list (mode 0, groupedAdapter under the video bar) or a three-column grid
 * (gridAdapter under the image bar). onViewCreated then shows a loading dialog, registers on the
 * EventBus and asks the presenter to scan local files. The presenter answers through
 * showMediaList, addDownloadItem and the storage callbacks, and bus events make it reload.
 * Selection counts kept in fields drive updateDownloadButton, and startDownloadOrDisclaim puts a
 * disclaimer in front of startDownload until it is accepted; the bus registration lasts from
 * onViewCreated to onDestroyView.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.ironsource.sk_2;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.drasavik.main.ui.activity.BatteryPermissionActivity;
import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.RateStartsActivity;
import com.drasavik.main.ui.activity.VaultActivity;
import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;
import com.drasavik.main.ui.view.BothSideSpinnerLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.download4.DownloadImageAdapter;
import app.download4.DownloadSelectAdapter;
import app.ads3.AdsManager;
import app.ads4.AdType;
import app.tracking.EventTracker;
import callbacks.ActivityResultHandler;
import callbacks.NativeAdListener;
import common.AppContextHolder;
import common.Logger2;
import app.contract.DownloadSelectContract;
import app.contract.DownloadSelectView;
import app.download2.ImagePreDownloadController;
import app.download2.SortComparator;
import app.download2.VideoManager;
import app.ads5.ActionTarget;
import android.support.v4.media.session.TimerStateNames;
import app.ads5.InterstitialAdManager;
import premium.PremiumManager;
import app.model.MediaItem2;
import model.MediaSortType;
import obtarex.PresenterActivity;
import pdownloader.social.media.saver.video.downloader.R;
import app.billing.DownloadLocationPicker;
import power.BatteryOptimizationHelper;
import mvp.PresenterBinding;
import progress.LoadingDialog;
import selectbar.ExpandClickListener;
import app.ui.MediaSelectionItemView;
import selectbar.SelectAllClickListener;
import app.ui.ValueWrapper;
import app.ui.VideoSelectionItemView;
import app.settings2.AppPrefs;
import app.notification.NotificationTimeComparator;
import app.ads.loader.DownloadDirProvider;
import config.ConfigManager;
import dragselect.DragSelectTouchListener;
import app.downloadtask.DownloadTaskInfo;
import app.ui.tasks.MultiStepLayoutTask;
import app.util.DensityUtils;
import app.download2.DownloadTaskManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

@PresenterBinding(ImageAndVideoDownloadSelectPresenter.class)
public class MediaSelectDialogFragment extends PresenterActivity<DownloadSelectContract> implements DownloadSelectView {

    public static final Logger2 LOG = Logger2.create(MediaSelectDialogFragment.class);
    /**
     * Read from the "top_margin" argument; getTopMarginPx hands it out truncated to an int.
     */
    public float topMargin;
    public String referrerUrl;
    public boolean isSpecialReferrer;
    /**
     * Starts from the "image_select_all" argument and is recomputed by updateSelectionState.
     * addDownloadItem copies it onto each item it adds, so new grid items follow the select-all
     * box.
     */
    public boolean selectAll = false;
    public boolean fromWebBrowser = false;
    public int sortType = 1; // 0: downloaded time, otherwise image size
    /**
     * Chooses the layout: 0 is the grouped list with the video bar, 1 the grid with the image bar,
     * 2 the grid with the image bar in mix mode. showMediaList acts only in mode 0,
     * addDownloadItem only outside it, and all three bus handlers skip mode 2.
     */
    public int displayMode;
    /**
     * Set to FirstGroupFirstItem in onCreateView; showMediaList reads it to decide which rows get
     * a default pick.
     */
    public DownloadSelectAdapter.GroupSelectMode groupSelectMode;
    public ThinkRecyclerView mediaRecyclerView;
    public DownloadSelectAdapter groupedAdapter;
    /**
     * Built in every display mode, not just the grid ones, because startDownload reads its
     * selection whatever the mode.
     */
    public DownloadImageAdapter gridAdapter;
    public VideoSelectionItemView videoSelectBar;
    public MediaSelectionItemView imageSelectBar;
    public MaterialButton downloadButton;
    public View divider;
    public FrameLayout topContainer;
    public DragSelectTouchListener itemTouchListener;
    /**
     * Ticked grid items, refreshed by updateSelectionState; updateDownloadButton uses it outside
     * mode 0.
     */
    public int selectedGridCount;
    /**
     * Number of ticked rows, taken from the grouped adapter's position map at the end of
     * showMediaList; updateDownloadButton uses it in mode 0.
     */
    public int selectedGroupCount;
    public LinearLayout adsLayout;
    public int appType;
    /**
     * Passed to the image bar in onViewCreated and to the presenter with every image load.
     */
    public int sizeFilter = 10;
    public AppCompatTextView localPathText;
    public AppCompatTextView changeStorageButton;
    public AppCompatTextView storageRequiredText;
    public AppCompatTextView storageAvailableText;
    /**
     * From "is_guide_mode". When set, the download tips are shown, and the disclaimer, the native
     * ad and the prompts in showStartupPrompts are skipped.
     */
    public boolean isGuideMode;

    /**
     * Used when registering activityResultLauncher in onViewCreated; it passes the launch Intent
     * through and yields the result Intent only on RESULT_OK.
     */
    public final SelectResultContract resultContract = new SelectResultContract();
    /**
     * Posted to a main-thread handler in onViewCreated.
     */
    public final MultiStepLayoutTask refreshRunnable = new MultiStepLayoutTask(this, 4);
    public ActivityResultLauncher<Intent> activityResultLauncher;
    public RelativeLayout tipsLayout;

    /**
     * sortItems picks one of these five by the ordinal of a MediaSortType constant, so reordering
     * that enum changes which comparator a sort type gets.
     */
    public final SizeComparator sortByTime = new SizeComparator();
    public final SortComparator sortByName = new SortComparator(2);
    public final DescendingNameComparator sortBySize = new DescendingNameComparator();
    public final SizeComparator2 sortByDuration = new SizeComparator2();
    public final NotificationTimeComparator sortByDefault = new NotificationTimeComparator(1);
    /**
     * Created and shown in onViewCreated; dismissed by onDestroy or when the disclaimer is
     * declined.
     */
    public LoadingDialog loadingDialog;
    /**
     * Holds the native ad presenter created in onCreateView for non-pro users; onDestroy destroys
     * it.
     */
    public AdsManager.NativeAdPresenter interstitialAd;
    /**
     * Set by onCancel and read by onDismiss to mark the fragment result as cancelled.
     */
    public boolean cancelled;

    @Override
    public final void updateLoadingAnimation() {
        MediaSelectionItemView imageBar = this.imageSelectBar;
        if (imageBar != null) {
            LottieAnimationView loadingView = imageBar.loadingAnimation;
            if (loadingView != null) {
                // The image bar's loading animation shows unless the bar is in mix mode;
                // setVisibility takes View.GONE (8) and View.VISIBLE (0).
                if (imageBar.mixShow) {
                    loadingView.setVisibility(8);
                } else {
                    loadingView.setVisibility(0);
                }
            }
        }
    }

    @Override
    public final void hideLoadingAnimation() {
        MediaSelectionItemView imageBar = this.imageSelectBar;
        if (imageBar != null) {
            LottieAnimationView loadingView = imageBar.loadingAnimation;
            if (loadingView != null) {
                loadingView.setVisibility(8);
            }
        }
    }

    /**
     * A row's key over a reload: its group id, or for an ungrouped video (group id 0, a row each)
     * its url.
     */
    private static Object rowKey(ImageAndVideoDownloadSelectPresenter.SelectedGroup group) {
        // Example: group key 7 gives the boxed 7, and group key 0 with a first item whose url is
        // "u" gives "u". An empty group falls back to its group key, so empty key-0 groups share
        // one key.
        return group.groupKey != 0 || group.items.isEmpty() ? (Object) group.groupKey : ((ImageAndVideoDownloadSelectPresenter.SelectedItem) group.items.get(0)).info.url;
    }

    @Override
    public final void showMediaList(ArrayList<ImageAndVideoDownloadSelectPresenter.SelectedGroup> itemData) {
        LOG.debug("showData");
        // Only the grouped list (mode 0) is rebuilt here. The reload keeps the user's choices: row
        // flags and chosen tasks are saved by row key from the old groups, the group list is
        // replaced in place, and the saved state is reapplied to rows whose key reappears.
        if (itemData != null && displayMode == 0) {
            DownloadSelectAdapter adapter = groupedAdapter;
            DownloadSelectAdapter.GroupSelectMode mode = groupSelectMode;
            HashSet<String> selectedIds = adapter.selectedKeys;
            final SparseArray<DownloadTaskInfo> positionMap = adapter.selectedByPosition;
            final HashSet<Object> expandedGroups = adapter.expandedGroupKeys;
            final HashSet<Object> checkedGroups = adapter.selectedGroupKeys;
            final List<ImageAndVideoDownloadSelectPresenter.SelectedGroup> groups = adapter.items;
            final HashMap<Object, DownloadTaskInfo> tempMap = new HashMap<>();

            // Snapshot of the old rows, taken only in group mode; the key sets are cleared first
            // so no stale key from an earlier reload survives.
            if (adapter.groupMode) {
                checkedGroups.clear();
                expandedGroups.clear();
                List<ImageAndVideoDownloadSelectPresenter.SelectedGroup> list = groups;
                for (ImageAndVideoDownloadSelectPresenter.SelectedGroup grp_l : list) {
                    if (!grp_l.items.isEmpty()) {
                        Object key = rowKey(grp_l);
                        if (grp_l.checked) {
                            checkedGroups.add(key);
                        }
                        if (grp_l.expanded) {
                            expandedGroups.add(key);
                        }
                        // The row's chosen task: its ticked one, else the quality it last had.
                        // taskByPosition is keyed by the group's old position, so this lookup
                        // has to happen before the groups and the map are cleared below.
                        DownloadTaskInfo dti = positionMap.get(groups.indexOf(grp_l));
                        // Fallback to the item at index count. With count 2 and three items, that
                        // item's task is kept; count -1 or count 3 leaves the row with no saved
                        // task.
                        if (dti == null && grp_l.count >= 0 && grp_l.count < grp_l.items.size()) {
                            dti = ((ImageAndVideoDownloadSelectPresenter.SelectedItem) grp_l.items.get(grp_l.count)).info;
                        }
                        if (dti != null) {
                            tempMap.put(key, dti);
                        }
                    }
                }
            }

            // These collections are the adapter's own, so they are cleared and refilled in place
            // rather than replaced.
            groups.clear();
            positionMap.clear();
            selectedIds.clear();
            groups.addAll(itemData);
            // Flags move from the old rows to new rows with the same key; afterwards the key sets
            // are emptied, leaving the flags on the groups themselves.
            if (adapter.groupMode) {
                for (ImageAndVideoDownloadSelectPresenter.SelectedGroup grp_l : groups) {
                    Object key = rowKey(grp_l);
                    grp_l.checked = checkedGroups.contains(key);
                    grp_l.expanded = expandedGroups.contains(key);
                }
                checkedGroups.clear();
                expandedGroups.clear();
            }

            // Picks each non-empty row's chosen item; empty rows are left untouched.
            for (int idx = 0; idx < groups.size(); ++idx) {
                ImageAndVideoDownloadSelectPresenter.SelectedGroup grp_l = groups.get(idx);
                
                List<ImageAndVideoDownloadSelectPresenter.SelectedItem> grpItems = grp_l.items;
                if (!grpItems.isEmpty()) {
                    if (adapter.groupMode) {
                        ImageAndVideoDownloadSelectPresenter.SelectedItem match = null;
                        DownloadTaskInfo prevDti = tempMap.get(rowKey(grp_l));
                        if (prevDti != null) {
                            for (ImageAndVideoDownloadSelectPresenter.SelectedItem item : grpItems) {
                                DownloadTaskInfo dti = item.info;
                                if (dti.url.equals(prevDti.url)) {
                                    // The previously chosen task is still in the group
                                    match = item;
                                    // Only ticked groups go back into taskByPosition. An
                                    // unticked group keeps its selected task id but is not
                                    // counted in selectedGroupCount.
                                    if (grp_l.checked) positionMap.put(idx, dti);
                                    
                                    selectedIds.add(dti.url);
                                    // total takes the task's quality, and count holds the index
                                    // of the chosen item within the group.
                                    grp_l.total = dti.quality;
                                    grp_l.count = grpItems.indexOf(match);
                                    break;
                                }
                            }
                        }
                        // With GroupSelectMode.None, a row without a previous match gets no chosen
                        // item and keeps the total and count the new data brought.
                        if (match == null && mode != DownloadSelectAdapter.GroupSelectMode.None) {
                            // Select first item if no previous state
                            ImageAndVideoDownloadSelectPresenter.SelectedItem item = grpItems.get(0);
                            DownloadTaskInfo dti = item.info;
                            if (grp_l.checked) positionMap.put(idx, dti);
                            selectedIds.add(dti.url);
                            grp_l.total = dti.quality;
                            grp_l.count = 0;
                        }
                    } else if (mode != DownloadSelectAdapter.GroupSelectMode.None) {
                        boolean existsCond = mode == DownloadSelectAdapter.GroupSelectMode.FirstGroupFirstItem && idx == 0;

                        ImageAndVideoDownloadSelectPresenter.SelectedItem item = grpItems.get(0);
                        DownloadTaskInfo dti = item.info;

                        grp_l.total = dti.quality;
                        selectedIds.add(dti.url);
                        grp_l.count = 0;
                        if (existsCond) {
                            positionMap.put(idx, dti);
                            grp_l.expanded = true;
                            grp_l.checked = true;
                        }
                    }
                }
            }
            
            tempMap.clear();
            groupedAdapter.notifyDataSetChanged();
            // The ticked-row count is the position map's size, which updateDownloadButton uses in
            // mode 0.
            selectedGroupCount = this.groupedAdapter.selectedByPosition.size();
            if (videoSelectBar != null) {
                videoSelectBar.updateCount(this.selectedGroupCount, itemData.size());
                // The box is checked only when there are rows and each one is ticked. Empty groups
                // never enter the map, so a single empty group keeps it unchecked. Example: 4 rows
                // with 4 ticked checks it; 0 rows leaves it unchecked.
                videoSelectBar.setAllCheckBoxStates(!itemData.isEmpty() && this.selectedGroupCount == itemData.size());
            }

            AppContextHolder.runOnUiThreadDelayed(new sk_2(this, 6), 200L);
        }
    }

    @Override
    public final void addDownloadItem(DownloadTaskInfo dti) {
        DownloadImageAdapter adapterImg = this.gridAdapter;
        // Items are taken only in the grid modes; once onDestroyView has cleared gridAdapter,
        // later items are dropped here.
        if (adapterImg == null) {
            return;
        }
        if (this.displayMode == 0) {
            return;
        }
        MediaItem2 pendingMediaItem = new MediaItem2();
        pendingMediaItem.selected = this.selectAll;
        pendingMediaItem.path = dti.filePath;
        // The name is the last path segment, e.g. "/x/y/a.jpg" gives "a.jpg".
        pendingMediaItem.name = new File(dti.filePath).getName();
        pendingMediaItem.width = dti.width;
        pendingMediaItem.height = dti.height;
        pendingMediaItem.createTime = dti.createdTime;
        String referrerUrl = dti.mimeType;
        // First match wins: no mime type gives 4, an image 1, a video 2, and anything else 3.
        int typeResolved = referrerUrl == null ? 4 : DownloadTaskManager.isImageMimeType(referrerUrl) ? 1 : DownloadTaskManager.isVideoMimeType(referrerUrl) ? 2 : 3;
        pendingMediaItem.mediaType = typeResolved;
        pendingMediaItem.mimeType = dti.mimeType;
        pendingMediaItem.extra = dti;

        // The adapter's list may not exist before the first item, so it is created on demand.
        if (adapterImg.items == null) {
            adapterImg.items = new ArrayList<>();
        }
        adapterImg.items.add(pendingMediaItem);
        // Each added item re-sorts the whole list, then refreshes the select-all box, the counter
        // and the download button.
        this.sortItems();
        this.updateSelectionState();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The bars were built in onCreateView, so here they take the fragment's sort type and size
        // filter, replacing the defaults set there.
        this.imageSelectBar.setSortType(this.sortType);
        this.imageSelectBar.setSizeFilter(this.sizeFilter);

        // Matched by the unregister in onDestroyView; from here on the @Subscribe handlers below
        // can be called.
        EventBus.getDefault().register(this);
        this.loadingDialog = new LoadingDialog(requireContext(), com.ironsource.adqualitysdk.sdk.R.string.app_name);
        // The dialog stays up while the presenter scans. The refresh task posted next goes to this
        // thread's looper, so it runs only after this callback returns.
        this.loadingDialog.show();

        (new Handler()).post(refreshRunnable);
        
        DownloadSelectContract presenter = presenterHolder.getOrCreatePresenter();
        presenter.scanLocalFiles();

        SelectResultContract contract = this.resultContract;
        // Results reach ActivityResultHandler only through resultContract, which yields null
        // unless the result code is RESULT_OK.
        ActivityResultHandler action = new ActivityResultHandler(this, 5);
        this.activityResultLauncher = this.registerForActivityResult(contract, action);
    }

    public final void startDownload() {
        // Both selections are sent whatever the display mode: the grouped adapter's ticked tasks
        // by row position, and the grid's ticked items.
        final SparseArray<DownloadTaskInfo> tasks = groupedAdapter.selectedByPosition;
        final ArrayList<MediaItem2> selectedList = gridAdapter.getSelectedItems();
        if (this.selectAll) {
            ConfigManager.getInstance();
            ConfigManager.logger.debug("clickSelectAllImageInDetectPage");
            EventTracker.getInstance().trackEvent("click_select_all_image_in_detect_page", null);
        }
        // The download type is 1 when opened from the web browser and 2 otherwise. The selection
        // is saved with the presenter before the download is started.
        int type = this.fromWebBrowser ? 1 : 2;
        DownloadSelectContract presenter = presenterHolder.getOrCreatePresenter();
        presenter.saveSelection(selectedList, tasks, this.fromWebBrowser, this.referrerUrl, com.bykv.vk.openvk.preload.geckox.c.j_2.b(this.appType, getContext()));
        presenterHolder.getOrCreatePresenter().startDownload(this.appType, tasks, selectedList, type);
    }

    @Override
    public final void startDownloadOrDisclaim() {
        // The started flag is stored before the disclaimer check, so it is set even if the user
        // then declines.
        AppPrefs.PREFS.setBoolean(requireContext(), "has_task_started", true);
        // Guide mode skips the disclaimer without recording acceptance; otherwise it appears until
        // accepted once. DisclaimerDialogFragment reaches this instance through getParentFragment
        // to run startDownload.
        if (!isGuideMode && !AppPrefs.PREFS.getBoolean(getContext(), "has_accept_web_browser_disclaim", false)) {
            Context ctx = getContext();
            DisclaimerDialogFragment dialog = new DisclaimerDialogFragment();
            Bundle args = BottomTipsDialog.newArguments(ctx.getString(R.string.attention), ctx.getString(R.string.web_browser_download_disclaimer), ctx.getString(com.ironsource.adqualitysdk.sdk.R.string.cancel), ctx.getString(com.fyber.inneractive.sdk.R.string.accept));
            dialog.setArguments(args);
            dialog.showSafely(this, "DownloadDisclaimerDialogFragment");
        } else {
            startDownload();
        }
    }

    @Override
    public final void showStartupPrompts() {
        // Without a host activity it returns before any prompt and before the dismiss at the end.
        if (getActivity() == null) {
            return;
        }
        boolean batteryOptimizationIgnored = BatteryOptimizationHelper.isIgnoringBatteryOptimizations(requireContext());
        boolean hasShownPrompt = AppPrefs.PREFS.getBoolean(requireContext(), "has_auto_shown_battery_permission_prompt", false);
        // The battery prompt opens without a transition when the app is not exempt from battery
        // optimisation and the pref flag is unset; this method reads that flag but never sets it.
        if (!isGuideMode && !hasShownPrompt && !batteryOptimizationIgnored) {
            Intent intent = new Intent(requireContext(), BatteryPermissionActivity.class);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        }
        if (!isGuideMode) {
            Toast.makeText(AppContextHolder.appContext, R.string.downloading, Toast.LENGTH_SHORT).show();
        }

        // Outside guide mode, a pro user sees the rating prompt only when it is due; any other
        // user sees it when due and an interstitial otherwise.
        boolean shouldShowRate = RateStartsActivity.shouldShowRateDialog(getContext());
        if (!isGuideMode) {
            if (PremiumManager.getInstance().isPro()) {
                if (shouldShowRate) {
                    RateStartsActivity.showRateStarsIfNeeded(getContext());
                }
            } else {
                if (!shouldShowRate) {
                    InterstitialAdManager instance = InterstitialAdManager.getInstance();
                    FragmentActivity activity = requireActivity();
                    String screenPath = ActionTarget.getPreloadMode("I_Download");
                    // Falls back to 2 when no format name matches
                    int format = 2;
                    // The format is the first value whose TimerStateNames name equals the preload
                    // mode configured for "I_Download".
                    int[] formats = androidx.datastore.preferences.protobuf.w_2.b(3);
                    for (int targetFormat : formats) {
                        if (TimerStateNames.stateName(targetFormat).equals(screenPath)) {
                            format = targetFormat;
                            break;
                        }
                    }
                    AdsManager.getInstance().notifyAdError(AdType.Interstitial, "I_Download");
                    instance.tryShowInterstitial(activity, "I_Download", format, null);
                } else {
                    RateStartsActivity.showRateStarsIfNeeded(getContext());
                }
            }
        }
        // Reached in guide mode too, so the dialog closes after every call that has an activity.
        dismissAllowingStateLoss();
    }

    public final void sortItems() {
        // sortType 0 maps to DownloadedTimeAsc and any other value to ImageSizeDesc. The switch
        // below runs on that constant's ordinal, so unmatched ordinals fall to sortByDefault.
        int internalSortType = this.sortType == 0 ? MediaSortType.DownloadedTimeAsc.ordinal() : MediaSortType.ImageSizeDesc.ordinal();
        Comparator sorter;
        switch (internalSortType) {
            case 2:
                sorter = this.sortByName;
                break;
            case 3:
                sorter = this.sortBySize;
                break;
            case 8:
                sorter = this.sortByDuration;
                break;
            case 11:
                sorter = sortByTime;
                break;
            default:
                sorter = this.sortByDefault;
                break;
        }

        List<MediaItem2> items = gridAdapter.items;
        if (items != null) {
            // Collections.sort is stable, so equal items keep their insertion order; the adapter
            // is refreshed even when it has no list.
            Collections.sort(items, sorter);
        }
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dialog_image_and_video_select_bottom_sheet, container);
        Bundle args = getArguments();
        // Without arguments every field keeps its default, which means display mode 0 and no
        // referrer.
        if (args != null) {
            this.referrerUrl = args.getString("referrer_url");
            this.topMargin = args.getFloat("top_margin");
            this.isSpecialReferrer = this.referrerUrl != null && com.bykv.vk.openvk.preload.geckox.c.j_2.e(this.referrerUrl) == 5;
            this.displayMode = args.getInt("display_mode");
            this.selectAll = args.getBoolean("image_select_all");
            this.fromWebBrowser = args.getBoolean("from_web_browser");
            // A mapped value of 0 is replaced by 8.
            this.appType = com.bykv.vk.openvk.preload.geckox.c.j_2.d(args.getInt("app_type", -1));
            if (this.appType == 0) {
                this.appType = 8;
            }
            this.isGuideMode = args.getBoolean("is_guide_mode", false);
        }
        this.tipsLayout = root.findViewById(R.id.rl_download_tips);
        // INVISIBLE hides the tips but keeps their space in the layout; only guide mode shows
        // them.
        if (isGuideMode) {
            tipsLayout.setVisibility(View.VISIBLE);
        }else {
            tipsLayout.setVisibility(View.INVISIBLE);
        }

        this.groupSelectMode = DownloadSelectAdapter.GroupSelectMode.FirstGroupFirstItem;
        ConfigManager.getInstance();
        ConfigManager.logger.debug("videoEnterViewSelectPage");
        EventTracker.getInstance().trackEvent("enter_view_select_page", null);
        this.divider = root.findViewById(R.id.v_divider);
        this.topContainer = root.findViewById(R.id.top_container);
        this.mediaRecyclerView = root.findViewById(R.id.rv_media);
        this.adsLayout = root.findViewById(R.id.ll_ads);
        this.downloadButton = root.findViewById(R.id.btn_download);
        this.localPathText = root.findViewById(R.id.tv_local_path);
        this.changeStorageButton = root.findViewById(R.id.btn_change_storage_location);
        this.storageRequiredText = root.findViewById(R.id.tv_storage_required);
        this.storageAvailableText = root.findViewById(R.id.tv_storage_available);
        this.localPathText.setText(DownloadDirProvider.getDownloadDirPath(getContext()));
        this.groupedAdapter = new DownloadSelectAdapter();
        this.groupedAdapter.specialReferrer = this.isSpecialReferrer;
        this.gridAdapter = new DownloadImageAdapter(requireContext());
        // Mode 0 uses the unpadded linear list. Every other mode uses a three-column grid with 15
        // dp side padding, an empty view and drag selection.
        if (this.displayMode == 0) {
            this.mediaRecyclerView.setPadding(0, 0, 0, 0);
            this.mediaRecyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
            this.mediaRecyclerView.setAdapter(groupedAdapter);
        } else {
            int padding = DensityUtils.dpToPx(15.0F);
            this.mediaRecyclerView.setPadding(padding, 0, padding, 0);
            this.mediaRecyclerView.setLayoutManager(new GridLayoutManager(this.requireContext(), 3));
            this.mediaRecyclerView.setAdapter(this.gridAdapter);
            View emptyView = root.findViewById(R.id.empty_view);
            this.mediaRecyclerView.setEmptyView(emptyView);
            this.itemTouchListener = new DragSelectTouchListener(new SelectionListener(this));
            this.mediaRecyclerView.addOnItemTouchListener(itemTouchListener);
        }
        // Set in every mode and cleared again in onDestroyView.
        this.gridAdapter.selectionListener = new CheckAllStateUpdater(this);
        DownloadSelectAdapter downloadSelectAdapter = this.groupedAdapter;
        downloadSelectAdapter.locationPicker = new DownloadLocationPicker(this);
        downloadSelectAdapter.albumHolder = new AlbumDialogHolder(this);
        this.downloadButton.setOnClickListener(new ActionClickListener2(this));
        this.changeStorageButton.setOnClickListener(new com.google.android.material.datepicker.n_2(this, 1));
        // The native ad is created at most once per instance, outside guide mode and only for
        // non-pro users; pro users get the ads area hidden instead.
        if (this.adsLayout != null && this.interstitialAd == null && !this.isGuideMode) {
                if (PremiumManager.getInstance().isPro()) {
                    if (this.adsLayout != null) {
                        this.adsLayout.setVisibility(View.GONE);
                    }
                } else {
                    this.interstitialAd = AdsManager.getInstance().createNativePresenter(new NativeAdListener(this, 3));
                }
        }

        // Build the video select bar
        Context videoBarContext = requireContext();
        // Each bar's layout is inflated into the bar itself with attachToRoot true, and its child
        // views are looked up from the returned view.
        VideoSelectionItemView videoBar = new VideoSelectionItemView(videoBarContext);
        videoBar.selectable = true;
        videoBar.allChecked = false;
        videoBar.expanded = true;
        View videoBarView = LayoutInflater.from(videoBarContext).inflate(R.layout.view_video_select_bar, videoBar, true);
        videoBar.countText = videoBarView.findViewById(R.id.video_select_count);
        videoBar.feedbackButton = videoBarView.findViewById(R.id.btn_feedback);
        videoBar.thumbnail = videoBarView.findViewById(R.id.img_videos_expand);
        videoBar.expandContainer = videoBarView.findViewById(R.id.fl_img_videos_expand);
        videoBar.selectAllBox = videoBarView.findViewById(R.id.cb_select_all_videos);
        videoBar.expandContainer.setVisibility(videoBar.expanded ? View.VISIBLE : View.GONE);
        videoBar.selectAllBox.setChecked(videoBar.allChecked);
        videoBar.expandContainer.setOnClickListener(new ExpandClickListener(videoBar, 1));
        videoBar.feedbackButton.setOnClickListener(new ExpandClickListener(videoBar, 2));
        videoBar.selectAllBox.setOnClickListener(new SelectAllClickListener(videoBar, 1));
        this.videoSelectBar = videoBar;

        // Build the image select bar
        Context imageBarContext = requireContext();
        MediaSelectionItemView imageBar = new MediaSelectionItemView(imageBarContext);
        imageBar.selectMode = true;
        // These defaults are replaced in onViewCreated by the fragment's sortType and sizeFilter.
        imageBar.sortType = 0;
        imageBar.sizeFilter = 10;
        imageBar.spinnerVisible = true;
        imageBar.allChecked = true;
        imageBar.expanded = true;
        View imageBarView = LayoutInflater.from(imageBarContext).inflate(R.layout.view_image_select_bar, imageBar, true);
        imageBar.countText = imageBarView.findViewById(R.id.image_select_count);
        imageBar.selectAllBox = imageBarView.findViewById(R.id.cb_select_all_images);
        imageBar.thumbnail = imageBarView.findViewById(R.id.img_images_expand);
        imageBar.expandContainer = imageBarView.findViewById(R.id.fl_img_images_expand);
        BothSideSpinnerLayout spinnerLayout = imageBarView.findViewById(R.id.spinner_layout);
        imageBar.spinner = spinnerLayout;
        if (imageBar.spinnerVisible) {
            spinnerLayout.setVisibility(View.VISIBLE);
        } else {
            spinnerLayout.setVisibility(View.GONE);
        }
        imageBar.selectAllBox.setChecked(imageBar.allChecked);
        imageBar.expandContainer.setVisibility(imageBar.expanded ? View.VISIBLE : View.GONE);
        imageBar.loadingAnimation = imageBarView.findViewById(R.id.loading_animation);
        imageBar.expandContainer.setOnClickListener(new ExpandClickListener(imageBar, 0));
        imageBar.selectAllBox.setOnClickListener(new SelectAllClickListener(imageBar, 0));
        imageBar.spinner.spinnerListener = new ValueWrapper(imageBar);
        this.imageSelectBar = imageBar;

        // Both bars get their callbacks whatever the mode, though at most one is placed in
        // topContainer below.
        this.videoSelectBar.setClickCallBack(new DownloadSelectListener(this));
        this.videoSelectBar.setFeedbackVisibility(this.fromWebBrowser);
        this.imageSelectBar.setClickCallBack(new DownloadListUpdater(this));
        // Starts at 0 of 0 until updateSelectionState runs.
        this.imageSelectBar.updateCount(0, 0);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Modes 1 and 2 show the image bar and differ only in the mix flag; mode 0 shows the video
        // bar. Any other value leaves topContainer's contents unchanged, and the divider keeps its
        // inflated visibility.
        if (this.displayMode == 1) {
            if (this.imageSelectBar != null) {
                this.topContainer.removeAllViews();
                this.imageSelectBar.setShouldShowSpinner(this.fromWebBrowser);
                this.imageSelectBar.setIsShowExpanded(false);
                this.imageSelectBar.setIsMixShow(false);
                this.topContainer.addView(this.imageSelectBar, lp);
            }
            this.divider.setVisibility(View.GONE);
        } else if (this.displayMode == 0) {
            if (this.videoSelectBar != null) {
                this.videoSelectBar.setIsShowExpanded(false);
                this.topContainer.removeAllViews();
                this.topContainer.addView(this.videoSelectBar, lp);
            }
            this.divider.setVisibility(View.GONE);
        } else if (this.displayMode == 2) {
            if (this.imageSelectBar != null) {
                this.topContainer.removeAllViews();
                this.imageSelectBar.setShouldShowSpinner(this.fromWebBrowser);
                this.imageSelectBar.setIsShowExpanded(false);
                this.imageSelectBar.setIsMixShow(true);
                this.topContainer.addView(this.imageSelectBar, lp);
            }
            this.divider.setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public final void onDestroy() {
        // The loading dialog is dismissed here in case no earlier path closed it, and the native
        // ad presenter is destroyed with the fragment.
        this.loadingDialog.dismiss();
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Bundle result = new Bundle();
        // A cancel reaches onCancel before onDismiss, so the flag is already set here; a plain
        // dismiss sends an empty bundle under the same key.
        if (cancelled) {
            result.putBoolean("is_cancelled", true);
        }
        getParentFragmentManager().setFragmentResult("request_key_end", result);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // This interstitial is requested without the guide-mode and pro checks used in
        // showStartupPrompts.
        AdsManager.getInstance().showInterstitial(requireActivity(), "I_ImageVideoSelectDialogCancel", null);
        cancelled = true;
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops bus events from reaching a fragment whose views are gone. The
        // steps below drop the adapter's and the bars' references to this fragment's listeners.
        EventBus.getDefault().unregister(this);
        if (this.gridAdapter != null) {
            this.gridAdapter.selectionListener = null;
            // With gridAdapter null, addDownloadItem returns early for any item that arrives
            // later.
            this.gridAdapter = null;
        }
        if (this.imageSelectBar != null) {
            this.imageSelectBar.clickCallback = null;
            MediaSelectionItemView imageSelectBar = this.imageSelectBar;
            if (imageSelectBar.spinner != null) {
                imageSelectBar.spinner.spinnerListener = null;
            }
            this.imageSelectBar.sizeFilterPopup = null;
            this.imageSelectBar.sortPopup = null;
            if (this.imageSelectBar.loadingAnimation != null) {
                this.imageSelectBar.loadingAnimation.cancelAnimation();
            }
        }
        if (this.videoSelectBar != null) {
            this.videoSelectBar.clickCallback = null;
        }
    }

    @Subscribe
    public void onImageUrlUpdated(ImagePreDownloadController.PairKey pair) {
        // Only mode 1 reaches the reload, and only while attached.
        if (this.displayMode == 2 || this.isDetached() || pair == null || this.displayMode == 0) {
            return;
        }
        LOG.debug("Load Data: onImageUrlUpdated");
        String url = pair.groupId;
        // Only pairs for this page's referrer load; the pair's url and the current size filter go
        // to the presenter.
        if (this.referrerUrl.equals(url)) {
            url = pair.url;
            DownloadSelectContract presenter = presenterHolder.getOrCreatePresenter();
            presenter.loadImageItem(this.sizeFilter, this.referrerUrl, url);
        }
    }

    @Subscribe
    public void onVideoUrlUpdated(VideoManager.VideoAddedEvent event) {
        if (this.displayMode == 2) {
            return;
        }
        // EventBus calls a plain @Subscribe method on the posting thread, so the reload moves to
        // the UI thread. The attach and referrer checks run there, at the time the reload
        // executes.
        AppContextHolder.runOnUiThread(() -> {
            if (!isDetached() && referrerUrl != null) {
                presenterHolder.getOrCreatePresenter().loadVideoData(referrerUrl);
            }
        });
    }

    @Subscribe
    public void onDownloadStateUpdate(DownloadTaskManager.DownloadTaskEvent event) {
        if (this.displayMode == 2 || this.isDetached() || event == null) {
            return;
        }
        LOG.debug("Load Data: onDownloadStateUpdate");
        // Unlike the video handler, this one reloads directly on the thread that posted the event.
        DownloadSelectContract presenter = presenterHolder.getOrCreatePresenter();
        presenter.loadVideoData(this.referrerUrl);
    }

    @Override
    public final void showStorageRequired(String requiredParts) {
        if (this.storageRequiredText != null) {
            // A space is appended, e.g. "1.2 GB" is shown as "1.2 GB ".
            this.storageRequiredText.setText(requiredParts.concat(" "));
            this.storageRequiredText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showStorageAvailable(String availableMem) {
        if (this.storageAvailableText != null) {
            this.storageAvailableText.setText(availableMem);
            this.storageAvailableText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getTopMarginPx() {
        // Casting drops the fraction: 12.9 becomes 12.
        return (int) this.topMargin;
    }

    public final void updateDownloadButton() {
        boolean hasSelection = true;
        // Without a context nothing changes.
        if (this.getContext() == null) {
            return;
        }
        // Which count is checked depends on the mode: ticked rows in mode 0, ticked grid items
        // otherwise; zero disables the button.
        if (displayMode == 0) {
            if (selectedGroupCount == 0) {
                hasSelection = false;
            }
        } else {
            if (selectedGridCount == 0) {
                hasSelection = false;
            }
        }
        // The button is always shown and fully restyled on each call; only clickable and enabled
        // depend on the selection.
        downloadButton.setVisibility(View.VISIBLE);
        MaterialButton b = this.downloadButton;
        Drawable bg = requireContext().getDrawable(R.drawable.shape_bg_button_primary);
        Objects.requireNonNull(bg);
        b.setBackground(bg);
        b = this.downloadButton;
        Drawable d = null;
        b.setIcon(d);
        b = this.downloadButton;
        b.setClickable(hasSelection);
        b = this.downloadButton;
        b.setEnabled(hasSelection);
        b = this.downloadButton;
        b.setTextColor(requireContext().getColor(R.color.white_transparency_100));
        b = this.downloadButton;
        b.setText(getString(R.string.download));
    }

    public final void updateSelectionState() {
        ArrayList<MediaItem2> selectedItems = this.gridAdapter.getSelectedItems();
        // The count is stored before the bar check, so it stays current even without the image
        // bar; without the bar, though, the box, counter and button are not updated.
        this.selectedGridCount = selectedItems == null ? 0 : selectedItems.size();
        int totalItems = this.gridAdapter.getItemCount();
        if (imageSelectBar == null) {
            return;
        }
        // All-checked needs a non-empty grid and at least as many ticked items as items: 5 of 5
        // checks it, 0 of 0 does not. The result also sets selectAll, which new items inherit.
        if (totalItems != 0 && selectedGridCount >= totalItems) {
            imageSelectBar.setAllCheckBoxStates(true);
            selectAll = true;
        } else {
            imageSelectBar.setAllCheckBoxStates(false);
            selectAll = false;
        }
        imageSelectBar.updateCount(selectedGridCount, totalItems);
        updateDownloadButton();
    }

    @Override
    public final void onTaskChosen(long taskId, boolean inVault) {
        // Only a MainActivity host acts on the task, but the dismiss at the end runs for every
        // host.
        if (this.getActivity() instanceof MainActivity) {
            if (inVault) {
                Context activity = this.getActivity();
                Intent intent = new Intent(activity, VaultActivity.class);
                intent.putExtra("need_scale_task_id", taskId);
                // Started from the activity with request code 1, so the result goes to the
                // activity, not to this fragment.
                this.requireActivity().startActivityForResult(intent, 1);
            } else {
                ((MainActivity) this.getActivity()).switchTab(3);
                // The task id goes out on the bus as a TaskSelectEvent after the tab switch.
                EventBus.getDefault().post(new TaskSelectEvent(taskId));
            }
        }

        this.dismissAllowingStateLoss();
    }

    /**
     * Confirmation sheet shown by startDownloadOrDisclaim; it reaches back to the host only when
     * its parent fragment is a MediaSelectDialogFragment.
     */
    public static class DisclaimerDialogFragment extends BottomTipsDialog {

        @Override
        public final void onPositiveClicked() {
            Context context = this.getContext();
            // Acceptance is stored before the download starts, so later calls to
            // startDownloadOrDisclaim go straight to startDownload.
            AppPrefs.PREFS.setBoolean(context, "has_accept_web_browser_disclaim", true);
            Fragment parent = this.getParentFragment();
            if (parent instanceof MediaSelectDialogFragment) {
                MediaSelectDialogFragment dialogFragment = (MediaSelectDialogFragment) parent;
                dialogFragment.startDownload();
            } else {
                this.dismiss();
            }
        }

        @Override
        public final int getPositiveButtonTextColor() {
            return this.requireContext().getColor(R.color.white_transparency_100);
        }

        /**
         * Declining starts no download: the loading dialog the download button showed goes, and
         * the list is the user's again.
         */
        @Override
        public final void onNegativeClicked() {
            if (getParentFragment() instanceof MediaSelectDialogFragment) {
                ((MediaSelectDialogFragment) getParentFragment()).loadingDialog.dismiss();
            }
        }
    }

    /**
     * Carries the id of the task picked in onTaskChosen over the EventBus.
     */
    public static final class TaskSelectEvent {
        public final long taskId;

        public TaskSelectEvent(long taskId) {
            this.taskId = taskId;
        }
    }
}

/*
 * One object serves several callback interfaces, and each one reads the shared target field as a
 * different type. The uses are cue delivery to a player listener, native ad handling, a BidMachine
 * lookup, selection-change UI updates for bookmarks or downloaded files, and a browser tab result.
 * Only onSelectionChanged looks at kind, so the caller must pair each target with the interface it
 * will call. A mismatched target fails with ClassCastException.
 */
package analytics;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import app.callbacks.SourceConfig;

import contract.WebBrowserManageTabActions;

import com.applovin.impl.j5_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;
import com.drasavik.main.ui.activity.BookmarksActivity;
import com.drasavik.main.ui.activity.WebBrowserManageTabActivity;

import common.Logger2;

import app.downloaded.list.DownloadedListFragment;

import io.bidmachine.BidMachine;

import app.ads.recycler.SelectableNativeAdAdapter;

import render.Pipeline;

import result.ActivityResultCallback;

import supply.Supplier;

import transform.ResultCallback2;

import v4.ConsumerRegistry;

public final class MultiAction implements ConsumerRegistry.Consumer2, ResultCallback2, Supplier, Pipeline.Listener, SelectableNativeAdAdapter.SelectionChangeListener, ActivityResultCallback
{
    public final int kind;
    public final Object target;

    /**
     * Only extras is kept as the target, with kind 0, so this instance is meant for invoke.
     */
    public MultiAction(PlayerListener.EventTime handler, SourceConfig extras)
    {
        this.kind = 0;
        this.target = extras;
    }

    /**
     * General constructor. For onSelectionChanged, kind 4 routes to BookmarksActivity and any
     * other kind to DownloadedListFragment.
     */
    public MultiAction(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void invoke(Object listener)
    {
        // The target is read as SourceConfig whatever kind is set, so only instances built with a
        // SourceConfig work here.
        SourceConfig extras = (SourceConfig) this.target;
        PlayerListener playerListener = (PlayerListener) listener;
        playerListener.onCues(extras);
    }

    @Override
    public Object apply(Object loadStarted)
    {
        AppLovinNativeAdImpl nativeAd = (AppLovinNativeAdImpl) this.target;
        // The target must be the native ad; the incoming value is cast to j5_2, and both are
        // passed to the static A method, whose result is returned.
        return AppLovinNativeAdImpl.A(nativeAd, (j5_2) loadStarted);
    }

    @Override
    public Object get()
    {
        // The target must be a String; it is passed to BidMachine.e, and that result is the
        // supplied value.
        return BidMachine.e((String) this.target);
    }

    @Override
    public void onSelectionChanged()
    {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 4:
                BookmarksActivity activity = (BookmarksActivity) target;
                Logger2 logger2 = BookmarksActivity.LOG;
                // In edit mode, the controller gets the total item count and the selected count
                // before the bottom bar is updated.
                if (activity.editMode) {
                    activity.editModeController.updateSelectedCount(activity.adapter.getDataItemCount(), activity, activity.adapter.getSelectedCount());
                }
                int selectedCount = activity.adapter.getSelectedCount();
                // Bottom bar visibility changes only in select mode. With 0 selected the bar is
                // INVISIBLE (4). With 1 selected the bar and the edit button are VISIBLE (0). With
                // 2 or more the bar shows and the edit button is GONE (8).
                if (activity.adapter.selectMode)
                {
                    if (selectedCount == 0)
                    {
                        activity.bottomBar.setVisibility(4);
                    } else
                    {
                        activity.bottomBar.setVisibility(0);
                        if (selectedCount == 1)
                        {
                            activity.editButton.setVisibility(0);
                        } else
                        {
                            activity.editButton.setVisibility(8);
                        }
                    }
                }
                break;
            default:
                DownloadedListFragment downloadedListFragment = (DownloadedListFragment) target;
                Logger2 logger = DownloadedListFragment.LOG;
                // The sync indicator refreshes on every selection change, whether or not select
                // mode is on.
                downloadedListFragment.refreshSyncIndicator();
                if (downloadedListFragment.adapter.selectMode)
                {
                    // The page title shows the new count only while select mode is on.
                    downloadedListFragment.updateTaskCount(0, downloadedListFragment.adapter.getSelectedCount());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(Object result)
    {
        // The target must be a WebBrowserManageTabActivity; its presenter is taken from
        // presenterHolder and cast to WebBrowserManageTabActions.
        PresentableBaseActivity activity = (WebBrowserManageTabActivity) this.target;
        ActivityResult activityResult = (ActivityResult) result;

        int defaultTabIndex = WebBrowserManageTabActivity.defaultTabIndex;

        // The url opens (in a new tab) only when the result code is -1, the intent is non-null and it carries a non-null url
        // extra. Any other result is ignored.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if (data != null) {
                String urlStr = data.getStringExtra("url");
                if (urlStr != null) {
                    WebBrowserManageTabActions presenter = (WebBrowserManageTabActions) activity.presenterHolder.getPresenter();

                    presenter.addTab(urlStr);
                }
            }
        }
    }
}

/*
 * Packs six unrelated callbacks into one Runnable chosen by kind, with two Object arguments cast
 * to whatever that branch needs. Kinds 0 to 4 each forward their arguments to one receiver: the
 * select presenter's view, MRAIDNativeFeatureProvider.b, FilePreferences.a, a WorkController, or
 * an interstitial ad listener. Any other kind builds the album list for a picker and posts it to
 * the main thread. Arguments of the wrong types for the kind throw ClassCastException at the cast.
 */
package app.ui.tasks;

import com.google.android.gms.ads.AdValue;
import com.ironsource.nk_2;
import com.drasavik.main.business.playlist.presenter.VaultAlbumListSelectPresenter;
import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;
import com.vungle.ads.internal.persistence.FilePreferences;

import app.ads.loader.AlbumController;
import admob.AdValueConverter;
import app.ads4.InterstitialAd2;
import result.ResultCallback;
import common.AppContextHolder;
import common.Logger2;
import app.download.view.AlbumPickerView;
import app.contract.DownloadSelectView;
import app.work.WorkController;
import app.worklog.WorkTags;

import java.util.ArrayList;
import java.util.HashMap;

import net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider;

public final class MultiCallbackTask implements Runnable {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public MultiCallbackTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.arg1 = first;
        this.arg2 = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.arg2;
        Object first = this.arg1;
        switch (kind) {
            case 0:
                ImageAndVideoDownloadSelectPresenter imageAndVideoDownloadSelectPresenter = (ImageAndVideoDownloadSelectPresenter) first;
                ArrayList sortedItems = (ArrayList) second;
                Logger2 logger2 = ImageAndVideoDownloadSelectPresenter.LOG;
                DownloadSelectView selectView = imageAndVideoDownloadSelectPresenter.view;
                // When the presenter has no view, the sorted list is dropped.
                if (selectView != null) {
                    selectView.showMediaList(sortedItems);
                    return;
                }
                return;
            case 1:
                MRAIDNativeFeatureProvider.b((MRAIDNativeFeatureProvider) first, (String) second);
                return;
            case 2:
                FilePreferences.a((FilePreferences) first, (HashMap) second);
                return;
            case 3:
                WorkController.Holder holder = (WorkController.Holder) first;
                ResultCallback resultCallback = (ResultCallback) second;
                WorkController manager = holder.manager;
                String tag = WorkTags.TAG;
                // Delivery of the result callback is left entirely to the WorkController that the
                // holder carries.
                manager.deliver(resultCallback);
                return;
            case 4:
                InterstitialAd2.Callback callback = (InterstitialAd2.Callback) first;
                AdValue adValue = (AdValue) second;
                // The ad SDK's AdValue is converted by AdValueConverter into the form that the
                // listener's onRevenuePaid takes.
                callback.listener.onRevenuePaid(AdValueConverter.convert(adValue));
                return;
            default:
                VaultAlbumListSelectPresenter vaultAlbumListSelectPresenter = (VaultAlbumListSelectPresenter) first;
                AlbumPickerView albumPickerView = (AlbumPickerView) second;
                // Three fixed entries come first, each created with false: favourites, recent
                // downloads and recently played. The controller's albums with covers follow, so
                // the picker always lists them in that order.
                ArrayList albumList = new ArrayList();
                AlbumController controller = AlbumController.getInstance(albumPickerView.getContext());
                albumList.add(AlbumController.createFavoritesAlbum(false));
                albumList.add(AlbumController.createRecentDownloadAlbum(false));
                albumList.add(AlbumController.createRecentPlayedAlbum(false));
                albumList.addAll(controller.getAlbumsWithCover(false));
                // The finished list goes to the main thread inside an nk_2 runnable built with 6
                // and the presenter.
                AppContextHolder.runOnMainThread(new nk_2(6, vaultAlbumListSelectPresenter, albumList));
                return;
        }
    }
}

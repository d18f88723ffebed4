/*
 * Each interface method casts the one target field to a different type, so an instance only works
 * for the callback that matches what it was built with. requestAd prepares a RequestManager and
 * sends its ad request, onClick opens a sort dialog from a downloaded-list fragment, create
 * returns the target as is, invoke reports a player error to a Player.Listener, and onComplete
 * logs the result of a topic subscription.
 */
package app.callbacks;

import android.text.TextUtils;
import android.view.View;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.welvelix.common.ui.view.TitleBar;
import app.main.NextGen;
import lt.RequestManager;
import org.json.JSONException;
import org.json.JSONObject;
import app.utils.AppLogger;
import app.settings2.AppPrefs;
import app.bidding.AdRequestModel;
import app.bidding.DirectAdRequest;
import app.dialog.SortDialog;
import model.json.JsonModelI;
import app.downloaded.list.DownloadedParentListFragment;

public final class ActionCallbacks implements v4.ConsumerRegistry.Consumer2, pk.InstanceFactory, OnCompleteListener, TitleBar.ButtonClickListener {
    public final Object target;

    public ActionCallbacks(Object target) {
        this.target = target;
    }

    public void requestAd(AdRequestModel request) {
        RequestManager requestManager = (RequestManager) this.target;
        JSONObject report = requestManager.reportData;
        // The client and device info are filled in on first use and kept on the manager, so later
        // requests reuse them.
        if (requestManager.apiClient == null) {
            requestManager.apiClient = NextGen.getApiClient2();
        }
        if (requestManager.deviceInfo == null) {
            requestManager.deviceInfo = NextGen.getDeviceInfo2();
        }
        try {
            // A JSON failure is printed and reported, but the request still goes out.
            report.put("timestamp", String.valueOf(System.currentTimeMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
            NextGen.ensureReporter();
        }
        AppLogger.log("RequestManager", "Requesting ad for zone id: " + request.zoneId);
        if (!(request instanceof DirectAdRequest)) {
            JsonModelI model = (JsonModelI) request;
        }
        // An empty or null custom URL is not applied to the client.
        if (!TextUtils.isEmpty(requestManager.customUrl)) {
            requestManager.apiClient.setCustomUrl(requestManager.customUrl);
        }
        // The response goes to an AdRequestCallback bound to this manager and this request.
        requestManager.apiClient.requestAd(request, requestManager.deviceInfo.getDeviceParams(), new lt.AdRequestCallback(requestManager, request));
        try {
            // The request is recorded only after it has been issued, so a failure here cannot
            // block it.
            report.put("ad_request", request.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
            NextGen.ensureReporter();
        }
    }

    @Override
    public void onClick(View view) {
        DownloadedParentListFragment fragment = (DownloadedParentListFragment) this.target;
        common.Logger2 logger = DownloadedParentListFragment.LOG;
        // The dialog is created with the sort type read from preferences.
        fragment.showDialogFragment(SortDialog.newInstance(AppPrefs.getSortType(fragment.requireContext())), "SortFragment");
    }

    @Override
    public Object create(pk.ComponentLookup lookup) {
        return this.target;
    }

    @Override
    public void invoke(Object obj) {
        PlaybackState player = (PlaybackState) this.target;
        ((androidx.media3.common.Player.Listener) obj).onPlayerErrorChanged(player.playbackError);
    }

    @Override
    public void onComplete(Task task) {
        String topic = (String) this.target;
        common.Logger2 logger = qp.PushTopicManager.logger;
        if (task.isSuccessful()) {
            logger.info("SubscribeToTopic " + topic + " succeeded");
        } else {
            // A failed subscription is logged with no exception attached.
            logger.error("SubscribeToTopic " + topic + " failed", null);
        }
    }
}

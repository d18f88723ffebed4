package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.thvideoplayer.model.TvData;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CastDeviceAdapter;
import app.billing.AcknowledgeResultListener;
import app.cast.CastSession2;
import common.Logger2;
import pdownloader.social.media.saver.video.downloader.R;
import playback.CastAvailability;
import playback.CastState;
import zenvitia.controller.ZenviTiaController;

/**
 * The cast device picker of the player: shows the search for devices, the devices found (a tap
 * hands the chosen one back as "cast_data_selected" / "tv_data"), why a search could not run, and
 * the buttons to search again ("re_detect_triggered"), cast in the browser ("cast_to_browser"),
 * give feedback and close ("detect_cast_cancelled").
 */
public class DetectCastDialogFragment extends BaseDialogFragment {
    public static final Logger2 LOG = new Logger2("DetectCastDialogFragment");

    public View loadingView;
    public ErrorView errorView;
    public RecyclerView deviceListView;
    public CastDeviceAdapter adapter;
    public int errorCode;
    public CastState castState = CastState.Detecting;

    /** Tells why a search could not run (a CastAvailability code), or that nothing was found. */
    public static class ErrorView extends TextView {
        public ErrorView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public void setErrorState(int error) {
            setText(error == CastAvailability.NO_LOCAL_NETWORK ? R.string.th_cast_no_local_network
                    : R.string.th_cast_no_device);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.th_dialog_detect_cast_devices, container, false);
        loadingView = view.findViewById(R.id.loading_view);
        errorView = view.findViewById(R.id.error_view);
        deviceListView = view.findViewById(R.id.rv_cast_devices);
        adapter = new CastDeviceAdapter(view.getContext());
        adapter.listener = new AcknowledgeResultListener(this);
        deviceListView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        deviceListView.setAdapter(adapter);
        view.findViewById(R.id.btn_re_detect).setOnClickListener(new ReDetectClickListener(this, 0));
        view.findViewById(R.id.btn_cast_to_browser).setOnClickListener(new CastToBrowserClickListener(this));
        view.findViewById(R.id.btn_feedback).setOnClickListener(new DetectClickListener(this, 0));
        view.findViewById(R.id.btn_close).setOnClickListener(new DeveloperCloseClickListener(this, 0));
        setDevices(new ArrayList<CastSession2>(ZenviTiaController.getInstance().devices));
        updateCastState(castState);
        return view;
    }

    /** Lists the devices found so far. */
    public void setDevices(List<CastSession2> devices) {
        if (adapter == null) {
            return;
        }
        adapter.devices.clear();
        for (CastSession2 session : devices) {
            TvData tvData = new TvData();
            tvData.title = session.getSourceName();
            tvData.channel = session;
            adapter.devices.add(tvData);
        }
        adapter.notifyDataSetChanged();
        updateCastState(castState);
    }

    /** Detecting shows the progress; done hides it and, with nothing found, tells why. */
    public void updateCastState(CastState state) {
        castState = state;
        if (loadingView == null || errorView == null) {
            return;
        }
        boolean detecting = state == CastState.Detecting;
        loadingView.setVisibility(detecting ? View.VISIBLE : View.GONE);
        boolean showError = !detecting && (errorCode != 0 || adapter.getItemCount() == 0);
        if (showError) {
            errorView.setErrorState(errorCode);
        }
        errorView.setVisibility(showError ? View.VISIBLE : View.GONE);
        if (detecting) {
            errorCode = 0;
        }
    }
}

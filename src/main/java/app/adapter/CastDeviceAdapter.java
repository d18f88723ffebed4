/*
 * Lists discovered cast devices in a RecyclerView. Each TvData in `devices` becomes a row showing
 * its title, with an icon and a protocol label chosen by the runtime type of its session. The list
 * is a public field with no mutator here, so code that changes it must also notify the adapter. A
 * click on a row goes to a TvDataClickListener built from this adapter and that row's TvData.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.AcknowledgeResultListener;
import app.cast.CastSession2;
import app.cast2.CastVolumeHandler;
import app.dlna.DlnaCastSession;
import app.ui.listeners.TvDataClickListener;

import com.welvelix.thvideoplayer.model.TvData;

import java.util.ArrayList;

import pdownloader.social.media.saver.video.downloader.R;

public final class CastDeviceAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Untyped list whose elements onBindViewHolder casts to TvData, so anything else added here
     * fails at bind time.
     */
    public final ArrayList devices = new ArrayList();
    public AcknowledgeResultListener listener;

    public static final class CastDeviceViewHolder extends RecyclerView.ViewHolder {
        public final TextView deviceName;
        public final ImageView icon;
        public final TextView protocol;

        public CastDeviceViewHolder(View view) {
            super(view);
            this.deviceName = (TextView) view.findViewById(R.id.tv_device_name);
            this.icon = (ImageView) view.findViewById(R.id.iv_cast_device);
            this.protocol = (TextView) view.findViewById(R.id.tv_protocol);
        }
    }

    public CastDeviceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.devices.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CastDeviceViewHolder castDeviceViewHolder = (CastDeviceViewHolder) holder;
        TvData tvData = (TvData) this.devices.get(position);
        CastSession2 castSession2 = tvData.channel;
        // A session that is neither a DlnaCastSession nor a CastVolumeHandler matches neither
        // branch, so a recycled holder keeps the icon and protocol text it showed before.
        if (castSession2 instanceof DlnaCastSession) {
            castDeviceViewHolder.icon.setImageResource(R.drawable.ic_vector_cast_device_dlna);
            castDeviceViewHolder.protocol.setText(R.string.dlna);
        } else if (castSession2 instanceof CastVolumeHandler) {
            castDeviceViewHolder.icon.setImageResource(R.drawable.ic_vector_cast_device_chrome);
            castDeviceViewHolder.protocol.setText(R.string.google_cast);
        }
        castDeviceViewHolder.deviceName.setText(tvData.title);
        // A new listener is made on every bind, so it holds the TvData now shown even when the
        // holder is reused for another device.
        castDeviceViewHolder.itemView.setOnClickListener(new TvDataClickListener(1, this, tvData));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // passed only so its layout params apply.
        return new CastDeviceViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_cast_devices, viewGroup, false));
    }
}

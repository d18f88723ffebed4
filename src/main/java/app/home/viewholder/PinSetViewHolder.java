/*
 * Keeps the "set pin" text and close icon of a pin prompt row; the close icon's id comes from
 * another package's R class.
 */
package app.home.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import pdownloader.social.media.saver.video.downloader.R;

public final class PinSetViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView pinText;
    public final AppCompatImageView closeIcon;

    public PinSetViewHolder(View view) {
        super(view);
        pinText = view.findViewById(R.id.tv_set_pin);
        closeIcon = view.findViewById(com.ironsource.adqualitysdk.sdk.R.id.iv_close);
    }
}

/*
 * Declares start, byte-count and end callbacks for a transfer described by a DataSpec, each
 * flagged as network or not.
 */
package app.datasource;

import androidx.media3.datasource.DataSpec;

public interface TransferListener {

    void onTransferStart(DataSpec dataSpec, boolean isNetwork);

    void onBytesTransferred(DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

    void onTransferEnd(DataSpec dataSpec, boolean isNetwork);
}

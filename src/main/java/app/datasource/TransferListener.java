package app.datasource;

/**
 * Receives start, progress and end events for each DataSpec transfer.
 */
public interface TransferListener {

    void onTransferStart(DataSpec dataSpec, boolean isNetwork);

    void onBytesTransferred(DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

    void onTransferEnd(DataSpec dataSpec, boolean isNetwork);
}

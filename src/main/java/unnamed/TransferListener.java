package unnamed;

/**
 * Told by a TransferSource when a request is being opened, has started, moved bytes and ended.
 * isNetwork says whether the bytes come over the network.
 */
public interface TransferListener {
    void onTransferInitializing(TransferSource source, DataSpec dataSpec, boolean isNetwork);

    void onTransferStart(TransferSource source, DataSpec dataSpec);

    void onBytesTransferred(TransferSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

    void onTransferEnd(TransferSource source, DataSpec dataSpec, boolean isNetwork);
}

package unnamed;

import java.util.ArrayList;

/**
 * Base of the data sources: keeps the transfer listeners and tells them about each request. A
 * subclass calls prepareOpen before opening, transferStarted once open, bytesTransferred for each
 * read and transferEnded on close.
 */
public abstract class TransferSource implements DataSource {
    public final boolean isNetwork;
    public final ArrayList<TransferListener> listeners = new ArrayList<>(1);
    public DataSpec dataSpec;

    protected TransferSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        if (!this.listeners.contains(transferListener)) {
            this.listeners.add(transferListener);
        }
    }

    public final void prepareOpen(DataSpec dataSpec) {
        for (TransferListener listener : this.listeners) {
            listener.onTransferInitializing(this, dataSpec, this.isNetwork);
        }
    }

    public final void transferStarted(DataSpec dataSpec) {
        this.dataSpec = dataSpec;
        for (TransferListener listener : this.listeners) {
            listener.onTransferStart(this, dataSpec);
        }
    }

    public final void bytesTransferred(int bytesTransferred) {
        for (TransferListener listener : this.listeners) {
            listener.onBytesTransferred(this, this.dataSpec, this.isNetwork, bytesTransferred);
        }
    }

    public final void transferEnded() {
        for (TransferListener listener : this.listeners) {
            listener.onTransferEnd(this, this.dataSpec, this.isNetwork);
        }
        this.dataSpec = null;
    }
}

/*
 * Transfer listener that adds each positive byte count reported for a network transfer to the
 * pending-bytes counter of a shared bitrate meter. The start, initializing and end callbacks do
 * nothing, so only the per-read callback affects the meter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 流量统计监听器
 * 作用：累计通过网络传输的字节数
 */
public final class BytesTransferredCounter implements TransferListener {

    /** 流量计 */
    public final BitrateMeter stats;

    public BytesTransferredCounter(BitrateMeter stats) {
        this.stats = stats;
    }

    @Override
    public void onTransferStart(TransferSource source, DataSpec dataSpec) {
    }

    /**
     * @param bytesTransferred 读取到的字节数
     */
    @Override
    public void onBytesTransferred(TransferSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        // Non-network transfers and zero counts are skipped, so only bytes flagged as network
        // traffic reach the meter.
        if (isNetwork && bytesTransferred > 0) {
            // 累加总下载字节数
            stats.pendingBytes.addAndGet(bytesTransferred);
        }
    }

    @Override
    public void onTransferInitializing(TransferSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public void onTransferEnd(TransferSource source, DataSpec dataSpec, boolean isNetwork) {
    }
}

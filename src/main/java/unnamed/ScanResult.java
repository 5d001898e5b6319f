package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Where a forward scan for a Matroska cluster got to: the position it can resume at (null when
 * none was found), the bytes scanned and how many of them were zero, how many candidates it
 * checked and why it rejected them, why it stopped, the input position it reached, the first bytes
 * it saw (hex) and the first rejected candidates.
 */
public final class ScanResult {
    public final Long recoveredPosition;
    public final long scannedBytes;
    public final long zeroBytes;
    public final long candidateCount;
    public final Map rejectionCounts;
    public final ScanOutcome stopReason;
    public final long scanPosition;
    public final String firstBytesHex;
    public final List rejectedCandidates;

    public ScanResult(Long recoveredPosition, long scannedBytes, long zeroBytes, long candidateCount, Map rejectionCounts, ScanOutcome stopReason, long scanPosition, String firstBytesHex, List rejectedCandidates) {
        this.recoveredPosition = recoveredPosition;
        this.scannedBytes = scannedBytes;
        this.zeroBytes = zeroBytes;
        this.candidateCount = candidateCount;
        this.rejectionCounts = rejectionCounts;
        this.stopReason = stopReason;
        this.scanPosition = scanPosition;
        this.firstBytesHex = firstBytesHex;
        this.rejectedCandidates = rejectedCandidates;
    }

    public static ScanResult withStopReason(ScanResult result, ScanOutcome stopReason) {
        return new ScanResult(result.recoveredPosition, result.scannedBytes, result.zeroBytes, result.candidateCount, result.rejectionCounts, stopReason, result.scanPosition, result.firstBytesHex, result.rejectedCandidates);
    }
}

/*
 * Callback that receives a ScanResult and logs a "progress" recovery stage through
 * MatroskaRecoveryExtractor.logRecoveryStage. It passes the session, start and end times, poll
 * interval and both position inputs captured at construction, and returns Unit2.INSTANCE.
 */
package unnamed;

public final class ProgressCallback implements Function1 {
    public final long endTime;
    public final PositionInput onProgress;
    public final PositionInput onStart;
    public final long pollInterval;
    public final MatroskaRecoveryExtractor session;
    public final long startTime;

    public ProgressCallback(MatroskaRecoveryExtractor matroskaRecoveryExtractor, long j, long j2, long j3, PositionInput positionInput, PositionInput positionInput2) {
        this.session = matroskaRecoveryExtractor;
        this.startTime = j;
        this.endTime = j2;
        this.pollInterval = j3;
        this.onStart = positionInput;
        this.onProgress = positionInput2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a ScanResult; any other type throws ClassCastException.
        ScanResult scanResult = (ScanResult) obj;
        MatroskaRecoveryExtractor matroskaRecoveryExtractor = this.session;
        MatroskaRecoveryExtractor.logRecoveryStage(matroskaRecoveryExtractor, this.startTime, this.endTime, this.pollInterval, this.onStart, this.onProgress, "progress", scanResult);
        return Unit2.INSTANCE;
    }
}

package unnamed;

/**
 * The verdict on one possible Matroska cluster start: its offset when it is a cluster, whether more
 * bytes are needed to tell, or why it was rejected.
 */
public final class CandidateCheck {
    public final Long match;
    public final boolean needsMoreData;
    public final String rejectReason;

    public CandidateCheck(Long match, boolean needsMoreData, String rejectReason) {
        this.match = match;
        this.needsMoreData = needsMoreData;
        this.rejectReason = rejectReason;
    }
}

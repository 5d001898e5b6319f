/*
 * Function returning whether a DurationHolder's key equals the stored track id, compared with
 * Intrinsics.areEqual.
 */
package unnamed;

public final class TrackIdPredicate implements Transform {
    public final Long trackId;

    public TrackIdPredicate(Long trackId) {
        this.trackId = trackId;
    }

    @Override
    public final Object invoke(Object p1) {
        DurationHolder p = (DurationHolder) p1;
        return Intrinsics.areEqual(p.getKey(), this.trackId);
    }
}

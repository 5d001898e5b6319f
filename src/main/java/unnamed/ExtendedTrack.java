/*
 * A BaseTrack with two extra boolean flags, preferred and explicit; the constructor hands every
 * other argument to the BaseTrack constructor in the same order and stores only the two flags
 * itself.
 */
package unnamed;

public final class ExtendedTrack extends BaseTrack
{
    public final boolean preferred;
    public final boolean explicit;
    
    public ExtendedTrack(final String name, final TrackSegment segment, final long duration, final int index, final long startOffset, final HeaderSet info, final String primaryText, final String secondaryText, final long position, final long length, final boolean flag, final boolean preferred, final boolean explicit) {
        super(name, segment, duration, index, startOffset, info, primaryText, secondaryText, position, length, flag);
        this.preferred = preferred;
        this.explicit = explicit;
    }
}

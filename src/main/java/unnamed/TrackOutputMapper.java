/*
 * Passes every ExtractorOutput call through to a wrapped output, except tracks of type 3. Each
 * type-3 id gets one WrappedTrackOutput, built from the underlying track and the sample reader
 * factory and cached in a SparseArray. Tracks of any other type are returned unwrapped and set
 * sawNonMetadata. endTracks reads that flag to decide whether to mark the cached wrappers.
 */
package unnamed;

import android.util.SparseArray;

public final class TrackOutputMapper implements ExtractorOutput
{
    public final ExtractorOutput output;
    public final FormatSupportProvider sampleReaderFactory;
    public final SparseArray<WrappedTrackOutput> trackOutputs;
    /**
     * Set by the first non-type-3 track and never cleared afterwards.
     */
    public boolean sawNonMetadata;
    
    public TrackOutputMapper(final ExtractorOutput output, final FormatSupportProvider sampleReaderFactory) {
        this.output = output;
        this.sampleReaderFactory = sampleReaderFactory;
        this.trackOutputs = (SparseArray<WrappedTrackOutput>)new SparseArray();
    }
    
    @Override
    public final void endTracks() {
        this.output.endTracks();
        // Once any non-type-3 track has been created, every wrapped output is flagged when `endTracks()`
        // runs. Tracks created after that call are not flagged.
        if (this.sawNonMetadata) {
            for (int i = 0; i < this.trackOutputs.size(); ++i) {
                ((WrappedTrackOutput)this.trackOutputs.valueAt(i)).otherTracksPresent = true;
            }
        }
    }
    
    @Override
    public final TrackOutput track(final int id, final int trackType) {
        final ExtractorOutput output = this.output;
        if (trackType != 3) {
            this.sawNonMetadata = true;
            return output.track(id, trackType);
        }
        // Type 3 outputs are wrapped once per id and reused.
        final WrappedTrackOutput existing = (WrappedTrackOutput)this.trackOutputs.get(id);
        if (existing != null) {
            return (TrackOutput)existing;
        }
        // The underlying output is asked for this track only on the first call for an id; later
        // calls return the cached wrapper.
        final WrappedTrackOutput created = new WrappedTrackOutput(output.track(id, trackType), this.sampleReaderFactory);
        this.trackOutputs.put(id, created);
        return (TrackOutput)created;
    }
    
    @Override
    public final void seekMap(final PlaybackClock playbackClock) {
        this.output.seekMap(playbackClock);
    }
}

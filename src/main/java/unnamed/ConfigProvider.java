package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * Small helpers told apart by kind. Kind 0 decodes one image of a SUP display set
 * (ImagePlaneData: PGS segments, crop, plane size) into its cues, with DefaultFormatSupport's PGS
 * parser and DeferredAction2 applying the crop. Kind 5 is a SUP reader's output scheduler: after a
 * seek, pendingEnd holds the time sought to, and display sets before it are held back
 * (pendingDisplaySet keeps the latest); the first set at or after that time first puts out what
 * shows at it. Kind 12 is the image loader's disk cache when none can be made: nothing is stored
 * or found.
 */
public final class ConfigProvider implements Transform, DiskCache {
    public final int kind;
    /** Kind 5: the time sought to, a Long, until a display set reaches it. */
    public Object pendingEnd;
    /** Kind 5: the latest DurationHolder before pendingEnd. */
    public Object pendingDisplaySet;

    public ConfigProvider(int kind, boolean unused) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                ImagePlaneData image = (ImagePlaneData) value;
                ArrayList cues = new ArrayList();
                new DefaultFormatSupport.PgsParser().decodeInto(image.sample, 0, image.sample.length,
                        new DecodeCallback(EnginePlayer.TIME_UNSET, false), new DeferredAction2(image, 0, cues));
                return cues;
            }
            default:
                throw new UnsupportedOperationException("ConfigProvider kind " + this.kind);
        }
    }

    /** Kind 5: hands displaySet to output with the time it shows at, unless it is held back. */
    public void schedule(DurationHolder displaySet, BinaryFunction output) {
        Long target = (Long) this.pendingEnd;
        if (target != null) {
            if (displaySet.timeUs < target) {
                this.pendingDisplaySet = displaySet;
                return;
            }
            if (displaySet.timeUs > target) {
                DurationHolder showing = (DurationHolder) this.pendingDisplaySet;
                output.invoke(showing != null ? showing : new DurationHolder(0L, 0L, false, EmptyList2.INSTANCE), target);
            }
            this.pendingEnd = null;
            this.pendingDisplaySet = null;
        }
        output.invoke(displaySet, displaySet.timeUs);
    }

    @Override
    public File get2(Key key) {
        return null;
    }

    @Override
    public void put2(Key key, CacheWriter writer) {
    }

    /** Whether a file matcher of this kind takes file; no kind built by a caller matches files. */
    public boolean accepts(File file) {
        throw new UnsupportedOperationException("ConfigProvider kind " + this.kind + " matches no files");
    }
}

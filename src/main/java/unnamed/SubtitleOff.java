package unnamed;

/**
 * The engine's subtitle choice "off". The choices share the base the shrinker merged into
 * CollectionUtils2: AutoSelection (the default track), SubtitleOff and SubtitleTrackChoice (one
 * track by id).
 */
public final class SubtitleOff extends CollectionUtils2 {
    public static final SubtitleOff OFF = new SubtitleOff();

    private SubtitleOff() {
    }

    @Override
    public String toString() {
        return "Off";
    }
}

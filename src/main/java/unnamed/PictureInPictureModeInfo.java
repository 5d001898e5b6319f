package unnamed;

/** A change of an activity's picture-in-picture mode. */
public class PictureInPictureModeInfo {
    public boolean inPictureInPictureMode;
}

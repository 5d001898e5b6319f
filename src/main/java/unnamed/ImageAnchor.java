/*
 * Three constants with no state, in order KEEP, TOP, CENTER.
 */
package unnamed;

public enum  ImageAnchor
    {
    KEEP,
    TOP,
    CENTER;

    ImageAnchor() {
    }
}

package unnamed;

/**
 * A frame transformation that, given the size of its input frames, gives the size of its output
 * frames; CoreHelpers.applyTransforms chains them.
 */
public interface SizeTransform {
    Size apply(int inputWidth, int inputHeight);
}

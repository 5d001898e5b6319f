package unnamed;

/**
 * The decoders of selector kept by mode: 0 only software decoders (the forced software video
 * renderer), 1 only hardware ones (the hardware video renderer ahead of the regular one).
 */
public final class FilteringCodecSelector extends CodecSelector {
    public final CodecSelector selector;
    public final int mode;

    public FilteringCodecSelector(CodecSelector selector, int mode) {
        this.selector = selector;
        this.mode = mode;
    }
}

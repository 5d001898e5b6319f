package unnamed;

/** Drives a video renderer's frame release: flushing drops the frames it holds. */
public final class RenderController {
    public final VideoRenderer renderer;

    public RenderController(VideoRenderer renderer) {
        this.renderer = renderer;
    }

    public void flush() {
        this.renderer.flushed = true;
    }
}

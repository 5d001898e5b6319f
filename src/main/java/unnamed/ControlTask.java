package unnamed;

/**
 * GL-thread work of a texture input by kind: 2 flushes the input (a BaseSession), 3 tells its
 * FrameWriter that the drawing step can take one more frame.
 */
public final class ControlTask implements Task2 {
    public final int kind;
    public final Object target;

    public ControlTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 2:
                ((BaseSession) this.target).flush();
                return;
            case 3:
                ((FrameWriter) this.target).onReadyForFrame();
                return;
            default:
                throw new UnsupportedOperationException("ControlTask kind " + this.kind);
        }
    }
}

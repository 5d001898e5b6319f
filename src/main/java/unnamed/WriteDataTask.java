package unnamed;

/** On the GL thread, releases a buffer the drawing step of a texture input is done with. */
public final class WriteDataTask implements Task2 {
    public final FlowControlStream stream;
    public final Buffer3 buffer;

    public WriteDataTask(FlowControlStream stream, Buffer3 buffer) {
        this.stream = stream;
        this.buffer = buffer;
    }

    @Override
    public void run() {
        this.buffer.release();
    }
}

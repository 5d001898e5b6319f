/*
 * Write side of an HTTP exchange that forwards writes and flushes to the connection's buffered
 * sink until it is closed. Closing detaches the timeout wrapper and moves the owner's state to 3.
 */
package unnamed;

/**
 * 写入流的超时代理。
 *
 * <p>所有写入操作委托给所属连接持有的底层 Sink，超时由独立的 {@link DelegatingTimeout}
 * 包装底层 Sink 的超时对象；关闭时解除这层包装。
 */
public final class TimeoutForwardingSink implements StreamWriter {

    /** 所属连接，持有底层 Sink。 */
    public final HttpStreamCodec owner;

    /** 包装底层 Sink 超时的对象。 */
    public final DelegatingTimeout timeout;

    /** 是否已关闭。防止重复关闭和关闭后继续写入。 */
    public boolean closed = false;

    public TimeoutForwardingSink(HttpStreamCodec owner) {
        this.owner = owner;
        // 包装底层 Sink 的超时对象。
        this.timeout = new DelegatingTimeout(((BufferedSink) owner.connection.sink).delegate.source());
    }

    /**
     * 返回超时对象。
     */
    @Override
    public TimeoutPolicy source() {
        return timeout;
    }

    @Override
    public void write(long byteCount, SinkBuffer source) {
        if (!closed) {
            // 校验 Buffer 大小 ≥ byteCount，防止越界读取。
            Util.checkOffsetAndCount(source.size, 0L, byteCount);
            // 直接委托给底层 Sink。
            ((BufferedSink) owner.connection.sink).write(byteCount, source);
            return;
        }
        // 已关闭后禁止继续写入。
        TaskDispatcher.failIllegalState("closed");
    }

    @Override
    public void flush() {
        // A flush after close is ignored without error, unlike write, which fails.
        if (closed) return;
        ((BufferedSink) owner.connection.sink).flush();
    }

    @Override
    public void close() {
        // Repeat close calls return early, so the detach and state change run only once.
        if (closed) return;
        closed = true;

        // 解绑超时对象与底层 Sink 超时的关联。
        DelegatingTimeout t = timeout;
        // The wrapper is pointed at NONE before the old policy's deadline and timeout are cleared,
        // so the connection's sink timeout ends up with neither set.
        TimeoutPolicy original = t.delegate;
        t.delegate = TimeoutPolicy.NONE;
        original.clearDeadline();
        original.clearTimeout();

        // 更新所属连接的状态。
        owner.state = 3;
    }
}

package unnamed;

import java.util.concurrent.Exchanger;

/**
 * An Exchanger that can also hand back a value left in it by the thread that then calls exchange:
 * such a value is returned at once (and cleared), so a thread can "exchange" with itself. With no
 * value left, exchange waits for the other thread as usual.
 */
public final class ResultExchanger extends Exchanger<Object> {
    private static final Object EMPTY = new Object();

    public Object value = EMPTY;

    @Override
    public Object exchange(Object x) throws InterruptedException {
        Object stored = value;
        if (stored != EMPTY) {
            value = EMPTY;
            return stored;
        }
        return super.exchange(x);
    }
}

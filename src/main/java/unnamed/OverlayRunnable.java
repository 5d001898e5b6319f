package unnamed;

import java.util.concurrent.Callable;

/**
 * Work posted to a handler, by kind: 24 delivers value on an EventChannel; the callable form
 * (kind 0) runs a MainThreadExecutor call and hands its result, or null if it threw, to the
 * waiting caller through exchanger.
 */
public final class OverlayRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;
    public final ResultExchanger exchanger;

    public OverlayRunnable(Object owner, int kind, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.exchanger = null;
    }

    public OverlayRunnable(MainThreadExecutor executor, Callable callable, ResultExchanger exchanger) {
        this.kind = 0;
        this.owner = executor;
        this.value = callable;
        this.exchanger = exchanger;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24:
                ((EventChannel) owner).dispatch(value);
                return;
            default:
                Object result;
                try {
                    result = ((Callable) value).call();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }
                try {
                    exchanger.exchange(result);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
        }
    }
}

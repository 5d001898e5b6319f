/*
 * A closeable, flushable writer taking an amount from a SinkBuffer; source returns a
 * TimeoutPolicy.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface StreamWriter extends Closeable, Flushable {

    void write(long amount, SinkBuffer src);

    @Override
    void flush();

    @Override
    void close();

    TimeoutPolicy source();
}

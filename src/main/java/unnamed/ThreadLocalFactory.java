/*
 * Gives each thread its own instance of a per-kind object, created on that thread's first get.
 * Kind 0 is a yyyy-MM-dd formatter, kind 1 is a strict GMT formatter, kind 2 is a ResultExchanger
 * and kind 3 is a Random. Any other kind returns the shared ABSTRACT_TO_STRING style.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public final class ThreadLocalFactory extends ThreadLocal<Object> {
    public final int kind;

    public ThreadLocalFactory(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            case 1:
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // Strict parsing rejects out-of-range fields instead of rolling them into the next
                // month or day.
                simpleDateFormat.setLenient(false);
                TimeZone UTC = TimeZone.getTimeZone("GMT");
                simpleDateFormat.setTimeZone(UTC);
                return simpleDateFormat;
            case 2:
                return new ResultExchanger();
            case 3:
                return new Random();
            default:
                return ToStringStyle.ABSTRACT_TO_STRING;
        }
    }
}

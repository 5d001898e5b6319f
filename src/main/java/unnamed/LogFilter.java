package unnamed;

import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * Per-session limit of the decoder log: records reserved but not yet written (records, by id),
 * the keys already written (keys) and how many decoder lines were written (count). Past 16
 * decoders one suppression line is written instead (suppressionLogged, overflowed).
 */
public final class LogFilter {
    public final HashSet keys = new HashSet();
    public final LinkedHashMap records = new LinkedHashMap();
    public long nextId;
    public int count;
    public boolean overflowed;
    public boolean suppressionLogged;

    /** Takes a reserved record for writing; false when the session dropped it meanwhile. */
    public boolean accepts(LogRecord record) {
        if (!record.equals(records.get(record.id))) {
            return false;
        }
        records.remove(record.id);
        if (record.kind == DecoderPolicy.DECODER) {
            keys.add(record.key);
            count++;
        } else {
            overflowed = true;
        }
        return true;
    }
}

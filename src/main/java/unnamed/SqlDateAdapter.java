/*
 * Reads java.sql.Date values from JSON strings in the pattern "MMM d, yyyy". FACTORY supplies the
 * adapter only when the requested raw type is exactly java.sql.Date. All parsing shares one
 * SimpleDateFormat per adapter, so it is done under the adapter's lock.
 */
package unnamed;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final TypeAdapter create(Gson gson, TypeToken typeToken) {
            if (typeToken.rawType == Date.class) {
                return new SqlDateAdapter(0);
            }
            return null;
        }
    };

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {
    }

    /**
     * The int argument is ignored.
     */
    public SqlDateAdapter(int i) {
        this();
    }

    @Override
    public final Object read(JsonReader reader) {
        // A peek value of 9 is consumed with nextNull and read as null.
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }

        String asString = reader.nextString();
        // SimpleDateFormat is not thread-safe, so all parsing through this instance is serialized.
        synchronized (this) {
            TimeZone timeZone = this.dateFormat.getTimeZone();
            try {
                try {
                    java.util.Date parsed = this.dateFormat.parse(asString);
                    return new Date(parsed.getTime());
                } catch (ParseException e2) {
                    // A parse failure is reported with the input text and the reader's path,
                    // keeping the ParseException as its cause.
                    throw new JsonReadException("Failed parsing '" + asString + "' as SQL Date; at path " + reader.getPath(true), e2);
                }
            } finally {
                // Restores the time zone captured before parsing, so a parse that changes it
                // cannot affect later calls.
                this.dateFormat.setTimeZone(timeZone);
            }
        }
    }
}

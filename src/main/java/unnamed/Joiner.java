package unnamed;

import java.util.Iterator;

/** Joins parts into text with a separator between them. */
public final class Joiner {
    public final String separator;

    public Joiner(String separator) {
        this.separator = separator;
    }

    /** Appends the parts to builder, separated. */
    public StringBuilder a(StringBuilder builder, Iterator parts) {
        while (parts.hasNext()) {
            builder.append(parts.next());
            if (parts.hasNext()) {
                builder.append(separator);
            }
        }
        return builder;
    }
}

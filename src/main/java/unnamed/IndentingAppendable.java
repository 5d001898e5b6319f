/*
 * Appendable wrapper that writes two spaces to the delegate before the first character of each
 * line. atLineStart records whether the last character written was a newline. It starts true, so
 * the very first write is indented.
 */
package unnamed;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {
    public final Appendable delegate;

    public boolean atLineStart = true;

    public IndentingAppendable(Appendable appendable) {
        this.delegate = appendable;
    }

    @Override
    public final Appendable append(char c) throws IOException {
        boolean lineStart = this.atLineStart;
        Appendable appendable = this.delegate;
        if (lineStart) {
            this.atLineStart = false;
            appendable.append("  ");
        }
        // The flag is set after the indent, so the indent lands before the character that follows
        // a newline. A newline written at line start is itself indented, which produces a line
        // holding only two spaces.
        this.atLineStart = c == '\n';
        appendable.append(c);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence) throws IOException {
        // null is written as an empty sequence.
        if (charSequence == null) {
            charSequence = "";
        }
        append(charSequence, 0, charSequence.length());
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence, int start, int end) throws IOException {
        if (charSequence == null) {
            charSequence = "";
        }
        boolean lineStart = this.atLineStart;
        Appendable appendable = this.delegate;
        if (lineStart) {
            this.atLineStart = false;
            appendable.append("  ");
        }
        // Only the last character of the range is checked, so newlines inside a chunk do not
        // indent what follows them: "a\nb" written at line start gives "  a\nb". An empty range at
        // line start still writes the indent and clears the flag.
        this.atLineStart = end > start && charSequence.charAt(end - 1) == '\n';
        appendable.append(charSequence, start, end);
        return this;
    }
}

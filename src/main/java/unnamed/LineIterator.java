/*
 * Yields the lines of a character sequence as strings, splitting at \n, \r or a \r\n pair. hasNext
 * scans from position for the next separator and caches the line end and separator length. next
 * returns that slice, moves position past the separator and clears the ready state. Text ending in
 * a separator yields a final empty line, and empty text yields one empty string.
 */
package unnamed;

import java.util.Iterator;

public final class LineIterator implements Iterator {
    /**
     * 0 means the next line is not yet scanned, 1 means a line is ready, and 2 means iteration is
     * over.
     */
    public int state;
    public int position;

    public int lineEnd;
    public int separatorLength;
    public final CharSequence text;

    public LineIterator(CharSequence text) {
        this.text = text;
    }

    @Override
    public final boolean hasNext() {
        int i = this.state;
        if (i != 0) {
            return i == 1;
        }
        // a negative separator length means the last line was already returned
        if (this.separatorLength < 0) {
            this.state = 2;
            return false;
        }
        CharSequence charSequence = this.text;
        int length = charSequence.length();
        int separator = -1;
        for (int i5 = this.position; i5 < charSequence.length(); i5++) {
            char charAt = charSequence.charAt(i5);
            if (charAt == '\n' || charAt == '\r') {
                // For "a\r\nb" the first line ends at 1 with separator length 2, so next moves
                // position to 3 and the following call returns "b".
                separator = (charAt == '\r' && i5 + 1 < charSequence.length() && charSequence.charAt(i5 + 1) == '\n') ? 2 : 1;
                length = i5;
                break;
            }
        }
        this.state = 1;
        this.separatorLength = separator;
        this.lineEnd = length;
        return true;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.state = 0;
            int i = this.lineEnd;
            int i2 = this.position;
            this.position = this.separatorLength + i;
            return text.subSequence(i2, this.lineEnd).toString();
        }
        AppLogger.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

/*
 * Callback that writes one field, by number, to a CodedOutput.
 */
package unnamed;

import java.io.IOException;

public interface FieldWriter {
    void writeField(int fieldNumber, CodedOutput output) throws IOException;
}

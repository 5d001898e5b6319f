/*
 * A contract for reading media samples from a PositionInput into an ExtractorOutput, with seeking,
 * track listing, child creation and release.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public interface SampleSource {
    SampleSource createChild();

    int readSample(PositionInput positionInput, SeekPositionHolder positionHolder) throws IOException, IllegalAccessException;

    void release();

    void seekTo(long position, long timeUs);

    void setListener(ExtractorOutput extractorOutput);

    boolean supportsInput(PositionInput positionInput);

    List getTracks();
}

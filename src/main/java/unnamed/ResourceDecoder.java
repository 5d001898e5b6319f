package unnamed;

import java.io.IOException;

/**
 * Decodes one kind of source data (a ByteBuffer or InputStream) into a Resource at about the
 * given size. handles() must be asked first; decode() may give null when the data can't be
 * decoded after all.
 */
public interface ResourceDecoder {
    boolean handles(Object source, DecodeOptions2 options);

    Resource decode(Object source, int width, int height, DecodeOptions2 options) throws IOException;
}

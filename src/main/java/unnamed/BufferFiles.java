package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Writes what a buffer holds (its position to its limit) to a file, replacing the file. */
public final class BufferFiles {
    public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
        ByteBuffer source = buffer.duplicate();
        try (FileOutputStream out = new FileOutputStream(file); FileChannel channel = out.getChannel()) {
            while (source.hasRemaining()) {
                channel.write(source);
            }
        }
    }
}

/*
 * Builds a two-cluster Matroska file with the helpers shared from MatroskaHttpExtractionTest,
 * zeroes one element id in the first cluster, and serves the file from a loopback HttpServer. The
 * extractor reads it through HttpDataSource, and whenever readSample asks for a seek the test
 * reopens the source at that byte. The test then checks three things: a single seek went to the
 * second cluster's start, only the two keyframe samples came out, and the tracker logged the
 * recovered position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.MatroskaHttpExtractionTest.block;
import static unnamed.MatroskaHttpExtractionTest.concat;
import static unnamed.MatroskaHttpExtractionTest.element;
import static unnamed.MatroskaHttpExtractionTest.matroskaFile;
import static unnamed.MatroskaHttpExtractionTest.uint;

import android.app.Application;
import android.net.Uri;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The recovery of MatroskaRecoveryExtractor: a broken EBML varint in a Matroska file served from
 * 127.0.0.1 is skipped by going on at the next cluster.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatroskaRecoveryTest {

    @Test
    public void aZeroByteWhereAnElementIdStartsIsSkippedToTheNextCluster() throws Exception {
        byte[] cluster1 = element(0x1F43B675, uint(0xE7, 0),
                block(0xA3, 1, 0, 0x80, "key0".getBytes()), block(0xA3, 1, 40, 0, "lost".getBytes()));
        byte[] cluster2 = element(0x1F43B675, uint(0xE7, 2000), block(0xA3, 1, 0, 0x80, "key2".getBytes()));
        // The second cluster is the file's tail, so it starts at file.length minus its length, and
        // the broken offset counts back from that point.
        byte[] file = matroskaFile(concat(cluster1, cluster2));
        // The second SimpleBlock id of the first cluster becomes 0x00, a byte without a length
        // marker: the extractor fails on it and the recovery scans on to the second cluster.
        int broken = file.length - cluster2.length - 17;
        // This guards the offset: if the helpers change the block layout, the test fails here
        // instead of zeroing the wrong byte.
        assertEquals((byte) 0xA3, file[broken]);
        file[broken] = 0;
        long cluster2Position = file.length - cluster2.length;

        // Port 0 lets the system pick a free port, which the uri reads back from the server.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/media/broken.mkv", exchange -> {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
        });
        server.start();
        HttpDataSource dataSource = new HttpDataSource(new HttpClient(new HttpClientBuilder()), Collections.emptyMap());
        try {
            Uri uri = Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/media/broken.mkv");
            RequestTracker tracker = new RequestTracker();
            MatroskaRecoveryExtractor extractor = new MatroskaRecoveryExtractor(uri, new MkvExtractor(), tracker, null,
                    (u, length, value) -> null, (u, length, value) -> null, null, null, false);
            // The input starts at position 0 and its end is the length that open reports, so it
            // spans the whole body.
            PositionInput input = new DefaultExtractorInput(dataSource, 0, dataSource.open(new DataSpec(uri)));
            assertTrue(extractor.supportsInput(input));
            // supportsInput only peeks, so the peek position goes back to 0 before samples are
            // read.
            input.resetPeekPosition();
            MatroskaHttpExtractionTest.Output output = new MatroskaHttpExtractionTest.Output();
            extractor.setListener(output);
            SeekPositionHolder positionHolder = new SeekPositionHolder();
            List<Long> seeks = new ArrayList<>();
            int result = 0;
            // A result of -1 ends the stream, and the 100-read bound makes a recovery that keeps
            // seeking fail instead of hang.
            for (int reads = 0; result != -1; reads++) {
                assertTrue(reads < 100);
                result = extractor.readSample(input, positionHolder);
                // Result 1 is a seek request: the connection is closed and reopened from
                // positionHolder.position, and the input's end becomes that position plus the
                // newly reported length.
                if (result == 1) {
                    seeks.add(positionHolder.position);
                    dataSource.close();
                    DataSpec from = new DataSpec(uri, 1, null, Collections.emptyMap(), positionHolder.position, -1, 0);
                    input = new DefaultExtractorInput(dataSource, positionHolder.position, positionHolder.position + dataSource.open(from));
                }
            }
            assertEquals(List.of(cluster2Position), seeks);
            // "lost" is missing, so the block with the zeroed id did not reach the output.
            assertEquals(List.of("0:1:key0", "2000000:1:key2"), output.tracks.get(1).samples);
            assertTrue(tracker.lastEvent, tracker.lastEvent.contains("recoveredPosition=" + cluster2Position));
        } finally {
            dataSource.close();
            server.stop(0);
        }
    }
}

package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the segments of a SUP (PGS) stream into display sets. A presentation composition
 * (0x16) opens a set, palettes (0x14) and objects (0x15) are kept by id for the epoch, windows
 * (0x17) are not needed, and the end segment (0x80) closes the set: each object the composition
 * places becomes one image, its PGS segments rewritten as a stand-alone PCS, PDS, ODS and END
 * (TaskRunner kinds 5 and 6 write the first two). Times come from the 90 kHz PTS; window.anchor
 * holds the previous PTS, and clockOffset counts the times the 33-bit PTS wrapped since.
 */
public final class SupDecoder {
    public final Map palettes = new LinkedHashMap();
    public final Map objects = new LinkedHashMap();
    public int clockOffset;
    public Composition composition;
    public final InsetsHider window = new InsetsHider();

    /** Takes one segment; returns the display set it completes, or null. */
    public DurationHolder toDisplaySet(SupPacket packet) throws IOException {
        Long previous = this.window.anchor;
        if (previous != null && packet.pts < previous - (1L << 32)) {
            this.clockOffset++;
        }
        this.window.anchor = packet.pts;
        SampleBuffer data = new SampleBuffer(packet.data);
        switch (packet.type) {
            case 0x16: {
                int width = data.readUnsignedShort();
                int height = data.readUnsignedShort();
                data.skipBytes(3);
                boolean epochStart = (data.readUnsignedByte() & 0x80) != 0;
                data.skipBytes(1);
                int palette = data.readUnsignedByte();
                int count = data.readUnsignedByte();
                ArrayList references = new ArrayList();
                for (int i = 0; i < count; i++) {
                    int id = data.readUnsignedShort();
                    data.skipBytes(1);
                    boolean cropped = (data.readUnsignedByte() & 0x80) != 0;
                    int x = data.readUnsignedShort();
                    int y = data.readUnsignedShort();
                    CropRect crop = cropped ? new CropRect(data.readUnsignedShort(), data.readUnsignedShort(), data.readUnsignedShort(), data.readUnsignedShort()) : null;
                    references.add(new Reference2(id, x, y, crop));
                }
                if (epochStart) {
                    this.palettes.clear();
                    this.objects.clear();
                }
                this.composition = new Composition(width, height, palette, references, packet.pts, packet.position, epochStart);
                return null;
            }
            case 0x14: {
                Integer id = data.readUnsignedByte();
                data.skipBytes(1);
                Map entries = (Map) this.palettes.computeIfAbsent(id, key -> new LinkedHashMap());
                while (data.bytesLeft() >= 5) {
                    byte[] entry = new byte[5];
                    data.readBytes(entry, 0, 5);
                    entries.put(entry[0] & 0xff, entry);
                }
                return null;
            }
            case 0x15: {
                Integer id = data.readUnsignedShort();
                data.skipBytes(1);
                boolean first = (data.readUnsignedByte() & 0x80) != 0;
                if (first) {
                    // Skips the length of the object data; what follows (width, height, RLE
                    // lines) is kept as it is.
                    data.skipBytes(3);
                    this.objects.put(id, new ByteArrayOutputStream());
                }
                ByteArrayOutputStream object = (ByteArrayOutputStream) this.objects.get(id);
                if (object == null) {
                    throw new PgsFormatException("SUP object " + id + " continues without its first part at " + packet.position);
                }
                object.write(packet.data, data.position, data.bytesLeft());
                return null;
            }
            case 0x80: {
                Composition current = this.composition;
                if (current == null) {
                    return null;
                }
                this.composition = null;
                ArrayList images = new ArrayList();
                Map palette = (Map) this.palettes.get(current.palette);
                for (Object item : current.references) {
                    Reference2 reference = (Reference2) item;
                    ByteArrayOutputStream object = (ByteArrayOutputStream) this.objects.get(reference.id);
                    if (palette != null && object != null) {
                        byte[][] chunks = (byte[][]) palette.values().toArray(new byte[0][]);
                        images.add(new ImagePlaneData(segments(current, reference, chunks, object.toByteArray()), reference.crop, current.width, current.height));
                    }
                }
                long timeUs = (current.ticks + ((long) this.clockOffset << 33)) * 100L / 9L;
                return new DurationHolder(timeUs, current.ticks, current.epoch, images);
            }
            default:
                return null;
        }
    }

    /** The PCS, PDS, ODS (split into parts of at most 65535 bytes) and END of one object. */
    private static byte[] segments(Composition composition, Reference2 reference, byte[][] chunks, byte[] object) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream stream = new DataOutputStream(out);
        writeSegment(stream, 0x16, new TaskRunner(composition, 5, reference));
        writeSegment(stream, 0x14, new TaskRunner(composition, 6, chunks));
        int offset = 0;
        do {
            boolean first = offset == 0;
            int count = Math.min(object.length - offset, first ? 65535 - 7 : 65535 - 4);
            boolean last = offset + count == object.length;
            stream.writeByte(0x15);
            stream.writeShort(count + (first ? 7 : 4));
            stream.writeShort(reference.id);
            stream.writeByte(0);
            stream.writeByte((first ? 0x80 : 0) | (last ? 0x40 : 0));
            if (first) {
                stream.writeByte(object.length >> 16);
                stream.writeShort(object.length);
            }
            stream.write(object, offset, count);
            offset += count;
        } while (offset < object.length);
        stream.writeByte(0x80);
        stream.writeShort(0);
        return out.toByteArray();
    }

    private static void writeSegment(DataOutputStream stream, int type, Transform writer) throws IOException {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        writer.invoke(new DataOutputStream(payload));
        stream.writeByte(type);
        stream.writeShort(payload.size());
        payload.writeTo(stream);
    }
}

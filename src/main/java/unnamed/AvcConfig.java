/*
 * Parses an AVC decoder configuration record into the NAL length-field size, the parameter-set
 * units and, when an SPS is present, picture values read from the first SPS. parse reads the
 * record in order: a 4-byte header, the length-size byte, the SPS units, then the PPS units,
 * keeping each unit as a copy with a start code in front. The first entry is then passed to
 * NalUnits.parseSpsNalUnit. An ArrayIndexOutOfBoundsException while reading is rethrown as a
 * malformed-input ParserException.
 */
package unnamed;

import java.util.ArrayList;

public final class AvcConfig {
    public final float pixelAspectRatio;
    public final ArrayList initializationData;
    public final int nalUnitLengthFieldLength;
    public final String codecs;
    public final int width;
    public final int height;
    public final int bitdepthLuma;
    public final int bitdepthChroma;
    public final int cropLeft;
    public final int cropRight;
    public final int cropTop;
    public final int cropBottom;

    /**
     * Arguments come in a different order from the fields (crop left and right, width and height,
     * then crop top and bottom), so callers must follow this parameter list.
     */
    public AvcConfig(ArrayList initializationData, int nalUnitLengthFieldLength, int cropLeft, int cropRight, int width, int height, int cropTop, int cropBottom, int bitdepthLuma, int bitdepthChroma, float pixelAspectRatio, String codecs) {
        this.initializationData = initializationData;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.cropLeft = cropLeft;
        this.cropRight = cropRight;
        this.width = width;
        this.height = height;
        this.cropTop = cropTop;
        this.cropBottom = cropBottom;
        this.bitdepthLuma = bitdepthLuma;
        this.pixelAspectRatio = pixelAspectRatio;
        this.codecs = codecs;
        this.bitdepthChroma = bitdepthChroma;
    }

    public static AvcConfig parse(SampleBuffer sampleBuffer) throws ParserException {
        try {
            sampleBuffer.skipBytes(4);
            // The low two bits hold the length minus one, so a byte 0xFF gives 4 and 0xFC gives 1;
            // a result of 3 throws IllegalStateException, which the catch below does not turn into
            // a ParserException.
            int nalUnitLengthFieldLength = (sampleBuffer.readUnsignedByte() & 3) + 1;
            if (nalUnitLengthFieldLength == 3) {
                throw new IllegalStateException();
            }
            ArrayList arrayList = new ArrayList();
            // Only the low five bits count SPS units, so 0xE1 gives 1; the PPS count below uses
            // the whole byte.
            int spsCount = sampleBuffer.readUnsignedByte() & 31;
            for (int i = 0; i < spsCount; i++) {
                int unitLength = sampleBuffer.readUnsignedShort();
                // The offset is saved before skipping so the copy starts at the unit's first byte,
                // just after its 16-bit length.
                int offset = sampleBuffer.position;
                sampleBuffer.skipBytes(unitLength);
                byte[] data = sampleBuffer.data;
                byte[] startCode = NalUnits.START_CODE;
                // Each unit is stored with a 4-byte start code in front of it.
                byte[] unit = new byte[unitLength + 4];
                System.arraycopy(startCode, 0, unit, 0, 4);
                System.arraycopy(data, offset, unit, 4, unitLength);
                arrayList.add(unit);
            }
            int ppsCount = sampleBuffer.readUnsignedByte();
            for (int i = 0; i < ppsCount; i++) {
                int unitLength = sampleBuffer.readUnsignedShort();
                int offset = sampleBuffer.position;
                sampleBuffer.skipBytes(unitLength);
                byte[] data = sampleBuffer.data;
                byte[] startCode = NalUnits.START_CODE;
                byte[] unit = new byte[unitLength + 4];
                System.arraycopy(startCode, 0, unit, 0, 4);
                System.arraycopy(data, offset, unit, 4, unitLength);
                arrayList.add(unit);
            }
            String codecs;
            int bitdepthChroma;
            float pixelAspectRatio;
            int cropTop;
            int cropBottom;
            int height;
            int bitdepthLuma;
            int cropRight;
            int width;
            int cropLeft;
            // Entry 0 is the first SPS because all SPS units are added before any PPS; parsing
            // starts at index 4 to step over the start code.
            if (spsCount > 0) {
                byte[] sps = (byte[]) arrayList.get(0);
                SpsData spsData = NalUnits.parseSpsNalUnit((byte[]) arrayList.get(0), 4, sps.length);
                cropLeft = spsData.cropLeft;
                cropRight = spsData.cropRight;
                width = spsData.width;
                height = spsData.height;
                cropTop = spsData.cropTop;
                cropBottom = spsData.cropBottom;
                // The SPS stores depths minus 8, so a stored 0 gives 8.
                bitdepthLuma = spsData.bitDepthLumaMinus8 + 8;
                bitdepthChroma = spsData.bitdepthChroma + 8;
                pixelAspectRatio = spsData.pixelWidthHeightRatio;
                int profileIdc = spsData.profileIdc;
                int constraints = spsData.constraintsFlagsAndReservedZero2Bits;
                int levelIdc = spsData.levelIdc;
                // For example, profile 100, constraints 0 and level 40 give "avc1.640028".
                codecs = String.format("avc1.%02X%02X%02X", Integer.valueOf(profileIdc), Integer.valueOf(constraints), Integer.valueOf(levelIdc));
            } else {
                // With no SPS, every picture value is -1, the aspect ratio is 1.0 and codecs is
                // null.
                codecs = null;
                cropLeft = -1;
                cropRight = -1;
                width = -1;
                height = -1;
                cropTop = -1;
                cropBottom = -1;
                bitdepthLuma = -1;
                bitdepthChroma = -1;
                pixelAspectRatio = 1.0f;
            }
            return new AvcConfig(arrayList, nalUnitLengthFieldLength, cropLeft, cropRight, width, height, cropTop, cropBottom, bitdepthLuma, bitdepthChroma, pixelAspectRatio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ParserException.createForMalformed("Error parsing AVC config", e);
        }
    }
}

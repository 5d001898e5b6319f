/*
 * Builds a BoxList wire message by hand from encoded BoxInfo messages, parses it with the
 * generated parser, and checks field values, unknown-field retention and byte-exact
 * re-serialization. boxListBytes sizes the buffer in one pass with computeBytesSize and then
 * writes each box as a length-delimited field 1 into an array of exactly that size. parse goes
 * through the default instance's parser. The second test cuts one byte off such a list and expects
 * parsing to fail.
 */
package com.lorrevex.app.hportal.grpc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

import unnamed.ByteArrayString;
import unnamed.CodedOutput;
import unnamed.InvalidProtocolBufferException;
import unnamed.TimestampBuilder;
import unnamed.TimestampMessage;

/** The ShellCore box list as the core sends it: written, parsed back by Shellapi's parser, and written again. */
public class ShellapiBoxListTest {

    /**
     * Encodes each given array as repeated field 1. The first loop sums the encoded size of each
     * entry (tag, length varint and bytes) so the output array is allocated once at its final
     * size.
     */
    private static byte[] boxListBytes(byte[]... boxes) throws Exception {
        int size = 0;
        for (byte[] box : boxes) {
            size += CodedOutput.computeBytesSize(1, new ByteArrayString(box));
        }
        byte[] out = new byte[size];
        CodedOutput output = new CodedOutput(out, 0, size);
        for (byte[] box : boxes) {
            output.writeBytes(1, new ByteArrayString(box));
        }
        output.checkNoSpaceLeft();
        return out;
    }

    private static Shellapi.BoxList parse(byte[] bytes) throws InvalidProtocolBufferException {
        return (Shellapi.BoxList) Shellapi.BoxList.getDefaultInstance().getParserForType().parseFrom(bytes);
    }

    @Test
    public void boxListWithTwoBoxesRoundTrips() throws Exception {
        // The box name (field 2) has no builder setter; it arrives on the wire and merges into the builder.
        byte[] nameField = {0x12, 0x0B, 'L', 'i', 'v', 'i', 'n', 'g', ' ', 'r', 'o', 'o', 'm'};
        // 0x12 is the tag of field 2 with the length-delimited wire type (2 << 3 | 2 = 18), and
        // 0x0B is the length 11, the byte count of "Living room". mergeFrom parses these bytes
        // onto the fields already set on the builder.
        Shellapi.BoxInfo living = ((Shellapi.BoxInfo.Builder) Shellapi.BoxInfo.newBuilder()
                .setStatusValue(Shellapi.BoxStatus.READY.getNumber())
                .setIsDefaultBox(true)
                .setConnTypeValue(Shellapi.LowNetworkConnType.DIRECT_LAN.getNumber())
                .setBoxOnline(false)
                .mergeFrom(nameField)).build();
        TimestampBuilder login = new TimestampBuilder();
        login.seconds = 1_700_000_000L;
        login.nanos = 5;
        Shellapi.BoxInfo office = Shellapi.BoxInfo.newBuilder()
                .setStatusValue(Shellapi.BoxStatus.FAILED.getNumber())
                .setFailedStatusValue(-2)
                .setIsAdminLogin(true)
                .mergeLastLoginTime(login.build())
                .build();
        // A field this client does not know (number 99, varint 150) must survive parsing and writing.
        byte[] officeBytes = office.toByteArray();
        // The four extra bytes hold the unknown field. Its tag 99 << 3 | 0 = 792 is the varint
        // 0x98 0x06 (792 = 6 × 128 + 24, and 24 | 0x80 = 0x98). The value 150 is 0x96 0x01 (150 =
        // 128 + 22, and 22 | 0x80 = 0x96).
        byte[] officeWithUnknown = Arrays.copyOf(officeBytes, officeBytes.length + 4);
        officeWithUnknown[officeBytes.length] = (byte) 0x98;
        officeWithUnknown[officeBytes.length + 1] = 0x06;
        officeWithUnknown[officeBytes.length + 2] = (byte) 0x96;
        officeWithUnknown[officeBytes.length + 3] = 0x01;
        // Each box goes in as an embedded message, so the list bytes are the two field-1 entries
        // back to back.
        byte[] wire = boxListBytes(living.toByteArray(), officeWithUnknown);

        Shellapi.BoxList list = parse(wire);

        assertEquals(2, list.getBoxesCount());
        Shellapi.BoxInfo first = list.getBoxesList().get(0);
        // Equality with the built message shows that parsing restored every field, the merged name
        // included.
        assertEquals(living, first);
        assertEquals("Living room", first.getBoxName());
        assertEquals(2, first.getStatusValue());
        assertTrue(first.getIsDefaultBox());
        assertEquals(Shellapi.LowNetworkConnType.DIRECT_LAN, first.getConnType());
        // setBoxOnline(false) still marks the field as present, so hasBoxOnline is true even
        // though the value is the default.
        assertTrue(first.hasBoxOnline());
        assertFalse(first.getBoxOnline());
        // The first box never had a login time merged, so its presence stays clear.
        assertFalse(first.hasLastLoginTime());

        Shellapi.BoxInfo second = list.getBoxesList().get(1);
        assertEquals(-2, second.getFailedStatusValue());
        assertTrue(second.getIsAdminLogin());
        assertEquals(1_700_000_000L, second.getLastLoginTime().seconds);
        assertEquals(5, second.getLastLoginTime().nanos);
        assertFalse(second.getUnknownFields().isEmpty());
        // The unknown field is kept on the parsed box and written back after the known fields, so
        // the box bytes equal the hand-appended array.
        assertArrayEquals(officeWithUnknown, second.toByteArray());

        // Written again, the list gives the same bytes and parses to an equal list.
        assertArrayEquals(wire, list.toByteArray());
        assertEquals(list, parse(list.toByteArray()));
        assertEquals(list, list.toBuilder().build());
    }

    @Test
    public void truncatedBoxListIsRejected() throws Exception {
        // The list wraps a single small box, so the last byte removed belongs to that embedded
        // box.
        Shellapi.BoxInfo box = Shellapi.BoxInfo.newBuilder().setStatusValue(2).setIsDefaultBox(true).build();
        byte[] wire = boxListBytes(box.toByteArray());
        try {
            // Dropping the final byte leaves the field-1 length prefix promising one byte more
            // than the input holds.
            parse(Arrays.copyOf(wire, wire.length - 1));
            fail("a box list cut short must not parse");
        } catch (InvalidProtocolBufferException expected) {
            // the embedded box claims more bytes than remain
        }
    }
}

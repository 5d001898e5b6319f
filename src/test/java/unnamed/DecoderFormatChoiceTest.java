/*
 * Registers three decoders with Robolectric's codec list before each test and calls two
 * NativeVideoPlayer methods through DispatchingCallback, with kind 20 or 18 choosing which one.
 * One test checks the codecs string of the video format. When the declared level is above what the
 * hardware decoder reports, the format comes back as a new Format with a rewritten codecs string;
 * a supported level or an oversized picture returns the same object. The other test checks that
 * recordFailedDecoder makes the player report the failure and stop rewriting for that video. The
 * list is reset after each test so that registrations do not carry over.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * The decoder choice on the device's decoder list: the format a video decoder gets
 * (DispatchingCallback kind 20) and whether a hardware configuration already failed (kind 18).
 * The device lists a hardware AVC decoder that reports High profile up to level 4.1 and a
 * hardware HEVC decoder with Main 10 up to main-tier level 4.1, both up to 1920x1088 at 60 fps,
 * and a software AVC decoder that takes level 5.2.
 */
@RunWith(RobolectricTestRunner.class)
public class DecoderFormatChoiceTest {
    private NativeVideoPlayer player;

    @Before
    public void listDecoders() {
        // addCodec and reset are static, so the shadow codec list is shared state and is cleared
        // before the three decoders are added.
        ShadowMediaCodecList.reset();
        ShadowMediaCodecList.addCodec(decoder("c2.vendor.avc.decoder", true, MediaFormat.MIMETYPE_VIDEO_AVC,
                CodecProfileLevel.AVCProfileHigh, CodecProfileLevel.AVCLevel41));
        ShadowMediaCodecList.addCodec(decoder("c2.vendor.hevc.decoder", true, MediaFormat.MIMETYPE_VIDEO_HEVC,
                CodecProfileLevel.HEVCProfileMain10, CodecProfileLevel.HEVCMainTierLevel41));
        ShadowMediaCodecList.addCodec(decoder("c2.android.avc.decoder", false, MediaFormat.MIMETYPE_VIDEO_AVC,
                CodecProfileLevel.AVCProfileHigh, CodecProfileLevel.AVCLevel52));
        // The player is created after the codecs are added, so any query of the codec list it
        // makes sees all three.
        player = new NativeVideoPlayer(RuntimeEnvironment.getApplication());
    }

    @After
    public void clearDecoders() {
        ShadowMediaCodecList.reset();
    }

    @Test
    public void aLevelNoHardwareDecoderReportsIsRelaxedWhenTheDecoderTakesTheVideo() {
        // avc1.640033 has profile byte 0x64 and level byte 0x33. The picture, 1920x1080, fits the
        // 1920x1088 size range of the hardware AVC decoder.
        Format avc = video("video/avc", "avc1.640033", 1920, 1080);
        Format chosen = (Format) callback(20).invoke(avc);
        // Only the level byte changes, from 0x33 to 0x0A. The profile and constraint bytes and the
        // picture size are carried over unchanged.
        assertEquals("avc1.64000A", chosen.codecs);
        assertEquals(1920, chosen.width);
        assertEquals(1080, chosen.height);

        Format hevc = video("video/hevc", "HVC1.2.4.l153.B0", 1920, 1080);
        // For HEVC the sample entry is lower-cased and the level l153 becomes L30, while the
        // profile, tier and constraint parts stay.
        assertEquals("hvc1.2.4.L30.B0", ((Format) callback(20).invoke(hevc)).codecs);

        // A declared level the decoder reports is kept, and so is a size beyond the decoder's.
        Format declared = video("video/avc", "avc1.640028", 1920, 1080);
        // assertSame shows that no copy is made when nothing changes. Level byte 0x28 (40, level
        // 4.0) is within the 4.1 that the hardware decoder reports.
        assertSame(declared, callback(20).invoke(declared));
        Format large = video("video/avc", "avc1.640033", 3840, 2160);
        // 3840x2160 is outside the decoder's 1920x1088 size range, so the input object comes back
        // untouched.
        assertSame(large, callback(20).invoke(large));
    }

    @Test
    public void aDecoderThatFailedOnTheVideoIsPassedOver() {
        Format avc = video("video/avc", "avc1.640033", 1920, 1080);
        // No failure has been recorded yet, so the query answers false.
        assertFalse((Boolean) callback(18).invoke(avc));

        // Records the hardware AVC decoder's name against this format; the calls that follow read
        // this record.
        player.recordFailedDecoder("c2.vendor.avc.decoder", avc);

        // The relaxed level and the profile-free format are both left untried on that decoder.
        assertSame(avc, callback(20).invoke(avc));
        assertTrue((Boolean) callback(18).invoke(avc));
        // The record depends on the picture as well: the same codecs string at 1280x720 is not
        // reported as failed.
        assertFalse((Boolean) callback(18).invoke(video("video/avc", "avc1.640033", 1280, 720)));
    }

    private DispatchingCallback callback(int kind) {
        // Kind 20 is paired with selectDecoderFormat, and any other kind (18 in these tests) with
        // hasFailedHardwareVideoConfiguration.
        String name = kind == 20 ? "selectDecoderFormat" : "hasFailedHardwareVideoConfiguration";
        return new DispatchingCallback(1, player, NativeVideoPlayer.class, name, name, 0, 0, kind);
    }

    private static Format video(String mimeType, String codecs, int width, int height) {
        PlaybackConfig builder = new PlaybackConfig();
        builder.sampleMimeType = mimeType;
        builder.codecs = codecs;
        // The width goes in videoTrack and the height in audioTrack; the first test reads them
        // back as Format.width and height.
        builder.videoTrack = width;
        builder.audioTrack = height;
        builder.volume = 24f;
        return new Format(builder);
    }

    private static MediaCodecInfo decoder(String name, boolean hardware, String mimeType, int profile, int level) {
        // The capability keys give each decoder pictures from 16x16 to 1920x1088 on 16x16 blocks
        // at 1 to 60 fps. 1920x1088 is 120 × 68 = 8160 blocks, and 8160 × 60 = 489600 blocks per
        // second, so both block limits match a full-size picture at the top frame rate.
        MediaFormat info = new MediaFormat();
        info.setString(MediaFormat.KEY_MIME, mimeType);
        info.setString("size-range", "16x16-1920x1088");
        info.setString("alignment", "2x2");
        info.setString("block-size", "16x16");
        info.setString("block-count-range", "1-8160");
        info.setString("blocks-per-second-range", "1-489600");
        info.setString("frame-rate-range", "1-60");
        // Each decoder reports a single profile and level pair.
        CodecProfileLevel profileLevel = new CodecProfileLevel();
        profileLevel.profile = profile;
        profileLevel.level = level;
        CodecCapabilities capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(info)
                .setProfileLevels(new CodecProfileLevel[]{profileLevel})
                .setColorFormats(new int[]{CodecCapabilities.COLOR_FormatYUV420Flexible})
                .build();
        // Hardware decoders are flagged as vendor and hardware-accelerated, and the software one
        // as software-only. Apart from these flags, the three differ only in name, mime type and
        // level.
        return MediaCodecInfoBuilder.newBuilder()
                .setName(name)
                .setIsHardwareAccelerated(hardware)
                .setIsSoftwareOnly(!hardware)
                .setIsVendor(hardware)
                .setCapabilities(capabilities)
                .build();
    }
}

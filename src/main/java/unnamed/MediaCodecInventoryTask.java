/*
 * A Runnable whose kind picks one of three jobs. For kind 0 it advances a home activity's load
 * version and may queue a background load. For kind 1 it passes value to a Transform. For any
 * other kind it logs a MediaCodec inventory with value as the run id. The inventory path logs a
 * begin line with device details, then one line per codec entry, then an end line with counts and
 * elapsed time. If building the report throws, it logs a single failure line instead.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * kind 값에 따라 홈 화면 로드 신호 처리, long 콜백 호출, MediaCodec 코덱 목록 로그 작업 중 하나를 실행하는 스레드 작업이다.
 */
public final class MediaCodecInventoryTask implements Runnable {
    /**
     * 0 selects the activity branch, 1 the Transform branch, and any other value the inventory
     * branch.
     */
    public final int kind;
    /**
     * Holds a version number for kind 0, the argument for kind 1, and the inventory id printed in
     * every log line otherwise.
     */
    public final long value;
    public final Object target;

    /**
     * Always selects the inventory branch through kind 2, with a Context as target.
     */
    public MediaCodecInventoryTask(long value, Context target) {
        kind = 2;
        this.value = value;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                NativeMovieHomeActivity activity = (NativeMovieHomeActivity) target;
                // Only a newer request moves the home screen load forward.
                if (!activity.isFinishing() && !activity.isDestroyed() && value > activity.libraryVersion) {
                    activity.libraryVersion = value;
                    HomeLoadGate gate = activity.itemCache;
                    gate.pending = true;
                    // Setting pending does not by itself start the load; the background task is
                    // queued only when the gate reports ready.
                    if (gate.tryBegin()) {
                        activity.backgroundExecutor.execute(new ActivityTask(activity, 0));
                    }
                }
                return;
            }
            case 1: {
                ((Transform) target).invoke(value);
                return;
            }
            default: {
                Context context = (Context) target;
                String packageName = context.getPackageName();
                // Start time for the elapsedMs reported in the end or failure line;
                // elapsedRealtime keeps counting through deep sleep and is unaffected by
                // wall-clock changes.
                long startedAt = SystemClock.elapsedRealtime();
                String formattedPackage = formatText(packageName);
                StringBuilder deviceInfo = new StringBuilder("sdk=");
                deviceInfo.append(Build.VERSION.SDK_INT);
                deviceInfo.append(" manufacturer=");
                deviceInfo.append(formatText(Build.MANUFACTURER));
                deviceInfo.append(" brand=");
                deviceInfo.append(formatText(Build.BRAND));
                deviceInfo.append(" model=");
                deviceInfo.append(formatText(Build.MODEL));
                deviceInfo.append(" device=");
                deviceInfo.append(formatText(Build.DEVICE));
                deviceInfo.append(" product=");
                deviceInfo.append(formatText(Build.PRODUCT));
                deviceInfo.append(" hardware=");
                deviceInfo.append(formatText(Build.HARDWARE));
                deviceInfo.append(" abis=");
                String[] abis = Build.SUPPORTED_ABIS;
                ArrayList<String> abiList = new ArrayList<>(abis.length);
                for (String abi : abis) {
                    abiList.add(formatText(abi));
                }
                deviceInfo.append(CodecFormatter.formatList(abiList));
                // These SoC fields exist only from API level 31, so older devices omit both keys.
                if (Build.VERSION.SDK_INT >= 31) {
                    deviceInfo.append(" socManufacturer=");
                    deviceInfo.append(formatText(Build.SOC_MANUFACTURER));
                    deviceInfo.append(" socModel=");
                    deviceInfo.append(formatText(Build.SOC_MODEL));
                }
                CodecFormatter.logDecoderName("[i]mediaCodec: begin inventory=" + value + " package=" + formattedPackage
                        + " " + deviceInfo.toString());
                Object result;
                // Any Throwable, including Errors, is wrapped in ResultFailure, so exceptionOrNull
                // can split success from failure without rethrowing.
                try {
                    result = CodecFormatter.buildReport();
                } catch (Throwable e) {
                    result = new ResultFailure(e);
                }
                Throwable error = ResultUtils.exceptionOrNull(result);
                if (error == null) {
                    DeviceInventorySnapshot inventory = (DeviceInventorySnapshot) result;
                    ArrayList entries = inventory.records;
                    int count = entries.size();
                    for (int index = 0; index < count; index++) {
                        CodecEntry entry = (CodecEntry) entries.get(index);
                        FrameworkCodecDescriptor descriptor = entry.descriptor;
                        CodecSupportLevel codecKind = entry.classification.level;
                        CapabilitySnapshot capabilities = entry.capabilities;
                        // When the descriptor does not say, derive software/hardware from the codec kind.
                        Boolean software = descriptor.softwareOnly;
                        // With ordinal 0, software becomes false and hardware true; ordinal 1
                        // gives the reverse. Ordinal 2 leaves the value null, and getStringOrDash
                        // then renders it. Any other ordinal calls noWhenBranchMatched and returns
                        // from run, so neither the remaining entries nor the end line is logged.
                        if (software == null) {
                            int ordinal = codecKind.ordinal();
                            if (ordinal == 0) {
                                software = Boolean.FALSE;
                            } else if (ordinal == 1) {
                                software = Boolean.TRUE;
                            } else if (ordinal != 2) {
                                Preconditions.noWhenBranchMatched();
                                return;
                            }
                        }
                        Boolean hardware = descriptor.hardwareAccelerated;
                        if (hardware == null) {
                            int ordinal = codecKind.ordinal();
                            if (ordinal == 0) {
                                hardware = Boolean.TRUE;
                            } else if (ordinal == 1) {
                                hardware = Boolean.FALSE;
                            } else if (ordinal != 2) {
                                Preconditions.noWhenBranchMatched();
                                return;
                            }
                        }
                        StringBuilder line = new StringBuilder("[i]mediaCodec: inventory=");
                        line.append(value);
                        line.append(" item=");
                        // Positions are 1-based, so index 0 of 3 entries prints item=1/3.
                        line.append(index + 1);
                        line.append('/');
                        line.append(entries.size());
                        line.append(" name=");
                        line.append(formatText(descriptor.name));
                        line.append(" canonical=");
                        line.append(formatText(descriptor.canonicalName));
                        line.append(" alias=");
                        // The alias is appended as is, without passing through formatText.
                        line.append(descriptor.alias);
                        line.append(" mime=");
                        line.append(formatText(entry.mimeType));
                        line.append(" software=");
                        line.append(CodecFormatter.getStringOrDash(software));
                        line.append(" hardware=");
                        line.append(CodecFormatter.getStringOrDash(hardware));
                        line.append(" vendor=");
                        line.append(CodecFormatter.getStringOrDash(descriptor.vendor));
                        line.append(" profileLevels=");
                        Iterable profileLevels = capabilities.profileLevels;
                        // Only the initial capacity comes from sizeOrDefault, since profileLevels
                        // is typed as a plain Iterable.
                        ArrayList<String> levelList = new ArrayList<>(CollectionSizes.sizeOrDefault(profileLevels));
                        for (ProfileLevelInfo level : (Iterable<ProfileLevelInfo>) profileLevels) {
                            levelList.add("(" + level.profile + "," + level.level + ")");
                        }
                        line.append(CodecFormatter.formatList(levelList));
                        line.append(" maxInstances=");
                        line.append(CodecFormatter.getStringOrDash(capabilities.maxInstances));
                        line.append(" adaptive=");
                        line.append(CodecFormatter.getStringOrDash(capabilities.adaptive));
                        line.append(" secure=");
                        line.append(CodecFormatter.getStringOrDash(capabilities.secure));
                        line.append(" tunneled=");
                        line.append(CodecFormatter.getStringOrDash(capabilities.tunneled));
                        VideoCapabilityInfo video = capabilities.video;
                        // The video and audio sections are each optional. When both are present,
                        // the line carries two bitrateRange keys.
                        if (video != null) {
                            line.append(" bitrateRange=");
                            line.append(CodecFormatter.getStringOrDash(video.bitrateRange));
                            line.append(" widthAlignment=");
                            line.append(video.widthAlignment);
                            line.append(" heightAlignment=");
                            line.append(video.heightAlignment);
                            line.append(" supportedWidths=");
                            line.append(CodecFormatter.getStringOrDash(video.supportedWidths));
                            line.append(" supportedHeights=");
                            line.append(CodecFormatter.getStringOrDash(video.supportedHeights));
                        }
                        AudioCapabilityInfo audio = capabilities.audio;
                        if (audio != null) {
                            line.append(" bitrateRange=");
                            line.append(CodecFormatter.getStringOrDash(audio.bitrateRange));
                            line.append(" sampleRateRanges=");
                            List sampleRateRanges = audio.sampleRateRanges;
                            ArrayList<String> rangeList = new ArrayList<>(CollectionSizes.sizeOrDefault(sampleRateRanges));
                            // size is called directly, so this path requires sampleRateRanges to
                            // be non-null whenever audio is present.
                            int rangeCount = sampleRateRanges.size();
                            for (int rangeIndex = 0; rangeIndex < rangeCount; rangeIndex++) {
                                rangeList.add(((CodecRange) sampleRateRanges.get(rangeIndex)).toString());
                            }
                            line.append(CodecFormatter.formatList(rangeList));
                            line.append(" maxInputChannels=");
                            line.append(audio.maxInputChannels);
                        }
                        String capabilityError = capabilities.error;
                        if (capabilityError != null) {
                            line.append(" capabilityError=");
                            line.append(formatText(capabilityError));
                        }
                        CodecFormatter.logDecoderName(line.toString());
                    }
                    // The codec count comes from the report and may differ from the number of
                    // logged entries, so both are printed.
                    int codecCount = inventory.codecCount;
                    int entryCount = entries.size();
                    int descriptorErrors = inventory.descriptorErrors;
                    int capabilityErrors = 0;
                    for (Object item : entries) {
                        // Counts entries whose capabilities carry an error. The counter going
                        // negative would mean int overflow, which is raised as
                        // ArithmeticException.
                        if (((CodecEntry) item).capabilities.error != null && ++capabilityErrors < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                    CodecFormatter.logDecoderName("[i]mediaCodec: end inventory=" + value + " codecs=" + codecCount
                            + " entries=" + entryCount + " descriptorErrors=" + descriptorErrors
                            + " capabilityErrors=" + capabilityErrors + " elapsedMs="
                            + (SystemClock.elapsedRealtime() - startedAt));
                } else {
                    CodecFormatter.logDecoderName("[i]mediaCodec: failed inventory=" + value + " error="
                            + CodecFormatter.describeThrowable(error) + " elapsedMs="
                            + (SystemClock.elapsedRealtime() - startedAt));
                }
                return;
            }
        }
    }

    /** Text on one line (at most 180 characters), or "-" for null. */
    private static String formatText(String text) {
        return text != null ? CodecFormatter.sanitizeMessage(text) : "-";
    }

    /**
     * General constructor; the argument order differs from the two-argument form.
     */
    public MediaCodecInventoryTask(Object target, long value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
}

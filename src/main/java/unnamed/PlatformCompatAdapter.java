/*
 * One class implements many small factory, provider and probe interfaces. An int mode chosen at
 * construction switches the behavior of toString, matches and priority. The other instance methods
 * give fixed answers or delegate to platform calls such as MediaCodecList, new RequestManager
 * objects and new view models. Static helpers sit alongside and share no state with instances:
 * they parse protocol names, round buffer sizes, choose subtitles, binary-search a
 * newline-separated rule table, pick the most recently watched item, and lowercase and join
 * strings.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.bumptech.glide.Glide;

import java.security.cert.Certificate;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.logging.Level;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public class PlatformCompatAdapter implements RequestManagerTreeNode, Factory, HolderFactory, ItemSelector, PlatformHook, CodecListSource, RequestFactory, TimeMapper, PriorityProvider {
    /**
     * Mode 4 changes toString and mode 8 changes matches and priority. The SSLSession constructor
     * sets 2 and the host/options constructor sets 3.
     */
    public final int mode;

    public PlatformCompatAdapter(int i) {
        this.mode = i;
    }

    /**
     * host and options are not stored; only the mode is set.
     */
    public PlatformCompatAdapter(HostComponent host, ComponentOptions options) {
        this.mode = 3;
    }

    @Override
    public String toString() {
        // Only mode 4 has its own text; every other mode falls back to Object's default.
        switch (this.mode) {
            case 4:
                return "service config is unused";
            default:
                return super.toString();
        }
    }

    public static HttpVersion parseProtocol(String str) {
        if (str.equals("http/1.0")) {
            return HttpVersion.HTTP_1_0;
        }
        if (str.equals("http/1.1")) {
            return HttpVersion.HTTP_1_1;
        }
        if (str.equals("h2_prior_knowledge")) {
            return HttpVersion.H2_PRIOR_KNOWLEDGE;
        }
        if (str.equals("h2")) {
            return HttpVersion.HTTP_2;
        }
        if (str.equals("spdy/3.1")) {
            return HttpVersion.SPDY_3;
        }
        if (str.equals("quic")) {
            return HttpVersion.QUIC;
        }
        // The fixed names are compared with case-sensitive equals first; any remaining name
        // accepted by startsWithOptionalCase against h3 becomes HTTP_3.
        if (StringMatchUtil.startsWithOptionalCase(str, "h3", false)) {
            return HttpVersion.HTTP_3;
        }
        // Unknown names go to failIllegalArgument, and null comes back only if that call returns
        // normally.
        TaskDispatcher.failIllegalArgument("Unexpected protocol: ".concat(str));
        return null;
    }

    public PlatformCompatAdapter(SSLSession sSLSession) {
        this.mode = 2;
        sSLSession.getCipherSuite();
        Certificate[] localCertificates = sSLSession.getLocalCertificates();
        if (localCertificates != null) {
            Certificate certificate = localCertificates[0];
        }
        try {
            Certificate[] peerCertificates = sSLSession.getPeerCertificates();
            if (peerCertificates != null) {
                Certificate certificate2 = peerCertificates[0];
            }
        } catch (SSLPeerUnverifiedException e) {
            HandshakeLog.LOGGER.log(Level.FINE, "Peer cert not available for peerHost=" + sSLSession.getPeerHost(), (Throwable) e);
        }
    }

    /**
     * Both codec methods delegate to MediaCodecList's static calls, so valid indexes run from 0 to
     * getCodecCount() - 1.
     */
    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public MediaCodecInfo getCodecInfo(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    /**
     * True only for the secure-playback feature on video/avc; the capabilities are not consulted.
     */
    @Override
    public boolean isSecurePlaybackAvc(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return "secure-playback".equals(str) && "video/avc".equals(str2);
    }

    /**
     * Returns 1.0 whatever the input.
     */
    public float scaleFactor(float f) {
        return 1.0f;
    }

    /**
     * Rounds the size up to a multiple of 8192 and caps it at 1048576. For example, 10000 gives 2
     * * 8192 = 16384, 0 gives 0 and 2000000 gives 1048576.
     */
    public static BufferChunk createBufferPool(int i) {
        return new BufferChunk(new SinkBuffer(), Math.min(1048576, ((i + 8191) / 8192) * 8192));
    }

    /**
     * Fixed answers: no format is reported as supported, and the hook is never disabled.
     */
    @Override
    public boolean isFormatSupported(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    @Override
    public boolean isDisabled() {
        return false;
    }

    /**
     * Converts the reference to a Java class and goes through the Class overloads, ending in a new
     * PlainViewModel.
     */
    @Override
    public ViewModelBase create(ModelClassRef request, BaseMap bounds) {
        return create(request.toJavaClass(), bounds);
    }

    /**
     * The class and extras are ignored, and every call yields a new PlainViewModel.
     */
    @Override
    public ViewModelBase create(Class cls, BaseMap v) {
        return create(cls);
    }

    /**
     * Both branches return true. The casts only make a non-null argument of the wrong type fail
     * with ClassCastException.
     */
    @Override
    public boolean matches(Object v) {
        switch (this.mode) {
            case 8:
                PlatformProbe probe = (PlatformProbe) v;
                return true;
            default:
                DefaultProbe defaultProbe = (DefaultProbe) v;
                return true;
        }
    }

    @Override
    public RequestManager createRequest(Glide glide, AttachListener attachListener, RequestManagerTreeNode requestNode, Context context) {
        return new RequestManager(glide, attachListener, requestNode, context);
    }

    /**
     * In mode 8 the result is 8 if android.app.Application loads through AndroidPlatformProbe's
     * class loader, and 3 otherwise. The class is loaded without initializing it. Every other mode
     * returns 5 after a getClass() call that rejects null.
     */
    @Override
    public int priority(Object v) {
        switch (this.mode) {
            case 8:
                AndroidPlatformProbe probe = (AndroidPlatformProbe) (PlatformProbe) v;
                ClassLoader classLoader = AndroidPlatformProbe.class.getClassLoader();
                int priority = 8;
                try {
                    Class.forName("android.app.Application", false, classLoader);
                } catch (Exception unused) {
                    priority = 3;
                }
                return priority;
            default:
                ((DefaultProbe) v).getClass();
                return 5;
        }
    }

    @Override
    public Object newHolder() {
        return new ValueHolder();
    }

    /**
     * Every create overload ends here, and the class argument is not used.
     */
    @Override
    public ViewModelBase create(Class cls) {
        return new PlainViewModel();
    }

    /**
     * Embedded tracks are always usable, and external tracks need a non-blank uri; any other
     * source is rejected.
     */
    public static boolean isUsableEntry(SubtitleTrack subtitleTrack) {
        return subtitleTrack.source.equals("embedded") || (subtitleTrack.source.equals("external") && !StringUtils.isBlank(subtitleTrack.uri));
    }

    public static SubtitleChoice chooseConfig(MediaInfo mediaInfo) {
        String selection = StringUtils.trim(mediaInfo.watchState.selectedSubtitleId).toString();
        // "off" gives an explicit no-subtitle choice: a null track with the flag set to true.
        if (Intrinsics.areEqual(selection, "off")) {
            return new SubtitleChoice(null, true);
        }
        // A blank selection yields null.
        if (StringUtils.isBlank(selection)) {
            return null;
        }
        Iterator it = mediaInfo.subtitleTracks.iterator();
        SubtitleTrack match;
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            SubtitleTrack subtitleTrack = (SubtitleTrack) it.next();
            // Applies the same test as isUsableEntry. The first usable track whose id equals the
            // selection is chosen with the flag false, and no match yields null.
            if (subtitleTrack.id.equals(selection) && (subtitleTrack.source.equals("embedded") || (subtitleTrack.source.equals("external") && !StringUtils.isBlank(subtitleTrack.uri)))) {
                match = subtitleTrack;
                break;
            }
        }
        if (match != null) {
            return new SubtitleChoice(match, false);
        }
        return null;
    }

    /**
     * Binary search over newline-separated rules for the rule that equals the given labels
     * (joined with '.') starting at labelIndex; returns the matched rule or null.
     */
    public static final String matchPattern(ByteString2 rules, ByteString2[] labels, int labelIndex) {
        // Precondition: the rules are sorted in the unsigned byte order used below, and every
        // rule, the last included, ends with a newline, because the forward scan reads until it
        // finds byte 10.
        int high = rules.size();
        int low = 0;
        while (low < high) {
            int mid;
            // Backs up from the midpoint to just after the previous newline, or to index 0 once
            // mid reaches -1, so start is always the start of a rule.
            for (mid = (low + high) / 2; mid > -1 && rules.byteAt(mid) != 10; mid--) {}
            int start = mid + 1;
            int offset = 1;
            int end;
            // Looks for the next newline from start + 1, which assumes each rule has at least one
            // byte; ruleLength excludes the newline.
            while (true) {
                end = start + offset;
                if (rules.byteAt(end) == 10) {
                    break;
                }
                offset++;
            }
            int ruleLength = end - start;
            int currentLabel = labelIndex;
            boolean expectDot = false;
            int labelByteIndex = 0;
            int ruleByteIndex = 0;
            int compareResult;
            // Compares the labels, read as one dotted string, with the rule byte by byte as
            // unsigned values. It stops at the first difference, at the end of the rule, or after
            // the final byte of the last label.
            while (true) {
                int labelByte;
                if (expectDot) {
                    // '.' between labels
                    labelByte = 46;
                    expectDot = false;
                } else {
                    labelByte = labels[currentLabel].byteAt(labelByteIndex) & 0xff;
                }
                compareResult = labelByte - (rules.byteAt(start + ruleByteIndex) & 0xff);
                if (compareResult != 0) {
                    break;
                }
                ruleByteIndex++;
                labelByteIndex++;
                if (ruleByteIndex == ruleLength) {
                    break;
                }
                if (labels[currentLabel].size() != labelByteIndex) {
                    continue;
                }
                if (currentLabel == labels.length - 1) {
                    break;
                }
                currentLabel++;
                expectDot = true;
                // Set to -1 because the increments after the dot comparison bring it back to 0 for
                // the next label's first byte.
                labelByteIndex = -1;
            }
            // A positive result means the labels sort after this rule, so the search resumes past
            // its newline; a negative result falls through to high = mid.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = end + 1;
                    continue;
                }
                // On an equal prefix, extra label bytes move the search right and extra rule bytes
                // move it left. The rule is returned only when both sides are used up. For
                // example, labels co and uk against rule co.uk consume all five bytes together, so
                // co.uk is returned.
                int ruleRemaining = ruleLength - ruleByteIndex;
                int labelRemaining = labels[currentLabel].size() - labelByteIndex;
                currentLabel++;
                int labelCount = labels.length;
                for (; currentLabel < labelCount; currentLabel++) {
                    labelRemaining += labels[currentLabel].size();
                }
                if (labelRemaining >= ruleRemaining) {
                    if (labelRemaining <= ruleRemaining) {
                        return rules.substring(start, ruleLength + start).decodeString(CharsetUtil.UTF_8);
                    }
                    low = end + 1;
                    continue;
                }
            }
            high = mid;
        }
        return null;
    }

    /**
     * Returns the transform result of the item with the latest lastWatchedAt among items whose
     * result is non-null. Ties go to the later position. The result is null for an empty list or
     * when every transform returns null.
     */
    public static Object pickLatest(ArrayList arrayList, Transform transform) {
        int size = arrayList.size();
        long latestTime = Long.MIN_VALUE;
        int position = 0;
        int latestIndex = -1;
        int index = 0;
        Object latest = null;
        while (position < size) {
            Object item = arrayList.get(position);
            position++;
            int nextIndex = index + 1;
            // index counts up in step with position, so it can only turn negative through int
            // overflow.
            if (index < 0) {
                CollectionOps.throwIndexOverflow();
                throw null;
            }
            MediaInfo mediaInfo = (MediaInfo) item;
            Object value = transform.invoke(mediaInfo);
            if (value != null) {
                // Blank or missing timestamps and text that Instant.parse rejects all count as
                // Long.MIN_VALUE, the oldest possible time.
                String date = StringUtils.trim(mediaInfo.watchState.lastWatchedAt).toString();
                if (date.length() <= 0) {
                    date = null;
                }
                long time;
                if (date != null) {
                    Object parsed;
                    try {
                        parsed = Instant.parse(date).toEpochMilli();
                    } catch (Throwable e) {
                        parsed = new ResultFailure(e);
                    }
                    Long fallback = Long.MIN_VALUE;
                    if (parsed instanceof ResultFailure) {
                        parsed = fallback;
                    }
                    time = ((Number) parsed).longValue();
                } else {
                    time = Long.MIN_VALUE;
                }
                // latestIndex starts at -1, so the first non-null result is taken even when its
                // time is Long.MIN_VALUE. For example, times 5, 9 and 9 at indexes 0, 1 and 2
                // select index 2.
                if (time > latestTime || (time == latestTime && index > latestIndex)) {
                    latestIndex = index;
                    latest = value;
                    latestTime = time;
                }
            }
            index = nextIndex;
        }
        return latest;
    }

    /**
     * Normalizes each input with toLowerCaseRoot and joins the list with | when at least one entry
     * is non-null; otherwise, including when there are no arguments, returns null. Null entries
     * stay in the list that joinToString receives.
     */
    public static String joinNormalized(String... strArr) {
        ArrayList arrayList = new ArrayList(strArr.length);
        for (String str : strArr) {
            arrayList.add(toLowerCaseRoot(str));
        }
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                if (((String) it.next()) != null) {
                    return CollectionUtils.joinToString(arrayList, "|", new JoinFormatter(6), 30);
                }
            }
        }
        return null;
    }

    /**
     * Maps null, or input that is empty after StringUtils.trim, to null. Lowercasing uses
     * Locale.ROOT, so the result does not depend on the device locale.
     */
    public static String toLowerCaseRoot(String str) {
        if (str != null) {
            String trimmed = StringUtils.trim(str).toString();
            if (trimmed != null) {
                if (trimmed.length() <= 0) {
                    trimmed = null;
                }
                if (trimmed != null) {
                    Locale locale = Locale.ROOT;
                    return StringPadder.lowerCase(locale, trimmed, locale);
                }
            }
        }
        return null;
    }

    /**
     * Identity mapping: the value is returned unchanged.
     */
    @Override
    public long passThrough(long j) {
        return j;
    }
}

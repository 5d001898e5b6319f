/*
 * Wraps another DataSource, passes every call through, and on open works out the total length of
 * the resource behind the listener's URI, then reports it to the listener's callback. The length
 * is derived only when the request is for that URI and the URI does not end in a playlist or
 * manifest extension. For file, content or scheme-less URIs the total is the opened length plus
 * the start position. For other schemes it comes from the Content-Range or Content-Length response
 * header. Only positive totals are reported, and open returns the delegate's own result.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContentLengthDataSource implements DataSource {
    public final DataSource delegate;
    public final ExtensionFieldAccessor listener;

    public ContentLengthDataSource(DataSource dataSource, ExtensionFieldAccessor extensionFieldAccessor) {
        this.delegate = dataSource;
        this.listener = extensionFieldAccessor;
    }

    @Override
    public final void addTransferListener(TransferListener eventDispatcher) {
        this.delegate.addTransferListener(eventDispatcher);
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

    /**
     * Returns an empty map rather than the delegate's headers; open reads the delegate's headers
     * directly.
     */
    @Override
    public final Map getResponseHeaders() {
        return Collections.EMPTY_MAP;
    }

    @Override
    public final Uri getUri() {
        return this.delegate.getUri();
    }

    @Override
    public final long open(DataSpec dataSpec) {
        Long l = null;
        boolean z;
        Long l2;
        String str;
        // The start offset of the request, needed to turn a remaining length into a total.
        long j = dataSpec.position;
        // The delegate is opened first so that its returned length and response headers are
        // available below.
        long open = this.delegate.open(dataSpec);
        ExtensionFieldAccessor extensionFieldAccessor = this.listener;
        Uri uri = (Uri) extensionFieldAccessor.uri;
        String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment != null) {
            // The extension is the text after the last dot of the last path segment, lower-cased;
            // a segment with no dot is used whole, so "Index.M3U8" gives "m3u8".
            String substringAfterLast = StringUtils.substringAfterLast(lastPathSegment, '.', lastPathSegment);
            Locale locale = Locale.ROOT;
            str = StringPadder.toLowerCase(locale, substringAfterLast, locale);
        } else {
            str = null;
        }
        if (Intrinsics.areEqual(dataSpec.uri, uri) && !CollectionUtils2.listOf((Object[]) new String[]{"m3u8", "m3u", "mpd"}).contains(str)) {
            // z is true for an unbounded request (length -1), where the opened length runs to the
            // end of the resource.
            if (dataSpec.length == -1) {
                z = true;
            } else {
                z = false;
            }
            // Local sources: for an unbounded request with a non-negative opened length, total =
            // position + length. For example, position 1000 and an opened length of 4000 give
            // 5000.
            if (CollectionUtils2.listOf((Object[]) new String[]{"file", "content"}).contains(uri.getScheme()) || uri.getScheme() == null) {
                Number number = Long.valueOf(open);
                if (open < 0 || !z) {
                    number = null;
                }
                if (number != null) {
                    l2 = Long.valueOf(number.longValue() + j);
                } else {
                    l2 = null;
                }
            } else {
                Map headers = this.delegate.getResponseHeaders();
                String str2 = ResponseHeaders.firstValue("Content-Type", headers);
                Locale locale2 = Locale.ROOT;
                String lowerCase = (str2 == null ? "" : str2).toLowerCase(locale2);
                // HLS or DASH content types yield no length; either marker may appear anywhere in
                // the lower-cased Content-Type.
                if (StringUtils.contains(lowerCase, "mpegurl", false) || StringUtils.contains(lowerCase, "dash+xml", false)) {
                    l2 = null;
                } else {
                    String str3 = ResponseHeaders.firstValue("Content-Range", headers);
                    if (str3 != null) {
                        // Flag 66 is CASE_INSENSITIVE (2) plus UNICODE_CASE (64). The trimmed
                        // header must match in full: "bytes 100-199/1000" gives start 100, end 199
                        // and total 1000.
                        Pattern compile = Pattern.compile("bytes\\s+(\\d+)-(\\d+)/(\\d+)", 66);
                        String obj = StringUtils.trim(str3).toString();
                        Matcher matcher = compile.matcher(obj);
                        GroupList callState = !matcher.matches() ? null : new GroupList(matcher);
                        if (callState != null) {
                            String str4 = (String) callState.get(1);
                            String str5 = (String) callState.get(2);
                            String str6 = (String) callState.get(3);
                            Long parseLong = Parsing.toLongOrNull(str4);
                            if (parseLong != null) {
                                long longValue = parseLong.longValue();
                                Long parseLong2 = Parsing.toLongOrNull(str5);
                                if (parseLong2 != null) {
                                    long longValue2 = parseLong2.longValue();
                                    Long parseLong3 = Parsing.toLongOrNull(str6);
                                    if (parseLong3 != null) {
                                        long longValue3 = parseLong3.longValue();
                                        // The total is kept only when start >= 0, end >= start and
                                        // total > end; the example 100, 199, 1000 passes and
                                        // yields 1000.
                                        if (longValue < 0 || longValue2 < longValue || longValue3 <= longValue2) {
                                            l2 = null;
                                        } else {
                                            l2 = parseLong3;
                                        }
                                    } else {
                                        l2 = null;
                                    }
                                } else {
                                    l2 = null;
                                }
                            } else {
                                l2 = null;
                            }
                        } else {
                            l2 = null;
                        }
                    } else if (j != 0 || !z) {
                        l2 = null;
                    } else {
                        String str7 = ResponseHeaders.firstValue("Content-Encoding", headers);
                        // A compressed body's Content-Length is the encoded size, so any
                        // Content-Encoding other than identity yields no length.
                        if (str7 != null && !str7.equalsIgnoreCase("identity")) {
                            l2 = null;
                        } else {
                            String str8 = ResponseHeaders.firstValue("Content-Length", headers);
                            if (str8 != null) {
                                l2 = Parsing.toLongOrNull(str8);
                                // A Content-Length that cannot be parsed, or is zero or negative,
                                // is dropped.
                                if (l2 == null || l2.longValue() <= 0) {
                                    l2 = null;
                                }
                            } else {
                                l2 = null;
                            }
                        }
                    }
                }
            }
            // Only totals above zero reach the callback; otherwise l stays null and nothing is
            // reported.
            if (l2 != null) {
                if (l2.longValue() > 0) {
                    l = l2;
                }
                if (l != null) {
                    ((LengthCallback) extensionFieldAccessor.callback).invoke(l);
                }
            }
        }
        // The delegate's length is returned unchanged, whether or not a total was reported.
        return open;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        return this.delegate.read(bArr, i, i2);
    }
}

/*
 * Wraps an upstream data source and passes reads through unchanged. It also copies into memory the
 * bytes of a read that starts at position 0 of one given URI. When that read reaches end of input
 * or the source is closed, the copy is decoded as UTF-8. If it is an HLS multivariant playlist,
 * the NAME attribute of each stream entry goes to the callback as a map from entry index to name.
 * open must come first, since it resets the state that read and close depend on, and a capture
 * larger than 512 KiB is dropped without parsing.
 */
package unnamed;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PlaylistCachingDataSource implements DataSource {

    /**
     * 524,288 bytes; the capture is abandoned as soon as its total would pass this.
     */
    private static final int PLAYLIST_CACHE_BYTE_LIMIT = 512 * 1024;
    public final ContentLengthDataSource upstream;
    public final Uri dataUri;
    public final TaskRunner playlistCallback;
    /**
     * Non-null only while the current open is capturing; when null, reads pass through without
     * copying.
     */
    public ByteArrayOutputStream cacheBuffer;
    public boolean cacheOverflowed;
    /**
     * Set once the capture is handled, so end of input and close together trigger the callback at
     * most once per open.
     */
    public boolean cacheComplete;

    public PlaylistCachingDataSource(ContentLengthDataSource upstream, Uri dataUri, TaskRunner playlistCallback) {
        this.upstream = upstream;
        this.dataUri = dataUri;
        this.playlistCallback = playlistCallback;
    }

    @NotNull
    @Override
    public final Uri getUri() {
        // URI, transfer listeners and reads go to upstream.delegate, while open and close go to
        // upstream itself.
        return this.upstream.delegate.getUri();
    }

    @NotNull
    @Override
    public final Map getResponseHeaders() {
        // Reports an empty map whatever headers upstream received.
        return Collections.EMPTY_MAP;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        this.upstream.delegate.addTransferListener(transferListener);
    }

    @Override
    public final long open(@NotNull DataSpec dataSpec) {
        // Cleared first so that state from a previous open, an overflow included, never carries
        // into this one.
        this.cacheBuffer = null;
        this.cacheOverflowed = false;
        this.cacheComplete = false;
        // Only a read of the whole playlist from its start is captured
        if (dataSpec.position == 0L && StringUtils.areEqual(dataSpec.uri, this.dataUri)) {
            this.cacheBuffer = new ByteArrayOutputStream();
        }

        return this.upstream.open(dataSpec);
    }

    @Override
    public final int read(@NotNull byte[] buffer, int offset, int length) {
        int bytesRead = this.upstream.delegate.read(buffer, offset, length);

        if (bytesRead > 0) {
            ByteArrayOutputStream buffer2 = this.cacheBuffer;
            if (buffer2 != null) {
                // With 524,000 bytes held, a 500-byte read gives 524,500, over the limit, so the
                // buffer is emptied and cacheOverflowed stays set. Each later read just resets the
                // empty buffer again.
                if (this.cacheOverflowed || buffer2.size() + bytesRead > PLAYLIST_CACHE_BYTE_LIMIT) {
                    this.cacheOverflowed = true;
                    buffer2.reset();
                } else {
                    buffer2.write(buffer, offset, bytesRead);
                }
            }
        } else if (bytesRead == -1) {
            // -1 marks end of input and triggers parsing; a read of 0 bytes changes nothing.
            cacheAndParse();
        }

        return bytesRead;
    }

    @Override
    public final void close() {
        try {
            // Parsing runs before upstream closes. The finally block clears the capture even if
            // the callback or the close throws, so nothing is left to parse later.
            cacheAndParse();
            this.upstream.close();
        } finally {
            this.cacheBuffer = null;
            this.cacheComplete = false;
            this.cacheOverflowed = false;
        }
    }

    public final void cacheAndParse() {
        ByteArrayOutputStream buffer = this.cacheBuffer;
        if (buffer != null && !this.cacheComplete) {
            this.cacheComplete = true;
            // An overflowed or empty capture is marked complete but never parsed or reported.
            if (!this.cacheOverflowed && buffer.size() != 0) {
                String playlistBody = PlaylistCachingDataSource.parsePlaylistText(buffer);
                Map playlistNames = PlaylistCachingDataSource.parsePlaylistNames(playlistBody);
                if (!playlistNames.isEmpty()) {
                    // An empty result, such as for a body that is not a playlist, never reaches
                    // the callback.
                    this.playlistCallback.invoke(playlistNames);
                }
            }
        }
    }

    private static final String parsePlaylistText(ByteArrayOutputStream outputStream) {
        Charset charset = StandardCharsets.UTF_8;
        try {
            return outputStream.toString(charset.name());
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run;
            // sneakyThrow rethrows the checked exception without wrapping it.
            throw sneakyThrow(e);
        }
    }

    // Maps the index of each variant stream entry to its NAME attribute
    private static final Map parsePlaylistNames(String playlistBody) {
        // Skip leading whitespace before looking for the playlist header
        int length = playlistBody.length();
        int start = 0;
        CharSequence body;
        while (true) {
            if (start >= length) {
                body = "";
                break;
            }
            if (!Character.isWhitespace(playlistBody.charAt(start))) {
                body = playlistBody.subSequence(start, playlistBody.length());
                break;
            }
            start++;
        }

        // The header check uses the text after leading whitespace, while the line scan below reads
        // the original text from its start.
        if (!StringMatchUtil.startsWithOptionalCase(body.toString(), "#EXTM3U", true)) {
            return Collections.EMPTY_MAP;
        } else {
            Map names = new LinkedHashMap();

            // index counts every stream and I-frame stream entry, named or not, so a missing or
            // blank NAME leaves a gap: entries named A, unnamed and C give {0=A, 2=C}.
            int index = 0;
            LineIterator lines = new LineIterator(playlistBody);

            while (lines.hasNext()) {
                String trimmed = StringUtils.trim((String) lines.next()).toString();
                if (!StringMatchUtil.startsWithOptionalCase(trimmed, "#EXT-X-STREAM-INF:", true) && !StringMatchUtil.startsWithOptionalCase(trimmed, "#EXT-X-I-FRAME-STREAM-INF:", true)) {
                    continue;
                }

                int colon = trimmed.indexOf(':');
                // An entry line without a colon gets an empty attribute list, which yields no
                // NAME.
                String attributes = colon == -1 ? "" : trimmed.substring(colon + 1);
                String playlistName = parseHlsAttributeValue(attributes, "NAME");
                if (playlistName != null) {
                    String nonBlankName = null;
                    if (!StringUtils.isBlank(playlistName)) {
                        nonBlankName = playlistName;
                    }

                    if (nonBlankName != null) {
                        names.put(index, nonBlankName);
                    }
                }
                index++;
            }

            return names;
        }
    }

    // Returns the value of the named attribute in an HLS attribute list, unquoting quoted values
    private static final String parseHlsAttributeValue(String attributeList, String name) {

        int index = 0;
        int length = attributeList.length();

        while (index < length) {
            // Each pass starts by skipping the commas and whitespace between attributes.
            while (index < attributeList.length() && (attributeList.charAt(index) == ',' || Character.isWhitespace(attributeList.charAt(index)))) {
                ++index;
            }

            int keyStart = index;

            while (index < attributeList.length() && attributeList.charAt(index) != '=' && attributeList.charAt(index) != ',') {
                ++index;
            }

            // A key with no '=' before the next comma has no value and is skipped up to that
            // comma.
            if (index < attributeList.length() && attributeList.charAt(index) == '=') {
                String key = StringUtils.trim(attributeList.substring(keyStart, index)).toString();
                ++index;

                while (index < attributeList.length() && Character.isWhitespace(attributeList.charAt(index))) {
                    ++index;
                }

                String value;
                // A quoted value ends at the next unescaped quote, and a backslash keeps the next
                // character literally. For NAME="720p \"HD\"" the value is 720p "HD", and a
                // missing closing quote takes the rest of the line.
                if (index < attributeList.length() && attributeList.charAt(index) == '"') {
                    ++index;
                    StringBuilder builder = new StringBuilder();

                    while (index < attributeList.length()) {
                        char currentChar = attributeList.charAt(index++);
                        if (currentChar == '"') {
                            break;
                        }

                        if (currentChar == '\\' && index < attributeList.length()) {
                            builder.append(attributeList.charAt(index));
                            ++index;
                        } else {
                            builder.append(currentChar);
                        }
                    }

                    value = builder.toString();
                } else {
                    int valueStart = index;

                    while (index < attributeList.length() && attributeList.charAt(index) != ',') {
                        ++index;
                    }

                    value = StringUtils.trim(attributeList.substring(valueStart, index)).toString();
                }

                // The first matching key wins, so a later duplicate of the same key is never read.
                if (StringMatchUtil.equalsIgnoreCaseNullable(key, name)) {
                    return value;
                }

                // Anything after a closing quote, up to the next comma, is skipped.
                while (index < attributeList.length() && attributeList.charAt(index) != ',') {
                    ++index;
                }
            } else {
                while (index < attributeList.length() && attributeList.charAt(index) != ',') {
                    ++index;
                }
            }
        }

        // No matching key; parsePlaylistNames treats this as an unnamed entry and still advances
        // its index.
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

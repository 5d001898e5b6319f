package unnamed;

import java.nio.charset.Charset;

/**
 * An HTTP content type such as "application/json; charset=utf-8" (RFC 2045) and its charset
 * parameter, if any. parse rejects text that is not "type/subtype" followed by
 * "; name=value" parameters; toString gives the text it was parsed from.
 */
public final class MediaType {
    public final String mediaType;
    public final String charsetName;

    public MediaType(String mediaType, String charsetName) {
        this.mediaType = mediaType;
        this.charsetName = charsetName;
    }

    /** Throws IllegalArgumentException when text is not a well-formed media type. */
    public static MediaType parse(String text) {
        String[] parts = text.split(";", -1);
        String[] typeAndSubtype = parts[0].trim().split("/", -1);
        if (typeAndSubtype.length != 2 || !isToken(typeAndSubtype[0]) || !isToken(typeAndSubtype[1])) {
            throw new IllegalArgumentException("No subtype found for: \"" + text + '"');
        }
        String charsetName = null;
        for (int i = 1; i < parts.length; i++) {
            String parameter = parts[i].trim();
            if (parameter.isEmpty()) {
                continue;
            }
            int equals = parameter.indexOf('=');
            if (equals <= 0 || !isToken(parameter.substring(0, equals).trim())) {
                throw new IllegalArgumentException("Parameter is not formatted correctly: \"" + parameter + "\" for: \"" + text + '"');
            }
            String value = parameter.substring(equals + 1).trim();
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if (parameter.substring(0, equals).trim().equalsIgnoreCase("charset")) {
                if (charsetName != null && !charsetName.equalsIgnoreCase(value)) {
                    throw new IllegalArgumentException("Multiple charsets defined: \"" + charsetName + "\" and: \"" + value + "\" for: \"" + text + '"');
                }
                charsetName = value;
            }
        }
        return new MediaType(text, charsetName);
    }

    /** The declared charset, or null when there is none or the platform does not know it. */
    public static Charset charset(MediaType mediaType) {
        try {
            return mediaType.charsetName == null ? null : Charset.forName(mediaType.charsetName);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static boolean isToken(String s) {
        if (s.isEmpty()) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c <= ' ' || c >= 127 || "()<>@,;:\\\"/[]?={}".indexOf(c) >= 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return this.mediaType;
    }
}

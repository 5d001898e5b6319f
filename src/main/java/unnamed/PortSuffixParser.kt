package unnamed

import kotlin.sequences.SequenceScope

internal class PortSuffixParser(
    private val text: String
) {
    /**
     * Yields the text, then the part after ':' when the part before it is all digits.
     */
    suspend fun SequenceScope<String>.parse() {
        // The full text is always yielded first.
        yield(text)
        val split = text.indexOf(':')
        // The check uses the first ':' and needs at least one character before it. For example,
        // "8080:host" yields "8080:host" and then "host", while ":x" and "ab:c" yield only
        // themselves.
        if (split > 0) {
            val portPart = text.take(split)
            val looksLikePort = portPart.all { it in '0'..'9' }
            if (looksLikePort) {
                yield(text.substring(split + 1))
            }
        }
    }
}

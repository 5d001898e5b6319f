/*
 * Loads a whole character stream into memory, then parses it as one strict JSON document, token by
 * token. peek works out the next token from the scope on top of a stack and caches it in peeked,
 * with any text in peekedValue. The begin, end and next methods consume that cached token and push
 * or pop scopes. Each depth also keeps a member name and a count of values read, which getPath
 * turns into the path that errors report.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads JSON text token by token (Gson's JsonReader, strict). peek tells the next token as one of
 * the constants below; the next and begin/end methods consume it. Malformed text and a token other
 * than the one asked for throw JsonReadException naming the path, such as $.items[2].name.
 */
public final class JsonReader {
    public static final int BEGIN_ARRAY = 1;
    public static final int END_ARRAY = 2;
    public static final int BEGIN_OBJECT = 3;
    public static final int END_OBJECT = 4;
    public static final int NAME = 5;
    public static final int STRING = 6;
    public static final int NUMBER = 7;
    public static final int BOOLEAN = 8;
    public static final int NULL = 9;
    public static final int END_DOCUMENT = 10;

    // Scopes on the stack: where the reader stands inside an array, an object or the document.
    private static final int EMPTY_ARRAY = 1;
    private static final int NONEMPTY_ARRAY = 2;
    private static final int EMPTY_OBJECT = 3;
    /**
     * An object whose name was read; the ':' and the member's value come next.
     */
    private static final int DANGLING_NAME = 4;
    private static final int NONEMPTY_OBJECT = 5;
    /**
     * Before the top-level value; NONEMPTY_DOCUMENT follows it, after which only the end of the
     * text may come.
     */
    private static final int EMPTY_DOCUMENT = 6;
    private static final int NONEMPTY_DOCUMENT = 7;

    /**
     * The whole input, read up front; pos indexes the next unread character.
     */
    private final String text;
    private int pos;
    /**
     * The token peek found that no call has consumed yet, or 0 for none; the token constants start
     * at 1, so 0 is free.
     */
    private int peeked;
    // The text of a peeked name, string, number or literal.
    private String peekedValue;
    /**
     * Parallel per-depth arrays of scope, member name and count of values read; slot 0 is the
     * document, so stackSize starts at 1.
     */
    private int[] stack = new int[32];
    private String[] pathNames = new String[32];
    private int[] pathIndices = new int[32];
    private int stackSize = 1;

    /**
     * Reads the Reader to its end in 4096-character chunks before parsing, and wraps an
     * IOException as a JsonReadException with it as the cause.
     */
    public JsonReader(Reader in) {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        try {
            for (int count; (count = in.read(buffer)) != -1; ) {
                builder.append(buffer, 0, count);
            }
        } catch (IOException e) {
            throw new JsonReadException("Cannot read JSON input", e);
        }
        this.text = builder.toString();
        this.stack[0] = EMPTY_DOCUMENT;
    }

    public int peek() {
        // Repeated peeks return the cached token without moving pos.
        if (peeked != 0) {
            return peeked;
        }
        // The scope on top decides what may come next; most branches update it and then fall
        // through to read a value below.
        int scope = stack[stackSize - 1];
        if (scope == EMPTY_ARRAY) {
            // The first element needs no comma, so the scope just flips and a value, or ']', is
            // read below.
            stack[stackSize - 1] = NONEMPTY_ARRAY;
        } else if (scope == NONEMPTY_ARRAY) {
            char c = nextNonSpace();
            if (c == ']') {
                return peeked = END_ARRAY;
            }
            // After an element only ',' or ']' may follow, so "[1 2]" fails here.
            expect(c == ',', "Unterminated array");
        } else if (scope == EMPTY_OBJECT || scope == NONEMPTY_OBJECT) {
            // Set before reading so that, once the name is consumed, the next peek expects ':'; on
            // '}' endObject pops this scope anyway.
            stack[stackSize - 1] = DANGLING_NAME;
            char c = nextNonSpace();
            if (c == '}') {
                return peeked = END_OBJECT;
            }
            // Each name after the first needs a comma first; in {"a":1,} the '}' then fails the
            // quote check.
            if (scope == NONEMPTY_OBJECT) {
                expect(c == ',', "Unterminated object");
                c = nextNonSpace();
            }
            expect(c == '"', "Expected name");
            peekedValue = readString();
            return peeked = NAME;
        } else if (scope == DANGLING_NAME) {
            // Once the value after a name is read, the next peek needs ',' or '}'.
            stack[stackSize - 1] = NONEMPTY_OBJECT;
            expect(nextNonSpace() == ':', "Expected ':'");
        } else if (scope == EMPTY_DOCUMENT) {
            stack[stackSize - 1] = NONEMPTY_DOCUMENT;
        } else {
            // After the top-level value only whitespace may remain, so "{} {}" fails here.
            skipSpace();
            expect(pos == text.length(), "Unexpected text after the document");
            return peeked = END_DOCUMENT;
        }
        char c = nextNonSpace();
        switch (c) {
            case ']':
                // A ']' in value position only closes an empty array: "[]" passes, while "[1,]"
                // arrives here with NONEMPTY_ARRAY and fails.
                expect(scope == EMPTY_ARRAY, "Unexpected value");
                return peeked = END_ARRAY;
            case '[':
                return peeked = BEGIN_ARRAY;
            case '{':
                return peeked = BEGIN_OBJECT;
            case '"':
                peekedValue = readString();
                return peeked = STRING;
            default:
                // Steps back so readLiteral also sees the literal's first character.
                pos--;
                // A literal runs to the next delimiter, so "truex" is read whole and rejected
                // rather than taken as true.
                peekedValue = readLiteral();
                if (peekedValue.equals("true") || peekedValue.equals("false")) {
                    return peeked = BOOLEAN;
                }
                if (peekedValue.equals("null")) {
                    return peeked = NULL;
                }
                // Only JSON's number grammar passes: "-0.5e3" does, while "01", ".5", "+1" and an
                // empty literal do not.
                expect(peekedValue.matches("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?"),
                        "Unexpected value '" + peekedValue + "'");
                return peeked = NUMBER;
        }
    }

    public void beginArray() {
        consume(BEGIN_ARRAY);
        push(EMPTY_ARRAY);
    }

    public void endArray() {
        consume(END_ARRAY);
        // Pops first, so valueDone counts the finished array as one value of its parent.
        stackSize--;
        valueDone();
    }

    public void beginObject() {
        consume(BEGIN_OBJECT);
        push(EMPTY_OBJECT);
    }

    public void endObject() {
        consume(END_OBJECT);
        stackSize--;
        // Clears the popped depth's name so a later scope at that depth does not show it in paths.
        pathNames[stackSize] = null;
        valueDone();
    }

    public boolean hasNext() {
        int token = peek();
        return token != END_OBJECT && token != END_ARRAY && token != END_DOCUMENT;
    }

    public String nextName() {
        String name = consume(NAME);
        // Stored in the object's slot so paths and errors name the member being read.
        pathNames[stackSize - 1] = name;
        return name;
    }

    /** Strings are returned as they are, numbers as their text. */
    public String nextString() {
        // A number is relabelled as a string so consume accepts it; peekedValue already holds its
        // text, such as "1e3".
        if (peek() == NUMBER) {
            peeked = STRING;
        }
        String value = consume(STRING);
        valueDone();
        return value;
    }

    public boolean nextBoolean() {
        boolean value = consume(BOOLEAN).equals("true");
        valueDone();
        return value;
    }

    public void nextNull() {
        consume(NULL);
        valueDone();
    }

    /** Lets the next name be read as a string value, as map keys are. */
    public void promoteNameToValue() {
        // The scope is already DANGLING_NAME, so after the key is read as a string the next peek
        // still expects ':'.
        if (peek() == NAME) {
            pathNames[stackSize - 1] = peekedValue;
            peeked = STRING;
        }
    }

    /** Skips the next value, with everything nested in it, or the next name and its value. */
    public void skipValue() {
        // Counts arrays and objects opened but not yet closed; the loop ends when the count is
        // back to 0.
        int depth = 0;
        do {
            int token = peek();
            if (token == BEGIN_ARRAY) {
                beginArray();
                depth++;
            } else if (token == BEGIN_OBJECT) {
                beginObject();
                depth++;
            } else if (token == END_ARRAY) {
                // Where the next token is ']' or '}', skipping consumes that close and leaves the
                // enclosing scope, as depth drops below 0.
                endArray();
                depth--;
            } else if (token == END_OBJECT) {
                endObject();
                depth--;
            } else if (token == NAME) {
                // A top-level name is skipped along with its value by the recursive call; names
                // nested deeper are just read and the loop goes on.
                nextName();
                if (depth == 0) {
                    skipValue();
                    return;
                }
                continue;
            } else if (token == END_DOCUMENT) {
                return;
            } else {
                // A scalar's text was already read by peek, so dropping the cached token skips it.
                peeked = 0;
                valueDone();
            }
        } while (depth > 0);
    }

    /**
     * Where the reader stands, as $ followed by .name for object members and [index] for array
     * elements. With usePreviousPath, an array index names the element just read, not the next.
     */
    public String getPath(boolean usePreviousPath) {
        StringBuilder path = new StringBuilder("$");
        // Starts at 1 to leave out the document; an object with no name read yet adds nothing.
        for (int i = 1; i < stackSize; i++) {
            int scope = stack[i];
            if (scope == EMPTY_ARRAY || scope == NONEMPTY_ARRAY) {
                // The count is of finished values, so while element 2 is read it is 2 and
                // afterwards 3; usePreviousPath turns 3 back to 2, for the innermost array only.
                int index = pathIndices[i];
                if (usePreviousPath && index > 0 && i == stackSize - 1) {
                    index--;
                }
                path.append('[').append(index).append(']');
            } else if (pathNames[i] != null) {
                path.append('.').append(pathNames[i]);
            }
        }
        return path.toString();
    }

    private String consume(int token) {
        if (peek() != token) {
            // Both tokens appear as their constants, such as 6 for STRING.
            throw error("Expected token " + token + " but was " + peeked);
        }
        peeked = 0;
        return peekedValue;
    }

    private void push(int scope) {
        // Doubles all three arrays together when full, so nesting depth has no fixed limit.
        if (stackSize == stack.length) {
            stack = java.util.Arrays.copyOf(stack, stackSize * 2);
            pathNames = java.util.Arrays.copyOf(pathNames, stackSize * 2);
            pathIndices = java.util.Arrays.copyOf(pathIndices, stackSize * 2);
        }
        // A new scope counts its values from 0, whatever an earlier scope at this depth left.
        pathIndices[stackSize] = 0;
        stack[stackSize++] = scope;
    }

    // A value was read: the enclosing array moves on to its next index.
    private void valueDone() {
        // Object scopes are counted too, though getPath uses the count only for arrays.
        pathIndices[stackSize - 1]++;
    }

    private void skipSpace() {
        while (pos < text.length() && " \t\r\n".indexOf(text.charAt(pos)) >= 0) {
            pos++;
        }
    }

    private char nextNonSpace() {
        skipSpace();
        if (pos == text.length()) {
            // Reading past the last character, as with empty input, fails here.
            throw error("End of input");
        }
        return text.charAt(pos++);
    }

    private String readLiteral() {
        int start = pos;
        // Stops at whitespace, a structural character or a quote, leaving pos on it.
        while (pos < text.length() && " \t\r\n,:]}[{\"".indexOf(text.charAt(pos)) < 0) {
            pos++;
        }
        return text.substring(start, pos);
    }

    // Reads a string whose opening quote was consumed, up to and including the closing quote.
    private String readString() {
        StringBuilder builder = new StringBuilder();
        while (true) {
            if (pos >= text.length()) {
                throw error("Unterminated string");
            }
            char c = text.charAt(pos++);
            if (c == '"') {
                return builder.toString();
            }
            if (c != '\\') {
                builder.append(c);
                continue;
            }
            expect(pos < text.length(), "Unterminated escape sequence");
            char escaped = text.charAt(pos++);
            switch (escaped) {
                case 'u':
                    expect(pos + 4 <= text.length(), "Unterminated escape sequence");
                    try {
                        builder.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                    } catch (NumberFormatException e) {
                        throw error("Malformed Unicode escape");
                    }
                    pos += 4;
                    break;
                case 'b':
                    builder.append('\b');
                    break;
                case 'f':
                    builder.append('\f');
                    break;
                case 'n':
                    builder.append('\n');
                    break;
                case 'r':
                    builder.append('\r');
                    break;
                case 't':
                    builder.append('\t');
                    break;
                case '"':
                case '\\':
                case '/':
                    builder.append(escaped);
                    break;
                default:
                    // Any escape other than the eight handled above throws.
                    throw error("Invalid escape sequence");
            }
        }
    }

    private void expect(boolean condition, String message) {
        if (!condition) {
            throw error(message);
        }
    }

    private JsonReadException error(String message) {
        // The message ends with the path at the current position.
        return new JsonReadException(message + " at path " + getPath(false), null);
    }
}

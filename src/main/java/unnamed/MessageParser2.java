package unnamed;

import java.io.IOException;

/**
 * Parses one a60 message by merging the stream into a fresh builder.
 */
public final class MessageParser2 extends j1 {
    @Override
    public final Object parsePartialFrom(final lp codedInput, final eg0 extensionRegistry) {
        try {
            final z40 builder = a50.o.toBuilder();
            try {
                // Keeps the checked handlers below reachable for the compiler.
                if (false) {
                    throw (lz0) null;
                }
                // Every failure path builds the partial message before rethrowing; I/O errors are
                // rewrapped as lz0 with the same message and cause.
                builder.h(codedInput, extensionRegistry);
            } catch (lz0 ex) {
                builder.buildPartial();
                throw ex;
            } catch (o13 ex) {
                final lz0 wrapped = ex.a();
                builder.buildPartial();
                throw wrapped;
            } catch (IOException ex) {
                final lz0 wrapped = new lz0(ex.getMessage(), ex);
                builder.buildPartial();
                throw wrapped;
            }
            return builder.buildPartial();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws any Throwable unchecked: the cast to T is erased, so checked exceptions pass without
     * a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

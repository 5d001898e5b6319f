package unnamed;

import java.io.IOException;

/**
 * Opens the data of a model as getDataClass(); shared by the loaders a CoreProviderFactory
 * builds.
 */
public interface CoreState {
    Object open(Object model) throws IOException;

    Class getDataClass();

    void close(Object data) throws IOException;
}

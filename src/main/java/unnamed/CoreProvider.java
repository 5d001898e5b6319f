package unnamed;

import java.io.IOException;

/**
 * A model loader that takes every model (kind 2) and opens its data through the shared CoreState.
 */
public final class CoreProvider implements Decoder {
    public final int kind;
    public final CoreState state;

    public CoreProvider(int kind, CoreState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public boolean handles(Object model) {
        return true;
    }

    @Override
    public LoadData decode(Object model, int width, int height, DecodeOptions2 options) {
        return new LoadData(new ObjectKey(model), new StateFetcher(state, model));
    }

    /**
     * Opens one model through the state and closes it again.
     */
    public static final class StateFetcher implements UriDataFetcher {
        public final CoreState state;
        public final Object model;
        public Object data;

        public StateFetcher(CoreState state, Object model) {
            this.state = state;
            this.model = model;
        }

        @Override
        public Object loadData() throws IOException {
            data = state.open(model);
            return data;
        }

        @Override
        public void cleanup() {
            if (data != null) {
                try {
                    state.close(data);
                } catch (IOException e) {
                    // Nothing more to do with data that won't close.
                }
                data = null;
            }
        }

        @Override
        public Class getDataClass() {
            return state.getDataClass();
        }
    }
}

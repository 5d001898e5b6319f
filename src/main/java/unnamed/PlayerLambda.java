package unnamed;

/**
 * The engine's element functions, by kind: 10 maps a throwable of an error's cause chain to the id
 * of the side-loaded subtitle whose load failed with it (null for any other throwable).
 */
public final class PlayerLambda implements Transform {
    public final int kind;
    public final NativeVideoPlayer engine;

    public PlayerLambda(int kind, NativeVideoPlayer engine) {
        this.kind = kind;
        this.engine = engine;
    }

    @Override
    public Object invoke(Object element) {
        switch (kind) {
            case 10:
                return engine.externalSubtitles.get(element);
            default:
                throw new IllegalStateException("unknown player function " + kind);
        }
    }
}

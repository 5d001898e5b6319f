package unnamed;

/** The state a WrapperDrawable shares with its copies; mutate gives a drawable its own copy. */
public class WrapperConstantState {
    public WrapperConstantState(WrapperConstantState source) {
    }
}

package unnamed;

/** What a picker is told about the call it picks for; the pickers here don't look at it. */
public final class PickArgs {
}

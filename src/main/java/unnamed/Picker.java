package unnamed;

/** Chooses the subchannel, or the error, for a new call. */
public abstract class Picker {
    public abstract PickOutcome pickSubchannel(PickArgs args);
}

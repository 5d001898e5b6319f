/*
 * A Picker whose pickSubchannel ignores its arguments and returns the outcome fixed at
 * construction.
 */
package unnamed;

/** Gives every call the same outcome. */
public final class FixedPicker extends Picker {
    public final PickOutcome outcome;

    public FixedPicker(PickOutcome outcome) {
        this.outcome = outcome;
    }

    @Override
    public PickOutcome pickSubchannel(PickArgs args) {
        return outcome;
    }

    @Override
    public String toString() {
        // The text relies on the outcome's own toString.
        return "FixedPicker(" + outcome + ")";
    }
}

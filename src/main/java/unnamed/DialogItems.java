package unnamed;

/** The list part of an alert dialog's settings; the dialog code reads nothing from it yet. */
public class DialogItems {
}

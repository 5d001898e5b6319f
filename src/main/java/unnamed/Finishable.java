package unnamed;

/** Something TaskRunnable kind 11 tells to finish. */
public interface Finishable {
    void finish();
}

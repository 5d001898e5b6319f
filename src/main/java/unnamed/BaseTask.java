package unnamed;

public abstract class BaseTask extends CoreHelpers {

    public BaseTask() {
        super(0);
    }

    /**
     * Each subclass defines what reset restores. BaseTask sets nothing here.
     */
    public abstract void reset();
}

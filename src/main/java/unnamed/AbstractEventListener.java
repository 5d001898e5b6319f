/*
 * Base listener whose callbacks do nothing by default; handleUpdate and forwardStart are final and
 * pass their data to onUpdate and onStart, so subclasses override those.
 */
package unnamed;

public abstract class AbstractEventListener implements EventSink {
    @Override
    public void onReset() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public final void handleUpdate(EventData data) {
        this.onUpdate(data);
    }

    @Override
    public void onStop(EventData data) {

    }

    @Override
    public final void forwardStart(EventData data) {
        this.onStart(data);
    }

    @Override
    public void onUpdate(EventData eventData) {
    }
}

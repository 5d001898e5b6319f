package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the media sources. Each user (a SourceInfoListener) prepares the source, which is
 * prepared for real on the first one, then enables and disables it; the source is enabled (start)
 * while any user has it enabled, and released (releaseAll) when the last user detaches. New
 * timelines go to every user. Load events go through eventDispatcher, DRM events through
 * drmEventDispatcher.
 */
public abstract class BaseSource {
    public final ArrayList<SourceInfoListener> listeners = new ArrayList<>(1);
    public final HashSet<SourceInfoListener> enabledListeners = new HashSet<>(1);
    public final MediaSourceEventDispatcher eventDispatcher = new MediaSourceEventDispatcher(new CopyOnWriteArrayList(), 0, null);
    public final MediaSourceEventDispatcher drmEventDispatcher = new MediaSourceEventDispatcher(new CopyOnWriteArrayList(), 0, null);
    public boolean prepared;
    public Timeline timeline;
    public StreamConfig streamConfig;

    /** Prepares the source for real: load what is needed, then call refreshSourceInfo. */
    public abstract void prepareSourceInternal(TransferListener transferListener);

    /** Throws the error that keeps the source from giving a timeline, if any. */
    public abstract void release();

    /** Lets go of everything prepareSourceInternal set up. */
    public abstract void releaseAll();

    /** Called when the first user enables the source. */
    public void start() {
    }

    /** Called when the last user disables the source. */
    public void stop() {
    }

    public final void prepareSource(SourceInfoListener caller, TransferListener transferListener, StreamConfig streamConfig) {
        this.streamConfig = streamConfig;
        this.listeners.add(caller);
        if (!this.prepared) {
            this.prepared = true;
            this.enabledListeners.add(caller);
            prepareSourceInternal(transferListener);
        } else if (this.timeline != null) {
            enable(caller);
            caller.onSourceInfoRefreshed(this, this.timeline);
        }
    }

    public final void enable(SourceInfoListener caller) {
        boolean wasDisabled = this.enabledListeners.isEmpty();
        this.enabledListeners.add(caller);
        if (wasDisabled) {
            start();
        }
    }

    public final void disable(SourceInfoListener caller) {
        boolean wasEnabled = !this.enabledListeners.isEmpty();
        this.enabledListeners.remove(caller);
        if (wasEnabled && this.enabledListeners.isEmpty()) {
            stop();
        }
    }

    public final void detach(SourceInfoListener caller) {
        this.listeners.remove(caller);
        if (!this.listeners.isEmpty()) {
            disable(caller);
            return;
        }
        this.prepared = false;
        this.timeline = null;
        this.streamConfig = null;
        this.enabledListeners.clear();
        releaseAll();
    }

    /** Gives every user the new timeline. */
    public final void refreshSourceInfo(Timeline timeline) {
        this.timeline = timeline;
        for (SourceInfoListener listener : this.listeners) {
            listener.onSourceInfoRefreshed(this, timeline);
        }
    }

    public final void removeEventListener(Object listener) {
        removeListener(this.eventDispatcher, listener);
    }

    public final void removeDrmEventListener(Object listener) {
        removeListener(this.drmEventDispatcher, listener);
    }

    public static void removeListener(MediaSourceEventDispatcher dispatcher, Object listener) {
        Iterator iterator = dispatcher.listeners.iterator();
        while (iterator.hasNext()) {
            HandlerEventListener entry = (HandlerEventListener) iterator.next();
            if (entry.listener == listener) {
                dispatcher.listeners.remove(entry);
            }
        }
    }
}

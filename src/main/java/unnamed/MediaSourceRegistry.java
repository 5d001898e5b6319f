/*
 * Acts as a composite BaseSource that keeps child sources in a map keyed by Integer and passes
 * each lifecycle call on to every child. addSource gives a child its own SourceInfoListener and
 * ForwardingListener2, routes its media and DRM events through this registry's handler, and
 * prepares it at once, so handler and the inherited streamConfig must be set before any child is
 * added. start, stop and release act on each child, and releaseAll unhooks every listener and
 * empties the map. Subclasses supply timeline and source-info handling and may override the
 * pass-through time and index hooks.
 */
package unnamed;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MediaSourceRegistry extends BaseSource {
    /**
     * Handed unchanged to each child's prepareSource call in addSource.
     */
    public TransferListener dispatcher;
    public Handler handler;
    /**
     * Child entries keyed by the Integer id given to addSource, each value a SourceHolder.
     */
    public final HashMap sources = new HashMap();

    @Override
    public final void start() {
        for (SourceHolder sourceHolder : (Collection<SourceHolder>) this.sources.values()) {
            BaseSource baseSource = sourceHolder.source;
            SourceInfoListener sourceInfoListener = sourceHolder.sourceInfoListener;
            // The child is enabled with the same listener it was prepared with in addSource.
            baseSource.enable(sourceInfoListener);
        }
    }

    @Override
    public final void stop() {
        for (SourceHolder sourceHolder : (Collection<SourceHolder>) this.sources.values()) {
            BaseSource baseSource = sourceHolder.source;
            SourceInfoListener sourceInfoListener = sourceHolder.sourceInfoListener;
            baseSource.disable(sourceInfoListener);
        }
    }

    @Override
    public void release() {
        for (SourceHolder sourceHolder : (Collection<SourceHolder>) this.sources.values()) {
            // Only releases children; holders and listeners stay registered until releaseAll.
            sourceHolder.source.release();
        }
    }

    @Override
    public void releaseAll() {
        HashMap hashMap = this.sources;
        for (SourceHolder sourceHolder : (Collection<SourceHolder>) hashMap.values()) {
            BaseSource baseSource = sourceHolder.source;
            SourceInfoListener sourceInfoListener = sourceHolder.sourceInfoListener;
            ForwardingListener2 forwardingListener2 = sourceHolder.forwardingListener;
            // Detaching with the prepare-time listener and removing the forwarding listener from
            // both event lists undoes what addSource attached.
            baseSource.detach(sourceInfoListener);
            baseSource.removeEventListener(forwardingListener2);
            baseSource.removeDrmEventListener(forwardingListener2);
        }
        // Clearing the map lets the same keys be added again, since addSource rejects keys already
        // present.
        hashMap.clear();
    }

    public abstract TimelineInfo resolveTimeline(Object obj, TimelineInfo timelineInfo);

    /**
     * Identity default: a time of 5000 stays 5000 unless a subclass maps child time onto its own.
     */
    public long getAdjustedTimeUs(long timeUs, Object obj) {
        return timeUs;
    }

    public int getAdjustedIndex(int index, Object obj) {
        return index;
    }

    public final void addSource(Integer num, BaseSource baseSource) {
        HashMap hashMap = this.sources;
        // A key can be added once; adding key 3 twice fails this state check.
        CoreHelpers.checkStateBoolean(!hashMap.containsKey(num));
        SourceInfoListener sourceInfoListener = new SourceInfoListener(this, num);
        ForwardingListener2 forwardingListener2 = new ForwardingListener2(this, num);
        hashMap.put(num, new SourceHolder(baseSource, sourceInfoListener, forwardingListener2));
        Handler handler2 = this.handler;
        // Calling getClass on a null reference throws NullPointerException, so these calls check
        // handler, the child and its dispatchers before any listener is registered.
        handler2.getClass();
        baseSource.getClass();
        MediaSourceEventDispatcher eventDispatcher = baseSource.eventDispatcher;
        eventDispatcher.getClass();
        CopyOnWriteArrayList copyOnWriteArrayList = eventDispatcher.listeners;
        // Media events for this child are delivered on this registry's handler. The DRM entry
        // below uses the same handler.
        HandlerEventListener handlerEventListener = new HandlerEventListener();
        handlerEventListener.handler = handler2;
        handlerEventListener.listener = forwardingListener2;
        copyOnWriteArrayList.add(handlerEventListener);
        this.handler.getClass();
        MediaSourceEventDispatcher mediaSourceEventDispatcher = baseSource.drmEventDispatcher;
        mediaSourceEventDispatcher.getClass();
        CopyOnWriteArrayList copyOnWriteArrayList2 = mediaSourceEventDispatcher.listeners;
        HandlerEventListener listenerEntry = new HandlerEventListener();
        listenerEntry.handler = this.handler;
        listenerEntry.listener = forwardingListener2;
        copyOnWriteArrayList2.add(listenerEntry);
        TransferListener eventDispatcher2 = this.dispatcher;
        StreamConfig topicMap = this.streamConfig;
        // streamConfig must be non-null before a child is added; the child is prepared with it.
        CoreHelpers.checkNotNullState(topicMap);
        baseSource.prepareSource(sourceInfoListener, eventDispatcher2, topicMap);
        // A child stays enabled after preparing only while this registry has enabled listeners;
        // with none, it is disabled at once to match.
        if (!this.enabledListeners.isEmpty()) {
            return;
        }
        baseSource.disable(sourceInfoListener);
    }

    public abstract void onSourceInfo(Object obj, BaseSource baseSource, Timeline sourceInfo);
}

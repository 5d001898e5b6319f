package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hands player events to the analytics listeners: each event gets a fresh EventSource, is queued
 * and delivered to every listener in order (an event is a Callback that calls the listener's
 * method). queueTracker follows the player's media periods. Each player has one, made on first
 * use by of.
 */
public final class Analytics {
    private static final Map<ExoPlayer, Analytics> BY_PLAYER = new WeakHashMap<>();

    public final CopyOnWriteArraySet<MediaEventListener> listeners = new CopyOnWriteArraySet<>();
    public final ArrayDeque<Callback> queue = new ArrayDeque<>();
    public final PeriodQueueTracker queueTracker;
    public final ExoPlayer player;
    /** Delivers the queued events. */
    public final WorkerHolder.Worker flusher = this::flush;

    public Analytics(ExoPlayer player, PeriodQueueTracker queueTracker) {
        this.player = player;
        this.queueTracker = queueTracker;
    }

    public static synchronized Analytics of(ExoPlayer player) {
        return BY_PLAYER.computeIfAbsent(player, p -> new Analytics(p, new PeriodQueueTracker()));
    }

    public EventSource createEventTime() {
        return new EventSource(this.player.getPosition());
    }

    /** Queues event (eventId names it, e.g. 1009 audio format changed) and delivers the queue. */
    public void dispatch(EventSource eventTime, int eventId, Object event) {
        synchronized (this.queue) {
            this.queue.add((Callback) event);
        }
        flush();
    }

    public void flush() {
        while (true) {
            Callback event;
            synchronized (this.queue) {
                event = this.queue.poll();
            }
            if (event == null) {
                return;
            }
            for (MediaEventListener listener : this.listeners) {
                event.invoke(listener);
            }
        }
    }
}

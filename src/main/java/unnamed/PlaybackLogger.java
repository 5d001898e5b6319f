/*
 * Serves four separate roles over the same five fields, and the constructor picks the role. The
 * first is a press-twice-to-exit hint on a FrameLayout (show, hide, dpToPx). The second is a loop
 * that races staggered connection attempts from a CallChain on a Dispatcher pool (findConnection,
 * connectIfNeeded, cancelPending). The third is a disk cache with per-key locks (put2, get2,
 * getDiskCache), and the fourth is a per-session decoder event log. Each method casts the fields
 * to its own role's types, so it works only on an instance built by that role's constructor.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class PlaybackLogger implements DiskCache, CallExecutor {
   /**
    * Holds the parent FrameLayout, the CallChain, the KeyHasher, or a bare Object that serves only
    * as the lock for logging state, by role.
    */
   public final Object host;
   /**
    * Holds the exit Task, the Dispatcher, the cache directory, or the LinkedHashMap of EntryState
    * per normalized track name, by role.
    */
   public final Object partner;
   /**
    * Holds the hint TextView, the list of in-flight ConnectPlans, the LockPool of per-key locks,
    * or the LogFilter, by role.
    */
   public final Object store;
   /**
    * Holds the hint deadline in uptime milliseconds, the nanoTime of the next allowed connect
    * attempt, the maximum disk cache size, or the session counter matched against
    * RequestContext.id, by role.
    */
   public long stamp;
   /**
    * Holds the pending hide runnable, the deque that findConnection polls for CallOutcomes, the
    * lazily opened DiskStore, or the current SessionInfo, by role.
    */
   public Object active;

   /**
    * Builds the hint view hidden: 15sp centered text of at most two lines, on a rounded, mostly
    * opaque dark background. It is then added bottom-center, 48dp above the edge, at wrap-content
    * size. dpToPx already works here because host is assigned first.
    */
   public PlaybackLogger(FrameLayout host, Task onExit) {
      this.host = host;
      this.partner = onExit;
      TextView view = new TextView(host.getContext());
      view.setText(host.getContext().getString(R.string.native_movie_exit_hint));
      view.setTextColor(CollectionUtils2.getColor(host.getContext(), R.color.native_movie_text_primary));
      view.setTextSize(2, 15.0F);
      view.setTypeface(Typeface.create("sans-serif-medium", 0));
      view.setGravity(17);
      view.setIncludeFontPadding(true);
      view.setMaxLines(2);
      view.setEllipsize(TextUtils.TruncateAt.END);
      view.setMaxWidth(dpToPx(320.0F));
      view.setMinHeight(dpToPx(40.0F));
      view.setPadding(dpToPx(16.0F), 0, dpToPx(16.0F), 0);
      GradientDrawable drawable = new GradientDrawable();
      drawable.setShape(0);
      drawable.setCornerRadius(dpToPx(6.0F));
      drawable.setColor(Color.argb(217, 28, 28, 28));
      view.setBackground(drawable);
      view.setVisibility(8);
      store = view;
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
      params.gravity = 81;
      params.bottomMargin = dpToPx(48.0F);
      params.setMarginStart(dpToPx(20.0F));
      params.setMarginEnd(dpToPx(20.0F));
      host.addView((View) store, params);
   }

   /**
    * store starts empty, so the first findConnection pass always takes the connect branch,
    * whatever stamp holds.
    */
   public PlaybackLogger(CallChain chain, Dispatcher dispatcher) {
      this.host = chain;
      this.partner = dispatcher;
      stamp = Long.MIN_VALUE;
      store = new CopyOnWriteArrayList<>();
      active = new LinkedBlockingDeque<>();
   }

   /**
    * active stays null until getDiskCache opens the store on first use.
    */
   public PlaybackLogger(File directory, long maxSize) {
      store = new LockPool();
      this.partner = directory;
      this.stamp = maxSize;
      host = new KeyHasher();
   }

   /**
    * With stamp at 0 and active null, isCurrent stays false until startSession runs.
    */
   public PlaybackLogger() {
      host = new Object();
      partner = new LinkedHashMap<>();
      store = new LogFilter();
   }

   /**
    * Returns null when the entry carries no TrackFormat, and each caller then skips creating an
    * event.
    */
   public static DecoderInfo buildEntry(ResultEntry entry, String name, RequestContext context) {
      TrackFormat format = (TrackFormat) entry.value;
      if (format != null) {
         return new DecoderInfo(name, entry.label, format, entry.time, new SessionInfo(context));
      }
      return null;
   }

   /**
    * Each call bumps the session counter, so only contexts whose id equals the new value pass
    * isCurrent, and older events fail isValid. Clearing the track states and every LogFilter field
    * restarts duplicate detection and the decoder record cap.
    */
   public void startSession(DisplayInfo info) {
      synchronized (host) {
         stamp += 1L;
         String uuid = UUID.randomUUID().toString();
         String sessionId = StringUtils.take(12, uuid.replace("-", ""));
         active = new SessionInfo(sessionId, info.width, info.height);
         ((LinkedHashMap) partner).clear();
         LogFilter filter = (LogFilter) this.store;
         filter.keys.clear();
         filter.records.clear();
         filter.nextId = 0L;
         filter.count = 0;
         filter.overflowed = false;
         filter.suppressionLogged = false;
      }
   }

   /**
    * Cancels every in-flight attempt, and any retry plan an attempt offers goes to the tail of the
    * chain's deferred queue. The copy-on-write iterator walks a snapshot, and the list is emptied
    * afterwards.
    */
   public void cancelPending() {
      CopyOnWriteArrayList pending = (CopyOnWriteArrayList) this.store;
      Iterator iterator = pending.iterator();
      while (iterator.hasNext()) {
         ConnectPlan call = (ConnectPlan) iterator.next();
         call.cancel();
         ConnectPlan retry = call.retry();
         if (retry == null) {
            continue;
         }
         ((CallChain) host).deferred.addLast(retry);
      }
      pending.clear();
   }

   /**
    * Loops while attempts are in flight or the chain can acquire another. A new attempt starts
    * only when nothing is in flight or the 250 ms stagger has passed; otherwise the loop waits on
    * the outcome deque for the rest of the stagger. IOExceptions are collected, with later ones
    * suppressed onto the first, which is thrown when the loop ends. Any other throwable escapes at
    * once.
    */
   @Override
   public PendingWrite findConnection() {
      try {
         IOException firstFailure = null;
         try {
            while (!((CopyOnWriteArrayList) this.store).isEmpty() || ((CallChain) host).acquire(null)) {
               if (((CallChain) host).call.canceled) {
                  throw new IOException("Canceled");
               }
               ClockFunction clock = ((Dispatcher) this.partner).clock;
               long now = System.nanoTime();
               // For example, if the last attempt set stamp to now0 + 250,000,000, a pass 100 ms
               // later with one attempt in flight gets waitNanos of 150,000,000 and polls for at
               // most 150 ms.
               long waitNanos = stamp - now;
               CallOutcome outcome;
               if (!((CopyOnWriteArrayList) this.store).isEmpty() && waitNanos > 0L) {
                  outcome = null;
               } else {
                  outcome = connectIfNeeded();
                  waitNanos = 250000000L;
                  stamp = now + 250000000L;
               }
               if (outcome == null) {
                  TimeUnit unit = TimeUnit.NANOSECONDS;
                  CopyOnWriteArrayList pending = (CopyOnWriteArrayList) this.store;
                  // Polling only while attempts are in flight avoids blocking when nothing can
                  // report. A received outcome's call is removed from the in-flight list.
                  if (!pending.isEmpty() && (outcome = (CallOutcome) ((LinkedBlockingDeque) active).poll(waitNanos, unit)) != null) {
                     pending.remove(outcome.call);
                  } else {
                     outcome = null;
                  }
                  if (outcome == null) {
                     continue;
                  }
               }
               ConnectPlan next = outcome.nextCall;
               // An outcome with neither a next call nor a failure wins, and its siblings are
               // cancelled first. completeConnect may still yield a next call or a failure, which
               // then falls through to the handling below.
               if (next == null && outcome.failure == null) {
                  cancelPending();
                  if (!outcome.call.isTerminal()) {
                     outcome = outcome.call.completeConnect();
                  }
                  if (outcome.nextCall == null && outcome.failure == null) {
                     return outcome.call.handleSuccess();
                  }
               }
               Throwable failure = outcome.failure;
               if (failure != null) {
                  if (!(failure instanceof IOException)) {
                     throw failure;
                  }
                  if (firstFailure == null) {
                     firstFailure = (IOException) failure;
                  } else {
                     Checks.addSuppressed(firstFailure, failure);
                  }
               }
               ConnectPlan nextCall = outcome.nextCall;
               // A follow-up plan goes to the front of the deferred queue, ahead of the retries
               // that cancelPending appends to the tail.
               if (nextCall != null) {
                  ((CallChain) host).deferred.addFirst(nextCall);
               }
            }
         } finally {
            // Runs on every exit, including the winning return, so no attempt is left in flight
            // after this call.
            cancelPending();
         }
         throw firstFailure;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public CallChain getClient() {
      return (CallChain) host;
   }

   /**
    * Acts only for the current session, under the host lock, and creates the track's state on
    * first use. A negative time is stored as 0, and an empty trimmed label as "<unknown>". The new
    * entry becomes pending and takes the stored snapshot's value and cached flag, and the snapshot
    * is then cleared. The event is dispatched after the lock is released.
    */
   public void recordResult(RequestContext context, String name, String rawLabel, long time) {
      AtomicLong sequence = CodecFormatter.idCounter;
      String key = CodecFormatter.normalizeName(name);
      String trimmed = StringUtils.trim(rawLabel).toString();
      String label = trimmed.length() == 0 ? "<unknown>" : trimmed;
      DataSupplier event;
      synchronized (host) {
         boolean current = isCurrent(context);
         event = null;
         if (current) {
            LinkedHashMap states = (LinkedHashMap) this.partner;
            Object stateObject = states.get(key);
            if (stateObject == null) {
               stateObject = new EntryState();
               states.put(key, stateObject);
            }
            EntryState state = (EntryState) stateObject;
            long safeTime = 0L;
            if (time >= 0L) {
               safeTime = time;
            }
            SnapshotState snapshot = state.snapshot;
            Object value;
            if (snapshot != null) {
               value = snapshot.value;
            } else {
               value = null;
            }
            boolean cached;
            if (snapshot != null && snapshot.cached) {
               cached = true;
            } else {
               cached = false;
            }
            ResultEntry entry = new ResultEntry(label, safeTime, value, cached);
            state.pending = entry;
            state.snapshot = null;
            // An event is built only from a snapshot value not marked cached. For example, after
            // recordMiss stores a cached snapshot, the next result gets cached = true and logs
            // nothing.
            if (value == null || cached) {
               entry = null;
            }
            if (entry != null) {
               DecoderInfo info = buildEntry(entry, key, context);
               if (info != null) {
                  event = createEvent(info, context);
               }
            }
         }
      }
      if (event != null) {
         CodecFormatter.dispatchExecutor.execute(new DispatchRunnable3(this, 11, event));
      }
   }

   /**
    * Acts only when the track's pending entry matches rawLabel after trimming, ignoring case; any
    * other label leaves the state alone. On a match the entry is taken for logging and pending is
    * cleared. Its value is also kept as a cached snapshot when none exists, so the next
    * recordResult for that track stays silent.
    */
   public void recordMiss(RequestContext context, String name, String rawLabel) {
      AtomicLong sequence = CodecFormatter.idCounter;
      String key = CodecFormatter.normalizeName(name);
      DataSupplier event;
      synchronized (host) {
         boolean current = isCurrent(context);
         event = null;
         if (current) {
            EntryState state = (EntryState) ((LinkedHashMap) partner).get(key);
            if (state != null) {
               ResultEntry pending = state.pending;
               ResultEntry entry;
               if (pending == null || !pending.label.equalsIgnoreCase(StringUtils.trim(rawLabel).toString())) {
                  entry = null;
               } else {
                  entry = state.takeEntry();
                  if (state.snapshot == null) {
                     Object value = pending.value;
                     if (value != null) {
                        state.snapshot = new SnapshotState(value, true);
                     }
                  }
                  state.pending = null;
               }
               if (entry != null) {
                  DecoderInfo info = buildEntry(entry, key, context);
                  if (info != null) {
                     event = createEvent(info, context);
                  }
               }
            }
         }
      }
      if (event != null) {
         CodecFormatter.dispatchExecutor.execute(new DispatchRunnable3(this, 11, event));
      }
   }

   /**
    * The decoder rawLabel of name was released: as recordMiss, its pending entry is logged once.
    */
   public void startSession(RequestContext context, String name, String rawLabel) {
      recordMiss(context, name, rawLabel);
   }

   /**
    * Builds a dedup key from the normalized track name, the case-normalized label, the lower-cased
    * MIME type and codecs (null becomes ""), the width and the height, joined with NUL separators.
    * A key found in filter.keys or on an existing record yields null, and so does a new key once
    * the decoder cap and the single suppression record are used up.
    */
   public DataSupplier createEvent(DecoderInfo info, RequestContext context) {
      LogFilter filter = (LogFilter) this.store;
      AtomicLong sequence = CodecFormatter.idCounter;
      String name = info.track;
      String label = info.codecName;
      TrackFormat format = info.format;
      String mimeType = format.mimeType;
      String codecs = format.codecs;
      int width = format.width;
      int height = format.height;
      String normalizedName = CodecFormatter.normalizeName(name);
      String trimmedLabel = StringUtils.trim(label).toString();
      Locale locale = Locale.ROOT;
      String lowerLabel = StringPadder.normalizeCase(locale, trimmedLabel, locale);
      String lowerMime;
      // Locale.ROOT keeps lower-casing independent of the device locale, so "Video/AVC" becomes
      // "video/avc".
      if (mimeType != null) {
         lowerMime = mimeType.toLowerCase(locale);
      } else {
         lowerMime = null;
      }
      if (lowerMime == null) {
         lowerMime = "";
      }
      String lowerCodecs;
      if (codecs != null) {
         lowerCodecs = codecs.toLowerCase(locale);
      } else {
         lowerCodecs = null;
      }
      if (lowerCodecs == null) {
         lowerCodecs = "";
      }
      Object[] parts = new Object[6];
      parts[0] = normalizedName;
      parts[1] = lowerLabel;
      parts[2] = lowerMime;
      parts[3] = lowerCodecs;
      parts[4] = width;
      parts[5] = height;
      String recordKey = CollectionUtils.join(CollectionOps.listOf(parts), "\0", null, 62);
      long requestId = context.id;
      LinkedHashMap records = filter.records;
      LogRecord record;
      if (!filter.keys.contains(recordKey)) {
         // Each distinct key is recorded once.
         boolean duplicate = false;
         Collection values = records.values();
         if (!values.isEmpty()) {
            Iterator iterator = values.iterator();
            while (iterator.hasNext()) {
               if (((LogRecord) iterator.next()).key.equals(recordKey)) {
                  duplicate = true;
                  break;
               }
            }
         }
         if (duplicate) {
            record = null;
         } else {
            Collection allRecords = records.values();
            DecoderPolicy decoder = DecoderPolicy.DECODER;
            int decoders = 0;
            if (!allRecords.isEmpty()) {
               Iterator iterator = allRecords.iterator();
               while (iterator.hasNext()) {
                  // Counts the existing decoder records. A count wrapping past Integer.MAX_VALUE
                  // is reported as an ArithmeticException instead of going negative.
                  if (((LogRecord) iterator.next()).kind == decoder && ++decoders < 0) {
                     throw new ArithmeticException("Count overflow has happened.");
                  }
               }
            }
            // Past 16 decoder records, a single suppression record is added instead.
            if (filter.count + decoders < 16) {
               // Ids are pre-incremented from nextId, which startSession resets to 0, so the first
               // record of a session gets id 1.
               long id = 1L + filter.nextId;
               filter.nextId = id;
               record = new LogRecord(id, requestId, recordKey, decoder);
               records.put(id, record);
            } else if (!filter.overflowed && !filter.suppressionLogged) {
               long id = 1L + filter.nextId;
               filter.nextId = id;
               DecoderPolicy suppression = DecoderPolicy.SUPPRESSION;
               record = new LogRecord(id, requestId, "", suppression);
               records.put(id, record);
               filter.suppressionLogged = true;
            } else {
               record = null;
            }
         }
      } else {
         record = null;
      }
      if (record == null) {
         return null;
      }
      // Ordinal 0 yields a decoder log built from info; ordinal 1 yields a suppression log tied to
      // the request's session.
      int ordinal = record.kind.ordinal();
      if (ordinal != 0) {
         if (ordinal == 1) {
            SessionInfo session = new SessionInfo(context);
            return new PendingSuppressionLog(session, record);
         }
         Preconditions.noWhenBranchMatched();
         return null;
      }
      return new PendingDecoderLog(info, record);
   }

   /**
    * Converts dp to pixels with unit 1 (dip) against the host's display metrics, then rounds. At
    * density 2.0, 16dp gives 32px.
    */
   public int dpToPx(float dp) {
      return MathUtils.roundToInt(TypedValue.applyDimension(1, dp, ((FrameLayout) host).getResources().getDisplayMetrics()));
   }

   /**
    * holdCount rises under the pool's monitor before the key lock is taken, and the finally block
    * releases through the pool. An existing entry is left untouched. A true encoder result commits
    * the file; if encoding throws, an uncommitted edit is aborted and the error is rethrown. An
    * IOException is only logged, so callers never see write failures.
    */
   @Override
   public void put2(Key key, CacheWriter writer) {
      String safeKey = ((KeyHasher) host).getSafeKey(key);
      LockPool locker = (LockPool) this.store;
      LockEntry lock;
      synchronized (locker) {
         lock = locker.locks.get(safeKey);
         if (lock == null) {
            lock = locker.createLock();
            locker.locks.put(safeKey, lock);
         }
         lock.holdCount++;
      }
      lock.lock.lock();
      try {
         if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
            Log.v("DiskLruCacheWrapper", "Put: Obtained: " + safeKey + " for for Key: " + key);
         }
         Editor editor;
         try {
            DiskStore cache = getDiskCache();
            if (cache.get(safeKey) != null) {
               return;
            }
            editor = cache.edit(safeKey);
            if (editor == null) {
               throw new IllegalStateException("Had two simultaneous puts for: ".concat(safeKey));
            }
            try {
               File file = editor.getFile();
               if (writer.encoder.encode(writer.data, file, writer.options)) {
                  DiskStore.complete((DiskStore) editor.owner, editor, true);
                  editor.committed = true;
               }
            } catch (Throwable e) {
               if (!editor.committed) {
                  try {
                     editor.abort();
                  } catch (IOException ignored) {
                  }
               }
               throw e;
            }
            if (editor.committed) {
               return;
            }
         } catch (IOException e) {
            if (Log.isLoggable("DiskLruCacheWrapper", 5)) {
               Log.w("DiskLruCacheWrapper", "Unable to put to disk cache", e);
            }
            return;
         }
         try {
            // Reached only when the encoder returned false. The uncommitted edit is aborted, and a
            // failure to abort is ignored.
            editor.abort();
         } catch (IOException ignored) {
         }
      } finally {
         ((LockPool) this.store).unlock(safeKey);
      }
   }

   /**
    * Opens the store from the cache directory and maximum size on first use. It is synchronized,
    * so concurrent first calls open it once. If open throws, active stays null and the next call
    * tries again.
    */
   public synchronized DiskStore getDiskCache() throws IOException {
      if ((DiskStore) active == null) {
         active = DiskStore.open((File) partner, stamp);
      }
      return (DiskStore) active;
   }

   @Override
   public File get2(Key key) {
      String safeKey = ((KeyHasher) host).getSafeKey(key);
      if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
         Log.v("DiskLruCacheWrapper", "Get: Obtained: " + safeKey + " for for Key: " + key);
      }
      try {
         TaggedValue value = getDiskCache().get(safeKey);
         if (value != null) {
            return ((File[]) value.value)[0];
         }
      } catch (IOException e) {
         if (Log.isLoggable("DiskLruCacheWrapper", 5)) {
            Log.w("DiskLruCacheWrapper", "Unable to get from disk cache", e);
         }
      }
      return null;
   }

   /**
    * Example with the hint hidden: a press at uptime 10,000 ms sets the deadline to 12,000 and
    * shows the hint. A press at 11,500 then hides it and runs the exit task, while a press at
    * 12,100 just shows it again.
    */
   public void show() {
      long now = SystemClock.uptimeMillis();
      // A second press while the hint is still showing exits.
      if (now <= stamp) {
         hide();
         ((Task) this.partner).invoke();
         return;
      }
      long deadline = now + 2000L;
      View view = (FrameLayout) this.host;
      stamp = deadline;
      ((TextView) store).setVisibility(0);
      TaskRunnable previous = (TaskRunnable) this.active;
      if (previous != null) {
         view.removeCallbacks(previous);
      }
      TaskRunnable runnable = new TaskRunnable(20, this);
      this.active = runnable;
      long delay = deadline - SystemClock.uptimeMillis();
      // The delay is the time left to the deadline, clamped to 0 in case the clock has already
      // passed it.
      view.postDelayed(runnable, delay < 0L ? 0L : delay);
   }

   /**
    * Resetting stamp to 0 makes the next press open a new two-second window.
    */
   public void hide() {
      TaskRunnable runnable = (TaskRunnable) this.active;
      if (runnable != null) {
         ((FrameLayout) host).removeCallbacks(runnable);
      }
      this.active = null;
      stamp = 0L;
      ((TextView) store).setVisibility(8);
   }

   /**
    * Does the same session check and state lookup as recordResult. EntryState.update decides from
    * the new format, the enabled flag and the detail whether an entry is due; only then is an
    * event built, and it is dispatched outside the lock.
    */
   public void recordValue(RequestContext context, String name, Format value, Boolean enabled, String detail) {
      AtomicLong sequence = CodecFormatter.idCounter;
      String key = CodecFormatter.normalizeName(name);
      DataSupplier event;
      synchronized (host) {
         boolean current = isCurrent(context);
         event = null;
         if (current) {
            LinkedHashMap states = (LinkedHashMap) this.partner;
            Object stateObject = states.get(key);
            if (stateObject == null) {
               stateObject = new EntryState();
               states.put(key, stateObject);
            }
            ResultEntry entry = ((EntryState) stateObject).update(new TrackFormat(value), enabled, detail);
            if (entry != null) {
               DecoderInfo info = buildEntry(entry, key, context);
               if (info != null) {
                  event = createEvent(info, context);
               }
            }
         }
      }
      if (event != null) {
         CodecFormatter.dispatchExecutor.execute(new DispatchRunnable3(this, 11, event));
      }
   }

   /**
    * True only after startSession has set a SessionInfo, and only when the context's id equals the
    * session counter. Every caller in this class holds the host lock.
    */
   public boolean isCurrent(RequestContext context) {
      return (SessionInfo) active != null && stamp == context.id;
   }

   /**
    * An event stays valid only while the session counter equals its record's requestId and the
    * record stored under its id is equal to it. startSession clears the records, so events from
    * before a restart fail.
    */
   public boolean isValid(DataSupplier event) {
      boolean valid;
      synchronized (host) {
         if (stamp == event.getData().requestId) {
            LogFilter filter = (LogFilter) this.store;
            LogRecord record = event.getData();
            if (Intrinsics.areEqual(filter.records.get(record.id), record)) {
               valid = true;
            } else {
               valid = false;
            }
         } else {
            valid = false;
         }
      }
      return valid;
   }

   /**
    * Starts at most one attempt, and only when the chain can acquire one. A terminal plan is
    * returned at once as an outcome, and a connect exception becomes a FailedCall whose result is
    * returned. Otherwise the plan joins the in-flight list and runs on the dispatcher pool with no
    * delay. The null result tells findConnection to wait on the outcome deque.
    */
   public CallOutcome connectIfNeeded() {
      CallChain chain = (CallChain) this.host;
      if (chain.acquire(null)) {
         ConnectPlan call;
         try {
            call = chain.connect();
         } catch (Throwable e) {
            call = new FailedCall(e);
         }
         if (call.isTerminal()) {
            return new CallOutcome(call, null, 6);
         }
         if (call instanceof FailedCall) {
            return ((FailedCall) call).result;
         }
         ((CopyOnWriteArrayList) store).add(call);
         String taskName = "OkHttp connect " + chain.address.url.host;
         ((Dispatcher) partner).getThreadPool().schedule(new RequestWithStringBody(taskName, call, this), 0L);
      }
      return null;
   }

   /**
    * Rethrows any throwable unchecked, because the cast to T is erased. The RuntimeException
    * return type lets callers write throw sneakyThrow(t).
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

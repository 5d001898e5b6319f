/*
 * Packs a receiver, an argument and a case number into one Task whose invoke() runs the matching
 * deferred action: sharing a log file through a chooser, HTTP/2 stream and settings callbacks,
 * switching the proxy runtime to ready, rebuilding the movie home screen's sections, closing the
 * settings overlay, or forwarding a value to a callback or handler. The creator picks the case and
 * must pass a receiver and argument of the types that case casts to; a wrong pairing fails with
 * ClassCastException only when invoke() runs. Case 2 schedules a case 3 instance itself, and the
 * two share one ValueHolder that carries the merged settings from the reader task to the listener.
 * Every case that completes returns Unit2.INSTANCE.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cloud.lazycat.app.movie.tv.R;

import com.tencent.mmkv.MMKV;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

/** Runs one of several deferred actions, chosen by {@code caseIndex}. */
public final class DispatchLambda implements Task {
  /**
   * Object the chosen case acts on; its type depends on caseIndex, and for case 4 it holds the
   * proxy token string.
   */
  public final Object receiver;
  /**
   * Second input for the chosen case, cast to whatever that case expects; for case 4 it is the
   * proxy base address.
   */
  public final Object argument;
  /**
   * Selects the action in invoke(); 0 to 10 have their own cases and any other value falls to the
   * default, which posts to the player's handler.
   */
  public final int caseIndex;

  public DispatchLambda(Object receiver, int caseIndex, Object argument) {
    this.caseIndex = caseIndex;
    this.receiver = receiver;
    this.argument = argument;
  }

  /**
   * Fixes caseIndex at 4: path is stored as argument and read there as the proxy base, and
   * activity is stored as receiver and read there as the proxy token.
   */
  public DispatchLambda(String path, String activity) {
    caseIndex = 4;
    this.argument = path;
    this.receiver = activity;
  }

  @Override
  public Object invoke() {
    // Filled only by case 2 when the settings size changes while streams are open; i is reused as
    // a counter by cases 2, 6 and 7, each starting from 0.
    Http2Stream[] streamsToNotify = null;
    int i = 0;
    switch (caseIndex) {
      case 0: {
        LogUploadResultHandler2 receiver = (LogUploadResultHandler2) this.receiver;
        String it = (String) argument;
        Unit2 unit = Unit2.INSTANCE;
        AppContext activity = receiver.activity;
        Object result;

        // Every share step runs inside try, so a missing file, a path FileProvider rejects or a
        // failing startActivity becomes a ResultFailure instead of propagating.
        try {
          File file = new File(it);
          // Rejects missing paths and directories; the exception is caught below and ends in the
          // failure toast.
          if (!file.isFile()) {
            throw new IllegalArgumentException(("Log file does not exist: " + it).toString());
          }
          // The content URI uses the authority packageName + ".fileprovider"; getUriForFile throws
          // if no provider with that authority covers this file, which also lands in the catch.
          Uri publicLogUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
          String guessedType = URLConnection.guessContentTypeFromName(file.getName());
          // Falls back to application/octet-stream when the name gives no known type, for example
          // a file name without an extension.
          String contentType = guessedType == null ? "application/octet-stream" : guessedType;

          Intent builder = new Intent("android.intent.action.SEND");
          builder.setType(contentType);
          builder.putExtra("android.intent.extra.STREAM", publicLogUri);
          // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, letting the app picked in the chooser
          // read the content URI.
          builder.addFlags(1);
          activity.startActivity(Intent.createChooser(builder, activity.getString(R.string.upload_log_open_file)));
          result = unit;
        } catch (Throwable e) {
          result = new ResultFailure(e);
        }
        // A non-null error means the share failed: it is logged under the HportalUploadLog tag and
        // the upload_log_open_file_failed text is shown as a toast, while the case still returns
        // normally.
        Throwable error = ResultUtils.exceptionOrNull(result);
        if (error != null) {
          MediaUtils.createWithUrl("HportalUploadLog").debug("share local log failed", error);
          CharSequence text = activity.getText(R.string.upload_log_open_file_failed);
          ByteBufferCodec.showToast(activity, text);
        }
        return unit;
      }
      case 1: {
        // Hands a newly opened stream to the connection's listener; if the listener throws
        // IOException the failure is logged at level 4 and the stream is closed with
        // PROTOCOL_ERROR, and an IOException from that close is ignored.
        Http2Connection connection = (Http2Connection) this.receiver;
        Http2Stream stream = (Http2Stream) argument;
        try {
          // lets the checked catch below compile
          if (false)
            throw (IOException) null;
          connection.listener.onStream(stream);
        } catch (IOException e) {
          Platform platform = Platform.INSTANCE;
          Platform.INSTANCE.log(4, e, "Http2Connection.Listener failure for " + connection.connectionName);
          try {
            if (false)
              throw (IOException) null;
            stream.close(ErrorCode.PROTOCOL_ERROR, e);
          } catch (IOException unused) {
          }
        }
        return Unit2.INSTANCE;
      }
      case 2: {
        Http2ReaderTask receiver2 = (Http2ReaderTask) this.receiver;
        Settings peerSettings = (Settings) this.argument;
        // This holder outlives the locks: the case 3 task scheduled below reads the merged
        // settings from it later.
        ValueHolder settings = new ValueHolder();
        Http2Connection connection = receiver2.connection;
        long delta;
        // The writer lock is taken before the connection lock, so the new peer settings are
        // installed and acknowledged together while the writer is held.
        synchronized (connection.writer) {
          synchronized (connection) {
            Settings previous = connection.peerSettings;
            Settings merged = new Settings();
            // Copy every set value, first the current ones, then the peer's.
            for (int id = 0; id < 10; id++) {
              // Bit id of the set mask marks setting id as present; ids 0 to 9 are checked, and
              // since the peer's loop runs second, a shared id keeps the peer's value, e.g. both
              // having id 4 leaves the peer's id 4 in merged.
              if ((1 << id & previous.set) != 0) {
                merged.put(id, previous.values[id]);
              }
            }
            for (int id = 0; id < 10; id++) {
              if ((1 << id & peerSettings.set) != 0) {
                merged.put(id, peerSettings.values[id]);
              }
            }
            settings.value = merged;
            // Change in merged.size() against the previous settings, e.g. 100 before and 150 after
            // gives 50; only a non-zero change with open streams takes a snapshot of the streams
            // to adjust.
            delta = (long) merged.size() - previous.size();
            if (delta != 0L && !connection.streams.isEmpty()) {
              streamsToNotify = (Http2Stream[]) connection.streams.values().toArray(new Http2Stream[0]);
            }
            Settings applied = (Settings) settings.value;
            connection.peerSettings = applied;
            // The listener is told through a separate case 3 task on the connection's task runner,
            // not from inside these locks.
            TaskScheduler.schedule(connection.taskRunner, connection.connectionName + " onSettings", 0L, new DispatchLambda(connection, 3, settings), 6);
          }

          try {
            if (false)
              throw (IOException) null;

            // Acknowledges the merged settings; an IOException here closes the whole connection
            // with PROTOCOL_ERROR as both error codes.
            connection.writer.ackSettings((Settings) settings.value);
          } catch (IOException e) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            connection.close(errorCode, errorCode, e);
          }
        }
        // The snapshotted streams are adjusted after both connection locks are released, each
        // under its own monitor; waiters on a stream are woken only when delta is positive, i.e.
        // its window grew.
        if (streamsToNotify != null) {
          int length = streamsToNotify.length;
          for (; i < length; i++) {
            Http2Stream element = streamsToNotify[i];
            synchronized (element) {
              element.window = element.window + delta;
              if (delta > 0L) {
                element.notifyAll();
              }
            }
          }
        }
        return Unit2.INSTANCE;
      }
      case 3: {
        // Delivers the settings that case 2 merged, read from the shared ValueHolder, to the
        // connection's listener.
        Http2Connection connection2 = (Http2Connection) this.receiver;
        ValueHolder settings = (ValueHolder) this.argument;
        connection2.listener.onSettings(connection2, (Settings) settings.value);
        return Unit2.INSTANCE;
      }
      case 4: {
        String proxyBase = (String) this.argument;
        String proxyToken = (String) this.receiver;
        // Marks the hportal proxy active and no longer pending before the base and token are
        // stored.
        ProxyRuntimeController.hportalActive = true;
        ProxyRuntimeController.hportalPending = false;
        String origin = "";
        Object parsed;
        // A malformed base makes new URI throw; the failure becomes a null uri below and origin
        // stays empty.
        try {
          parsed = new URI(proxyBase);
        } catch (Throwable e) {
          parsed = new ResultFailure(e);
        }
        URI uri = (URI) (parsed instanceof ResultFailure ? null : parsed);
        if (uri != null) {
          String scheme = uri.getScheme();
          if (scheme != null) {
            String authority = uri.getRawAuthority();
            if (authority != null) {
              origin = new Uri.Builder().scheme(scheme).encodedAuthority(authority).build().toString();
            }
          }
        }
        // Without a usable origin (parse failure, no scheme or no authority) the raw base is
        // stored with trailing '/' trimmed, so abc/ is stored as abc.
        ProxyRuntimeController.proxyBase = StringUtils.isEmpty(origin) ? StringUtils.trimTrailing(proxyBase, '/') : origin;
        ProxyRuntimeController.proxyToken = proxyToken;
        // Clears the logged, invalidated and probe flags so the new base and token start from a
        // fresh runtime state.
        ProxyRuntimeController.runtimeLogged = false;
        ProxyRuntimeController.proxyInvalidated = false;
        ProxyRuntimeController.probeRunning = false;
        // Any pending timeout job is cancelled and dropped before READY is published with the
        // stored base and token.
        kotlinx.coroutines.Job timeoutJob = ProxyRuntimeController.timeoutJob;
        if (timeoutJob != null) {
          timeoutJob.cancel(null);
        }

        ProxyRuntimeController.timeoutJob = null;
        ProxyRuntimeController.setState(new RuntimeState(RuntimeStatus.READY, ProxyRuntimeController.proxyBase, ProxyRuntimeController.proxyToken));
        return Unit2.INSTANCE;
      }
      case 5: {
        NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.receiver;
        UpdatePrompt result = (UpdatePrompt) this.argument;
        // autoUpdater must already be initialized; otherwise an uninitialized-property exception
        // is thrown and nothing else in this case runs.
        if (activity.autoUpdater == null) {
          Intrinsics.throwUninitializedPropertyAccessException("autoUpdater");
          throw null;
        }
        UpdateInfo updateInfo = result.info;
        // When the prompt carries update info, its key is passed to the MMKV store before the
        // update overlay is closed.
        if (updateInfo != null) {
          MMKV.c().e(updateInfo.key);
        }
        activity.closeUpdateOverlay();
        return Unit2.INSTANCE;
      }
      case 6: {
        NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.receiver;
        NativeMovieHomeResult result2 = (NativeMovieHomeResult) this.argument;
        NativeMovieHomeAdapter adapter = activity.homeAdapter;
        if (adapter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
          throw null;
        }
        Iterable freshSections = result2.sections;
        Set failedSections = result2.failedSections;
        ArrayList previousSections = adapter.pages;
        List sectionOrder = SectionOrder.IDS;
        // Both lookup maps are sized from mapCapacity of their list size, raised to at least 16.
        int previousCapacity = MapSizing.mapCapacity(CollectionSizes.sizeOrDefault(previousSections));
        int minCapacity = 16;
        int oldCapacity = previousCapacity < 16 ? 16 : previousCapacity;
        LinkedHashMap oldSectionById = new LinkedHashMap<>(oldCapacity);
        int size = previousSections.size();
        // Indexes the sections now on screen by id; if two share an id, the later one wins.
        while (i < size) {
          Object element = previousSections.get(i);
          i++;
          oldSectionById.put(((SectionItem) element).id, element);
        }

        int freshCapacity = MapSizing.mapCapacity(CollectionSizes.sizeOrDefault(freshSections));
        int newCapacity = freshCapacity >= 16 ? freshCapacity : minCapacity;
        LinkedHashMap freshSectionById = new LinkedHashMap<>(newCapacity);
        for (Object element : freshSections) {
          freshSectionById.put(((SectionItem) element).id, element);
        }

        // Keep the old section where loading failed, otherwise take the fresh one.
        Iterable ids = SectionOrder.IDS;
        ArrayList merged = new ArrayList<>();
        for (String id : (Iterable<String>) ids) {
          SectionItem newSection = (SectionItem) (failedSections.contains(id) ? oldSectionById.get(id) : freshSectionById.get(id));
          // An id with no entry in the chosen map is skipped, so a section absent from the fresh
          // result disappears unless its load failed and an old copy exists.
          if (newSection != null) {
            merged.add(newSection);
          }
        }

        adapter.setSections(merged);
        return Unit2.INSTANCE;
      }
      case 7: {
        NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.receiver;
        NativeMoviePage continuePage = (NativeMoviePage) this.argument;
        NativeMovieHomeAdapter adapter2 = activity.homeAdapter;
        if (adapter2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
          throw null;
        }
        List continueItems = continuePage.items;
        ArrayList sections = adapter2.pages;
        int size = sections.size();
        // Counts sections passed before the one with id "continue"; if none has that id,
        // existingIndex ends as -1.
        int existingIndex = 0;
        int index = 0;
        while (true) {
          if (index >= size) {
            existingIndex = -1;
            break;
          }
          Object target = sections.get(index);
          index++;
          if (Intrinsics.areEqual(((SectionItem) target).id, "continue")) {
            break;
          }
          existingIndex++;
        }
        if (existingIndex >= 0) {
          // An empty continue page removes the existing continue section; otherwise that section
          // is rebuilt with the new items while keeping its id, title and home section.
          if (continueItems.isEmpty()) {
            ArrayList remaining = new ArrayList<>();
            int count = sections.size();
            int position = 0;
            while (position < count) {
              Object element = sections.get(position);
              position++;
              // i tracks the position from 0; a negative value means the int counter overflowed
              // and throws instead of comparing wrong indexes.
              int next = i + 1;
              if (i < 0) {
                CollectionOps.throwIndexOverflow();
                throw null;
              }
              if (i != existingIndex) {
                remaining.add(element);
              }
              i = next;
            }
            adapter2.setSections(remaining);
          } else {
            ArrayList updated = new ArrayList<>(CollectionSizes.sizeOrDefault(sections));
            int count = sections.size();
            int position = 0;
            while (position < count) {
              Object element = sections.get(position);
              position++;
              int next = i + 1;
              if (i < 0) {
                CollectionOps.throwIndexOverflow();
                throw null;
              }
              SectionItem section = (SectionItem) element;
              if (i == existingIndex) {
                String id = section.id;
                String title = section.title;
                HomeSection homeSection = section.section;
                section = new SectionItem(id, title, continueItems, homeSection);
              }
              updated.add(section);
              i = next;
            }
            adapter2.setSections(updated);
          }
        } else if (!continueItems.isEmpty()) {
          // With no continue section yet and items to show, a new one titled from
          // native_movie_section_continue with HomeSection.HOME is put in front of all other
          // sections.
          adapter2.setSections(CollectionUtils.plus(Collections.singletonList(new SectionItem("continue",
              Objects.requireNonNull(adapter2.activity.getString(R.string.native_movie_section_continue)), continueItems,
              HomeSection.HOME)), sections));
        }
        return Unit2.INSTANCE;
      }
      case 8: {
        NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.receiver;
        NativeMovieSettingsOverlay overlay = (NativeMovieSettingsOverlay) this.argument;
        // Acts only while this overlay is still the activity's current one, so closing an overlay
        // that was already replaced does nothing.
        if (activity.settingsOverlay == overlay) {
          View previousFocus = activity.focusBeforeOverlay;
          List savedStates = activity.savedScrollStates;
          // Focus and scroll states are taken and cleared on the activity first, so they are used
          // once even if a later step throws.
          activity.focusBeforeOverlay = null;
          activity.savedScrollStates = EmptyList2.INSTANCE;
          Iterator stopIterator = savedStates.iterator();
          while (stopIterator.hasNext()) {
            ((ScrollAnchor) stopIterator.next()).recyclerView.q0();
          }
          // Layout stays suppressed on each saved RecyclerView through the focus request below,
          // until its position has been restored.
          Iterator suppressIterator = savedStates.iterator();
          while (suppressIterator.hasNext()) {
            ((ScrollAnchor) suppressIterator.next()).recyclerView.suppressLayout(true);
          }
          boolean restoredFocus;
          try {
            // Focus goes back only to a view still attached to a window; if the request throws,
            // positions are restored and layout re-enabled before the exception is rethrown.
            restoredFocus = previousFocus != null && previousFocus.isAttachedToWindow() && previousFocus.requestFocus();
          } catch (Throwable e) {
            // Restore the scroll positions in reverse order, then re-enable layout.
            Iterator restoreIterator = new ReversedList(savedStates).iterator();
            while (true) {
              ListIterator states = ((ReversedListIterator) restoreIterator).delegate;
              if (!states.hasPrevious()) {
                break;
              }
              ScrollAnchor savedState = (ScrollAnchor) states.previous();
              RecyclerView recyclerView = savedState.recyclerView;
              RecyclerViewState layoutManager = recyclerView.getLayoutManager();
              LinearLayoutManager manager;
              if (layoutManager instanceof LinearLayoutManager) {
                manager = (LinearLayoutManager) layoutManager;
              } else {
                manager = null;
              }
              if (manager == null) {
                continue;
              }
              recyclerView.q0();
              manager.q1(savedState.position, savedState.offset);
            }
            Iterator unsuppressIterator = new ReversedList(savedStates).iterator();
            while (true) {
              ListIterator states = ((ReversedListIterator) unsuppressIterator).delegate;
              if (!states.hasPrevious()) {
                throw e;
              }
              ((ScrollAnchor) states.previous()).recyclerView.suppressLayout(false);
            }
          }

          // Restore the scroll positions in reverse order, then re-enable layout.
          Iterator restoreIterator = new ReversedList(savedStates).iterator();
          while (true) {
            // Walking the delegate ListIterator with hasPrevious and previous visits the saved
            // states from last to first.
            ListIterator states = ((ReversedListIterator) restoreIterator).delegate;
            if (!states.hasPrevious()) {
              break;
            }
            ScrollAnchor savedState = (ScrollAnchor) states.previous();
            RecyclerView recyclerView = savedState.recyclerView;
            RecyclerViewState layoutManager = recyclerView.getLayoutManager();
            LinearLayoutManager manager;
            if (layoutManager instanceof LinearLayoutManager) {
              manager = (LinearLayoutManager) layoutManager;
            } else {
              manager = null;
            }
            // A view whose layout manager is not a LinearLayoutManager keeps its current position.
            if (manager == null) {
              continue;
            }
            recyclerView.q0();
            manager.q1(savedState.position, savedState.offset);
          }

          Iterator unsuppressIterator = new ReversedList(savedStates).iterator();
          while (true) {
            ListIterator states = ((ReversedListIterator) unsuppressIterator).delegate;
            if (!states.hasPrevious()) {
              break;
            }
            ((ScrollAnchor) states.previous()).recyclerView.suppressLayout(false);
          }

          // Falls back to the current tab when focus was not restored or the restored view no
          // longer holds it.
          if (!restoredFocus || previousFocus == null || !previousFocus.hasFocus()) {
            activity.focusCurrentTab();
          }

          // root must be initialized; otherwise an uninitialized-property exception is thrown
          // after scroll and focus have already been restored.
          ViewGroup root = activity.root;
          if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
          }

          // The overlay is detached and released, the reference cleared, then showUpdateOverlay()
          // runs.
          root.removeView(overlay);
          overlay.release();
          activity.settingsOverlay = null;
          activity.showUpdateOverlay();
        }

        return Unit2.INSTANCE;
      }
      case 9: {
        ValueSource adapter3 = (ValueSource) this.receiver;
        NativeMovieHomeAdapter animate = (NativeMovieHomeAdapter) this.argument;
        Integer impl = adapter3.value();
        // A null value leaves the favorites style callback uncalled.
        if (impl != null) {
          animate.tabFavoritesStyle.invoke(impl);
        }

        return Unit2.INSTANCE;
      }
      case 10: {
        StreamSession session = (StreamSession) this.receiver;
        List urls = (List) this.argument;
        // Forwards the URL list unchanged to the session's source callback.
        session.source.invoke(urls);
        return Unit2.INSTANCE;
      }
      default: {
        // Any caseIndex not handled above posts a case 12 DispatchRunnable3 holding the player and
        // tracker to the player's handler instead of running it here.
        NativeVideoPlayer player2 = (NativeVideoPlayer) this.receiver;
        RequestTracker state = (RequestTracker) this.argument;
        player2.handler.post(new DispatchRunnable3(player2, 12, state));
        return Unit2.INSTANCE;
      }
    }
  }
}

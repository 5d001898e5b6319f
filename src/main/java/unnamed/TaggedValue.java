/*
 * One class serving many small roles. The int type chosen at construction decides what value
 * holds: a stream wrapper, a content provider client, a field descriptor, audio attributes, a
 * deque pool, a counter, a string array and more. Most methods cast value to the kind they need,
 * so on an instance whose value is of another kind the cast throws ClassCastException. Stream
 * helpers route checked exceptions through rethrowUnchecked.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public final class TaggedValue implements UriCursorProvider, MenuCallback, StreamRewinder, MenuHoverListener, ByteReader, InstanceFactory, FileMatcher, CellCallback, BackupNamer, TimeFormatter, Counter {
    /**
     * Lazily created by obtainShared; it stays null until the first call.
     */
    public static TaggedValue sharedInstance;
    /**
     * Fallback second factory for the default constructor branch when the reflective getInstance
     * lookup fails.
     */
    public static final ProtoMessageInfoFactory sharedPool;
    public static final String[] projection;
    /**
     * Role tag set by every constructor; toString reads it, and for type 25 prints value as
     * key/value lines.
     */
    public final int type;
    /**
     * Role-specific object; it is meaningful only together with the matching type.
     */
    public Object value;

    static {
        sharedPool = new ProtoMessageInfoFactory(1);
        projection = new String[]{"_data"};
    }

    /**
     * Type 11 starts an empty ArrayDeque that recycle fills, and type 7 an AtomicLong that
     * increment bumps. Any other type gets a composite factory: ProtoMessageInfoFactory.INSTANCE
     * first, then a factory found reflectively.
     */
    public TaggedValue(final int type) {
        this.type = type;
        switch (type) {
            case 11: {
                this.value = new ArrayDeque(0);
                return;
            }
            case 7: {
                this.value = new AtomicLong();
                return;
            }
            default: {
                MessageInfoFactory factory;
                // Looks up the static no-argument getInstance by reflection. Any failure, from a
                // missing method to an exception inside it, falls back to sharedPool instead of
                // propagating.
                try {
                    final int marker = ReflectiveInfoFactory.MARKER;
                    final Class declaredClass = ReflectiveInfoFactory.class;
                    factory = (MessageInfoFactory)declaredClass.getDeclaredMethod("getInstance", (Class<?>[])new Class[0]).invoke(null, new Object[0]);
                }
                catch (final Exception ex) {
                    factory = TaggedValue.sharedPool;
                }
                final MessageInfoFactory[] factories = { ProtoMessageInfoFactory.INSTANCE, factory };
                final CompositeInfoFactory composite = new CompositeInfoFactory();
                composite.factories = factories;
                // Read only so that the class is initialised.
                final Charset charset = CharsetUtil.UTF_8;
                this.value = composite;
            }
        }
    }

    public TaggedValue(final int type, final boolean flag) {
        this.type = type;
    }

    public TaggedValue(final int type, final Object value) {
        this.type = type;
        this.value = value;
    }

    public TaggedValue(final ConfigBuilder builder) {
        this.type = 25;
        final ArrayList values = builder.values;
        // Copied into an array, so later changes to the builder's list do not show here. toString
        // reads the array as alternating keys and values.
        this.value = values.toArray(new String[values.size()]);
    }

    public TaggedValue(final EditText editText) {
        this.type = 19;
        this.value = new ConnectionConfig(editText, 23);
    }

    public TaggedValue(final InputStream inputStream, final Binder binder) {
        this.type = 26;
        final RewindableInputStream stream = new RewindableInputStream(inputStream, binder);
        this.value = stream;
        // Marks the stream's current position with a 5 MiB (5 * 1024 * 1024 byte) read limit, so
        // reset can rewind to it.
        stream.mark(5242880);
    }

    public TaggedValue(final MapHolder holder) {
        this.type = 24;
        // Snapshot of the holder's map: the HashMap copy breaks the link to later changes, and the
        // wrapper rejects writes.
        this.value = Collections.unmodifiableMap(new HashMap<Object, Object>(holder.map));
    }

    public TaggedValue(final Context context, final Uri uri) {
        this.type = 21;
        // Can be null when no provider serves the URI; close and queryProvider both treat null as
        // nothing to do.
        this.value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public TaggedValue(final MessageDescriptor messageDescriptor, final int index) {
        this.type = 22;
        this.value = messageDescriptor.oneofs[index].fields[0];
    }

    public TaggedValue(final AudioConfig config) {
        this.type = 8;
        final AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(config.contentType).setFlags(0).setUsage(1);
        final int sdkInt = Build.VERSION.SDK_INT;
        // setAllowedCapturePolicy exists only from API 29, and the two spatialization setters only
        // from API 32, so each is guarded by the running SDK level.
        if (sdkInt >= 29) {
            builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
        }
        if (sdkInt >= 32) {
            builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
            builder.setIsContentSpatialized(false);
        }
        this.value = builder.build();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
        // T is erased at runtime, so this cast never fails and checked exceptions leave unwrapped.
        // Callers write throw rethrowUnchecked(t) so the compiler sees their path end.
        throw (T)t;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance, which has type 0 and
     * an empty list as its value.
     */
    public static synchronized TaggedValue obtainShared() {
        if (TaggedValue.sharedInstance == null) {
            (TaggedValue.sharedInstance = new TaggedValue(0, false)).value = Collections.emptyList();
        }
        return TaggedValue.sharedInstance;
    }

    @Override
    public void setMenuCallback(final AttachTarget menu) {
        // Forwards only when the view's D reference is set; otherwise the call does nothing.
        final TypedDelegate delegate = ((ActionMenuView)this.value).D;
        if (delegate != null) {
            delegate.dispatchOnMenuPrepared(menu);
        }
    }

    @Override
    public void onAttach(final AbstractMessageBuilder editor) {
        // The descriptor methods expect value to be the FieldDescriptor stored by the type-22
        // constructor; this one clears that field on the editor.
        editor.clearField((FieldDescriptor)this.value);
    }

    @Override
    public boolean isReady(final ProtoFlags reader) {
        return reader.hasField((FieldDescriptor)this.value);
    }

    @Override
    public void flush() {
        ((RewindableInputStream)this.value).releaseBuffer();
    }

    /**
     * A null client is a no-op. Otherwise the first branch that matches the runtime type closes,
     * shuts down or releases the client, and any throwable is rethrown unchanged.
     */
    public void close() {
        try {
            final ContentProviderClient contentProviderClient = (ContentProviderClient)this.value;
            if (contentProviderClient != null) {
                if (contentProviderClient instanceof AutoCloseable) {
                    ((AutoCloseable)contentProviderClient).close();
                }
                else if (contentProviderClient instanceof ExecutorService) {
                    ExecutorUtils.shutdown((ExecutorService)contentProviderClient);
                }
                else {
                    contentProviderClient.release();
                }
            }
        }
        catch (final Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public boolean isActive(final AbstractMessageBuilder editor) {
        return editor.hasField((FieldDescriptor)this.value);
    }

    @Override
    public Object createSnapshot() {
        final SnapshotFactory factory = (SnapshotFactory)this.value;
        return new Snapshot((Holder)factory.firstHolder, (Holder)factory.secondHolder, (Holder)factory.thirdHolder, (Holder)factory.fourthHolder, (SizeCalculator)factory.firstCalculator, (SizeCalculator)factory.secondCalculator, (CallState)factory.callState);
    }

    @Override
    public FieldDescriptor descriptorFor(final AbstractMessageBuilder editor) {
        // Returns the descriptor only when the editor has that field, else null;
        // descriptorForFlags does the same against a ProtoFlags reader.
        final FieldDescriptor fieldDescriptor = (FieldDescriptor)this.value;
        if (editor.hasField(fieldDescriptor)) {
            return (FieldDescriptor)this.value;
        }
        return null;
    }

    @Override
    public FieldDescriptor descriptorForFlags(final ProtoFlags reader) {
        final FieldDescriptor fieldDescriptor = (FieldDescriptor)this.value;
        if (reader.hasField(fieldDescriptor)) {
            return (FieldDescriptor)this.value;
        }
        return null;
    }

    public void release() {
        ((BuilderParent)this.value).markDirty();
    }

    /**
     * Returns null both when no client was acquired and when the remote call fails. A
     * RemoteException is logged as a warning, so callers cannot tell the two cases apart from the
     * result.
     */
    public Cursor queryProvider(final Uri uri, final String[] columns, final String[] selectionArgs) {
        final ContentProviderClient contentProviderClient = (ContentProviderClient)this.value;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The selection has one placeholder, filled from the first element of selectionArgs;
            // no sort order or cancellation signal is passed.
            return contentProviderClient.query(uri, columns, "query = ?", selectionArgs, (String)null, (CancellationSignal)null);
        }
        catch (final RemoteException ex) {
            Log.w("FontsProvider", "Unable to query the content provider", (Throwable)ex);
            return null;
        }
    }

    @Override
    public void cancelPending(final AttachTarget menu, final MenuItem menuItem) {
        ((MenuPopup)this.value).hoverHandler.removeCallbacksAndMessages((Object)menu);
    }

    /**
     * Clears every pending callback, since a null token matches all. It then finds menu by
     * identity among the showing menus and posts a DeferredAction 200 ms later, tokened with menu
     * so that cancelPending can drop it.
     */
    @Override
    public void scheduleAt(final AttachTarget menu, final MenuItemModel item) {
        final MenuPopup popup = (MenuPopup)this.value;
        final Handler handler = popup.hoverHandler;
        handler.removeCallbacksAndMessages((Object)null);
        final ArrayList showingMenus = popup.showingMenus;
        final int size = showingMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((MenuPopupEntry)showingMenus.get(index)).menu) {
                break;
            }
            ++index;
        }
        if (index == -1) {
            return;
        }
        // Example: with [A, B, C] showing, menu B gives index 1 and next is C; for C, next is
        // null. A menu that is not showing returned above without posting anything.
        final int nextIndex = index + 1;
        MenuPopupEntry next;
        if (nextIndex < showingMenus.size()) {
            next = (MenuPopupEntry)showingMenus.get(nextIndex);
        }
        else {
            next = null;
        }
        handler.postAtTime((Runnable)new DeferredAction(this, next, item, menu, 1), (Object)menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public boolean acceptsFile(final File file) {
        return ((ConfigProvider)this.value).accepts(file);
    }

    public int getSourceType() {
        return 1;
    }

    /**
     * Loops because one read may return fewer bytes than asked. It stops at end of stream and
     * returns the count read, which may be short.
     */
    @Override
    public int readFully(final byte[] buffer, final int length) throws EndOfStreamException {
        try {
            int i = 0;
            int read = 0;
            while (i < length) {
                read = ((InputStream)this.value).read(buffer, i, length - i);
                if (read == -1) {
                    break;
                }
                i += read;
            }
            // Throws only when the end came before any byte. Example: with 4 bytes left and length
            // 10 the call returns 4, and the next call throws. A length of 0 returns 0 without
            // reading.
            if (i == 0 && read == -1) {
                throw new EndOfStreamException();
            }
            return i;
        }
        catch (final Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public boolean hasEnabledAction(final AttachTarget menu, final MenuItem menuItem) {
        final ItemClickListener listener = ((ActionMenuView)this.value).I;
        if (listener != null) {
            for (final MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>)((Toolbar)((InsetsHider)listener).toolbar).P.l) {
                if (entry.provider.onItemSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public short readShort() throws EndOfStreamException {
        try {
            final int read = ((InputStream)this.value).read();
            if (read != -1) {
                return (short)read;
            }
            throw new EndOfStreamException();
        }
        catch (final Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    public boolean isSeekable() {
        return true;
    }

    @Override
    public void increment() {
        ((AtomicLong)this.value).getAndAdd(1L);
    }

    @Override
    public String formatTime(final long date) {
        // Applies the current default time zone on every call, so a change to the default shows in
        // later results.
        final SimpleDateFormat simpleDateFormat = (SimpleDateFormat)((ThreadLocalFactory)this.value).get();
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat.format(new Date(date));
    }

    @Override
    public long skip(final long count) {
        try {
            final InputStream inputStream = (InputStream)this.value;
            if (count < 0L) {
                return 0L;
            }
            long remaining = count;
            while (remaining > 0L) {
                final long skip = inputStream.skip(remaining);
                // InputStream.skip may return 0 before the end; one byte is then read to tell a
                // stall from end of stream.
                if (skip > 0L) {
                    remaining -= skip;
                }
                else {
                    final int read = inputStream.read();
                    if (read == -1) {
                        break;
                    }
                    remaining -= 1L;
                }
            }
            // Returns the bytes actually skipped: asking for 10 with 6 left returns 6, and a
            // negative count returns 0.
            return count - remaining;
        }
        catch (final Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public int readInt() throws EndOfStreamException {
        // Java evaluates the left read first, so the first byte becomes the high byte: 0x12 then
        // 0x34 gives 0x1234 (4660). The result stays within 0 to 65535.
        return this.readShort() << 8 | this.readShort();
    }

    @Override
    public String toString() {
        switch (this.type) {
            default: {
                return super.toString();
            }
            case 25: {
                final StringBuilder sb = new StringBuilder();
                final String[] array = (String[])this.value;
                // Walks the array in pairs, and an odd last element is dropped. Example: [a, 1, b,
                // 2] gives the lines "a: 1" and "b: 2", each ending in a newline; with five
                // elements the fifth is not printed.
                for (int i = 0; i < array.length / 2; ++i) {
                    final int keyIndex = i * 2;
                    String key;
                    if (keyIndex >= 0 && keyIndex < array.length) {
                        key = array[keyIndex];
                    }
                    else {
                        key = null;
                    }
                    sb.append(key);
                    sb.append(": ");
                    String entryValue;
                    if (keyIndex + 1 >= 0 && keyIndex + 1 < array.length) {
                        entryValue = array[keyIndex + 1];
                    }
                    else {
                        entryValue = null;
                    }
                    sb.append(entryValue);
                    sb.append("\n");
                }
                return sb.toString();
            }
        }
    }

    /**
     * Ignores index: every call with the same name yields that name plus ".bak".
     */
    @Override
    public String backupName(final int index, final String name) {
        return name + ".bak";
    }

    @Override
    public Object reset() throws java.io.IOException {
        // Rewinds to the mark set in the type-26 constructor and returns the same stream object.
        final RewindableInputStream stream = (RewindableInputStream)this.value;
        stream.reset();
        return stream;
    }

    @Override
    public Cursor queryUri(final Uri uri) {
        final String[] selectionArgs = { uri.getLastPathSegment() };
        // value is a ContentResolver here. The URI's last path segment is bound as video_id, and
        // matching rows must also have kind 1.
        return ((ContentResolver)this.value).query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, TaggedValue.projection, "kind = 1 AND video_id = ?", selectionArgs, (String)null);
    }

    public synchronized void recycle(final PooledEntry entry) {
        // References are cleared before pooling, so a pooled entry does not keep its old key and
        // value reachable; synchronized guards the shared deque.
        entry.key = null;
        entry.value = null;
        ((ArrayDeque)this.value).offer(entry);
    }

    public void updateState(final boolean enabled) {
        final ToggleController controller = (ToggleController)this.value;
        controller.callback.onToggled(controller.anchor, enabled);
        // The callback hears of every change, but refresh runs only when enabling.
        if (enabled) {
            controller.refresh();
        }
    }
}

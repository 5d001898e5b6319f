/*
 * A Transform whose behavior on invoke depends on kind, using a target and an extra fixed at
 * construction and an argument cast for each case. Kinds 0 and 1 pass a selected string or movie
 * item to activity or adapter callbacks. Kinds 2 to 4 post work carrying the argument to a
 * Handler. Kind 5 and any other kind write binary records for a Composition to a DataOutputStream.
 * Every branch returns Unit2.INSTANCE, and any Throwable, checked stream errors included, is
 * rethrown unchanged.
 */
package unnamed;

import android.os.Handler;

import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;

import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Map;

public final class TaskRunner implements Transform {
    public final Object target;
    public final int kind;
    public final Object extra;

    /**
     * target and extra must have the types the chosen kind casts them to, or invoke fails with
     * ClassCastException.
     */
    public TaskRunner(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int index = 0;
            switch (this.kind) {
                case 0:
                    NativeMovieDetailActivity nativeMovieDetailActivity = (NativeMovieDetailActivity) this.target;
                    Transform transform = (Transform) this.extra;
                    int defaultIndex = NativeMovieDetailActivity.DEFAULT_INDEX;
                    String str = (String) obj;
                    // getClass() throws NullPointerException on a null argument before any side
                    // effect; the other cases repeat this check.
                    str.getClass();
                    // The overlay is dismissed first, then the extra Transform receives the
                    // string.
                    nativeMovieDetailActivity.dismissTrackOverlay(true);
                    transform.invoke(str);
                    return Unit2.INSTANCE;
                case 1:
                    NativeMovieHomeAdapter nativeMovieHomeAdapter = (NativeMovieHomeAdapter) this.target;
                    SectionItem sectionItem = (SectionItem) this.extra;
                    NativeMovieItem nativeMovieItem = (NativeMovieItem) obj;
                    nativeMovieItem.getClass();
                    // Passes the section's id and the chosen item to the adapter's genreStyle.
                    nativeMovieHomeAdapter.genreStyle.invoke(sectionItem.id, nativeMovieItem);
                    return Unit2.INSTANCE;
                case 2:
                    ((Handler) this.target).post(new MediaCodecInventoryTask((Transform) this.extra, ((Long) obj).longValue(), 1));
                    return Unit2.INSTANCE;
                case 3:
                    NativeVideoPlayer nativeVideoPlayer = (NativeVideoPlayer) this.target;
                    BitrateMeter bitrateMeter = (BitrateMeter) this.extra;
                    long longValue = ((Long) obj).longValue();
                    // Same pattern, posted through the player's own handler with the meter, the
                    // value and 1.
                    nativeVideoPlayer.handler.post(new PendingCallback(nativeVideoPlayer, bitrateMeter, longValue, 1));
                    return Unit2.INSTANCE;
                case 4:
                    NativeVideoPlayer nativeVideoPlayer2 = (NativeVideoPlayer) this.target;
                    PlaybackSource mediaRequest = (PlaybackSource) this.extra;
                    Map map = (Map) obj;
                    map.getClass();
                    // The map, request and player go into a DispatchRunnable2 with 17 and are
                    // posted to the player's handler.
                    nativeVideoPlayer2.handler.post(new DispatchRunnable2(nativeVideoPlayer2, mediaRequest, map, 17));
                    return Unit2.INSTANCE;
                case 5:
                    Composition composition = (Composition) this.target;
                    Reference2 reference2 = (Reference2) this.extra;
                    DataOutputStream dataOutputStream = (DataOutputStream) obj;
                    dataOutputStream.getClass();
                    // Fixed 19-byte big-endian record: width and height, constant bytes, the
                    // palette, the byte 1, then the reference's id, two zero bytes, x and y.
                    // writeShort keeps only the low 16 bits, so values above 65535 wrap.
                    dataOutputStream.writeShort(composition.width);
                    dataOutputStream.writeShort(composition.height);
                    dataOutputStream.writeByte(0);
                    dataOutputStream.writeShort(0);
                    dataOutputStream.writeByte(128);
                    dataOutputStream.writeByte(0);
                    dataOutputStream.writeByte(composition.palette);
                    dataOutputStream.writeByte(1);
                    dataOutputStream.writeShort(reference2.id);
                    dataOutputStream.writeByte(0);
                    dataOutputStream.writeByte(0);
                    dataOutputStream.writeShort(reference2.x);
                    dataOutputStream.writeShort(reference2.y);
                    return Unit2.INSTANCE;
                default:
                    Composition composition2 = (Composition) this.target;
                    byte[][] chunks = (byte[][]) this.extra;
                    DataOutputStream dataOutputStream2 = (DataOutputStream) obj;
                    dataOutputStream2.getClass();
                    // Writes the palette and a zero byte, then each chunk's bytes in the order
                    // ArrayUtil.toList gives them, with no length prefixes. An empty chunk array
                    // writes only these two bytes.
                    dataOutputStream2.writeByte(composition2.palette);
                    dataOutputStream2.writeByte(0);
                    ArrayList chunkList = ArrayUtil.toList(chunks);
                    int size = chunkList.size();
                    while (index < size) {
                        Object chunk = chunkList.get(index);
                        index++;
                        dataOutputStream2.write((byte[]) chunk);
                    }
                    return Unit2.INSTANCE;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions from the stream writes without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable propagates as is. The
        // RuntimeException return type only lets invoke write throw sneakyThrow(th).
        throw (T) thrown;
    }
}

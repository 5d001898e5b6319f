package unnamed;

import com.lorrevex.app.nativemovie.ActorActivity;
import com.lorrevex.app.nativemovie.MovieRuntimeStatusActivity;
import com.lorrevex.app.nativemovie.NativeMovieDirectoryActivity;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-argument callback whose work depends on kind. Kind 0 (the two-function form) is a SUP
 * reader's encoder: it turns a display set (DurationHolder) into one application/x-media3-cues
 * sample, a marshalled Bundle of its cues ("c", each cue's Bundle; decode gives the cues of one
 * image) and their duration ("d", unset: the next sample replaces them); target, the reader's
 * TypedDelegate of type 10, is not read. Kind 1 records the focused related-work
 * position of an ActorActivity. Kind 4 hands a new RuntimeState to a MovieRuntimeStatusActivity on
 * its main thread: it shows the state's message, or closes the screen when there is none. Kind 5
 * refreshes a folder screen on its main thread with the media ids a finished playback touched
 * (DispatchRunnable3 kind 1). Kind 6 loads one home section (a SectionSpec) from offset 0 of a
 * NativeMovieRepository. Kind 11 keeps the last result a scan reported in target, a ValueHolder, so
 * it can be read even when the scan then throws.
 */
public final class ResultCallback implements Function1, Transform {
    public final int kind;
    public final Object target;
    public Transform decode;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ResultCallback(Transform decode, Object target) {
        this.kind = 0;
        this.decode = decode;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                ArrayList cueBundles = new ArrayList();
                for (Object image : ((DurationHolder) value).images) {
                    for (Object cue : (List) this.decode.invoke(image)) {
                        cueBundles.add(TaskDispatcher.DEFAULT.apply(cue));
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("c", cueBundles);
                bundle.putLong("d", EnginePlayer.TIME_UNSET);
                Parcel parcel = Parcel.obtain();
                parcel.writeBundle(bundle);
                byte[] sample = parcel.marshall();
                parcel.recycle();
                return sample;
            }
            case 1:
                ((ActorActivity) this.target).focusedIndex = ((Integer) value).intValue();
                return Unit2.INSTANCE;
            case 4: {
                MovieRuntimeStatusActivity activity = (MovieRuntimeStatusActivity) this.target;
                RuntimeState state = (RuntimeState) value;
                activity.runOnUiThread(() -> {
                    activity.state = state;
                    if (state.status.messageRes != null) {
                        activity.showMessage(state);
                    } else {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                });
                return Unit2.INSTANCE;
            }
            case 5: {
                NativeMovieDirectoryActivity activity = (NativeMovieDirectoryActivity) this.target;
                activity.runOnUiThread(new DispatchRunnable3(activity, 1, (List) value));
                return Unit2.INSTANCE;
            }
            case 6:
                return ((NativeMovieRepository) this.target).loadSection((SectionSpec) value, 0);
            case 11:
                ((ValueHolder) this.target).value = value;
                return null;
            default:
                throw new UnsupportedOperationException("ResultCallback kind " + this.kind);
        }
    }
}

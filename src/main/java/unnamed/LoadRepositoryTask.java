/*
 * Background job for the movie detail screen. It calls the activity's repository and hands the
 * outcome to the UI thread together with the request token. The constructor chosen fixes the mode.
 * The (List, activity, token) form fetches each id in the list one at a time. The (activity, List,
 * token) form passes the whole list to attachBatchSubtitles in a single call. Exceptions thrown
 * inside the try blocks are turned into ResultFailure values instead of leaving run.
 */
package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LoadRepositoryTask implements Runnable {
    /**
     * 0 means fetch each id; 1 means attach batch subtitles. Only the constructors set it.
     */
    public final int kind;
    public final NativeMovieDetailActivity activity;
    public final List items;
    /**
     * Passed back unchanged to the task that runs on the UI thread.
     */
    public final int requestToken;

    public LoadRepositoryTask(NativeMovieDetailActivity nativeMovieDetailActivity, List list, int token) {
        this.kind = 1;
        this.activity = nativeMovieDetailActivity;
        this.items = list;
        this.requestToken = token;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List list = this.items;
        int token = this.requestToken;
        NativeMovieDetailActivity nativeMovieDetailActivity = this.activity;
        Object result;
        if (this.kind == 0) {
            // Each item must be a Number. One result per id is added in input order. Failures are
            // wrapped per id, so one failing id does not stop the rest.
            ArrayList arrayList = new ArrayList(CollectionSizes.sizeOrDefault(list));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                long id = ((Number) it.next()).longValue();
                try {
                    MovieDetailClient movieDetailClient = nativeMovieDetailActivity.repository;
                    // The repository is read inside the try, so an uninitialised repository
                    // becomes a ResultFailure for that id instead of throwing out of run.
                    if (movieDetailClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("repository");
                        throw null;
                    }
                    result = movieDetailClient.getItem(id);
                } catch (Throwable th) {
                    result = new ResultFailure(th);
                }
                arrayList.add(new ResultUtils(result));
            }
            // A single post after the loop delivers every result together rather than one post per
            // id.
            nativeMovieDetailActivity.runOnUiThread(new MainThreadTask(nativeMovieDetailActivity, token, arrayList, 4));
            return;
        }
        try {
            MovieDetailClient movieDetailClient2 = nativeMovieDetailActivity.repository;
            if (movieDetailClient2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repository");
                throw null;
            }
            result = movieDetailClient2.attachBatchSubtitles(list);
        } catch (Throwable th2) {
            result = new ResultFailure(th2);
        }
        nativeMovieDetailActivity.runOnUiThread(new DetailResultTask(nativeMovieDetailActivity, result, token));
    }

    public LoadRepositoryTask(List list, NativeMovieDetailActivity nativeMovieDetailActivity, int token) {
        this.kind = 0;
        this.items = list;
        this.activity = nativeMovieDetailActivity;
        this.requestToken = token;
    }
}

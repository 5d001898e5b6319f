package unnamed;

import com.lorrevex.app.nativemovie.ActorActivity;

/**
 * Loads the actor page's person, credit and related works (ActorClient.fetchActor,
 * api/media/cast/<id>) on its executor and hands the result, or the failure, with the request id
 * to the main thread (MainThreadTask 1).
 */
public final class LoadRunnable implements Runnable {
    public final int requestId;
    public final int kind;
    public final ActorActivity activity;

    public LoadRunnable(int requestId, int kind, ActorActivity activity) {
        this.requestId = requestId;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        Object result;
        try {
            result = this.activity.repository.fetchActor(this.activity.tmdbId);
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        this.activity.runOnUiThread(new MainThreadTask(this.activity, this.requestId, result));
    }
}

package unnamed;

import java.io.IOException;

/**
 * The callback of a call whose work depends on kind. Kind 22 is the upgrade call of a
 * WebSocketSession (target): the answer goes to the session, which then reads its frames on this
 * thread; a failed call fails the session.
 */
public final class SessionCallback implements NetworkCallback {
    public final Object target;
    public final int kind;
    public final Request request;

    public SessionCallback(Object target, int kind, Request request) {
        this.target = target;
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void onResponse(HttpCall call, Response response) {
        switch (this.kind) {
            case 22:
                ((WebSocketSession) this.target).onUpgrade(response);
                return;
            default:
                throw new UnsupportedOperationException("SessionCallback kind " + this.kind);
        }
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        switch (this.kind) {
            case 22:
                WebSocketSession.fail((WebSocketSession) this.target, e, null, 0);
                return;
            default:
                throw new UnsupportedOperationException("SessionCallback kind " + this.kind);
        }
    }
}

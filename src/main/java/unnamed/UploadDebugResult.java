package unnamed;

import com.lorrevex.app.hportal.grpc.Shellapi;

/**
 * The outcome of a log upload (PortalCoroutine 0): the core's response when the call was made, a
 * message for the user when it failed, and a code (ok, local_log_available, upload_failed,
 * internal_error, core_not_ready, server_not_ready).
 */
public final class UploadDebugResult {
    public final Shellapi.UploadDebugInfoResponse response;
    public final String message;
    public final String code;

    public UploadDebugResult(Shellapi.UploadDebugInfoResponse response, String message, String code) {
        this.response = response;
        this.message = message;
        this.code = code;
    }

    /** defaults is the mask of arguments left out (1 response, 2 message); left out they are null. */
    public UploadDebugResult(Shellapi.UploadDebugInfoResponse response, String message, String code, int defaults) {
        this((defaults & 1) != 0 ? null : response, (defaults & 2) != 0 ? null : message, code);
    }
}

/*
 * Receives the start, result and cancel events of a request, and also supplies a request's
 * priority and new tokens.
 */
package unnamed;

public interface RequestSink {

	public void onStart(Object target, RequestPayload req, ExtensionRegistry2 perms);

	public void onResult(Object target, Object result);

	public void onCancel(Object target);

    int priorityOf(QueuedRequest request);

    Object createToken();
}

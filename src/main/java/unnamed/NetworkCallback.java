/*
 * Receives the outcome of an asynchronous HttpCall: a response, or an IOException on failure.
 */
package unnamed;

import java.io.IOException;

public interface NetworkCallback {

  void onResponse(HttpCall call, Response response);

  void onFailure(HttpCall call, IOException e);
}

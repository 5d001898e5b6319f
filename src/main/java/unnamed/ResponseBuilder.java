/*
 * Collects the fields of a Response in public mutable fields, then build checks them and creates
 * the Response. The checks run in a fixed order: code, request, protocol, message. Only the first
 * failure is reported. checkSupportedResponse checks a response that is to be attached: it must
 * not link to network, cache or prior responses of its own.
 */
package unnamed;

public final class ResponseBuilder {
   public Request request;
   public HttpVersion protocol;
   public String message;
   public int code;
   public Handshake handshake;
   public HeadersBuilder headersBuilder;
   public ResponseBody body;
   public TrailersSource trailersSource;
   public StreamSocket socket;
   public Response networkResponse;
   public Response cacheResponse;
   public Response priorResponse;
   public long sentRequestAtMillis;
   public long receivedResponseAtMillis;
   public Exchange exchange;

   public ResponseBuilder() {
      // -1 marks the code as unset, so build fails unless a code of zero or more is assigned.
      this.code = -1;
      this.body = ResponseBody.EMPTY;
      this.trailersSource = TrailersSource.EMPTY;
      this.headersBuilder = new HeadersBuilder(2);
   }

   // Leaves every field at its default value
   public ResponseBuilder(int unused) {
   }

   /**
    * A null response passes; otherwise only the first offending link is reported, checked in
    * network, cache, prior order.
    */
   public static void checkSupportedResponse(String name, Response response) {
      if (response != null) {
         if (response.networkResponse != null) {
            TaskDispatcher.failIllegalArgument(name.concat(".networkResponse != null"));
         } else if (response.cacheResponse != null) {
            TaskDispatcher.failIllegalArgument(name.concat(".cacheResponse != null"));
         } else if (response.priorResponse != null) {
            TaskDispatcher.failIllegalArgument(name.concat(".priorResponse != null"));
         }
      }
   }

   public final Response build() {
      // Example: a builder left at code -1 fails here before request or protocol are looked at.
      if (this.code < 0) {
         Checks.failWithCode(this.code, "code < 0: ");
      } else {
         if (this.request == null) {
            TaskDispatcher.failIllegalState("request == null");
         } else if (this.protocol == null) {
            TaskDispatcher.failIllegalState("protocol == null");
         } else if (this.message != null) {
            return new Response(this.request, this.protocol, this.message, this.code, this.handshake, this.headersBuilder.build(), this.body, this.socket, this.networkResponse, this.cacheResponse, this.priorResponse, this.sentRequestAtMillis, this.receivedResponseAtMillis, this.exchange, this.trailersSource);
         } else {
            TaskDispatcher.failIllegalState("message == null");
         }
      }

      // Reached only when a check failed and its helper returned instead of throwing.
      return null;
   }
}

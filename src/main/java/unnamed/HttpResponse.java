/*
 * Value holding an HTTP status code and an optional body, with equality, hash and text built from
 * both fields.
 */
package unnamed;

public final class HttpResponse {
    public final String body;
    public final int code;

    public HttpResponse(int i, String str) {
        this.code = i;
        this.body = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpResponse)) {
            return false;
        }
        HttpResponse httpResponse = (HttpResponse) obj;
        return this.code == httpResponse.code && Intrinsics.areEqual(this.body, httpResponse.body);
    }

    public final int hashCode() {
        // A null body adds 0, so code 200 with a null body hashes to 6200.
        int i = this.code * 31;
        String str = this.body;
        return i + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "HttpResponse(code=" + this.code + ", body=" + this.body + ")";
    }
}

// Stand-in for the flyingpigeon IPC library, which no served artifact provides.
package com.flyingpigeon.library;

import android.content.Context;
import android.os.Bundle;

/**
 * A client for another app's ServiceContentProvider: a is the context whose ContentResolver makes
 * the call, b the provider's authority. The caller puts the route in the parameters (key_path)
 * and calls ContentResolver.call(b, "", null, parameters) itself.
 */
public final class Pigeon {
    public final Context a;
    public final String b;

    public Pigeon(Builder builder) {
        this.a = builder.a;
        this.b = builder.b;
    }

    /**
     * Checks the reply to a call made with params: no reply, or a reply whose reponse_code is not
     * 200, fails naming the route.
     */
    public static void a(Bundle params, Bundle reply) {
        String path = params.getString("key_path");
        if (reply == null) {
            throw new IllegalStateException("No reply for " + path);
        }
        int code = reply.getInt("reponse_code", 200);
        if (code != 200) {
            throw new IllegalStateException("Call " + path + " failed with code " + code);
        }
    }

    public static final class Builder {
        public Context a;
        public String b;
    }
}

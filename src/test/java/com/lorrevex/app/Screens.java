package com.lorrevex.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * What the tests of the library screens share: finding what the user sees in a view tree, and
 * asking the box stand-in directly what it holds (its own API, at its own loopback origin).
 */
final class Screens {
    private Screens() {
    }

    /** The views of the given class under root, in drawing order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }

    /** The shown text views under root whose text is the given text. */
    static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        for (TextView view : all(root, TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                found.add(view);
            }
        }
        return found;
    }

    /** The nearest clickable ancestor (or the view itself) of view. */
    static View clickable(View view) {
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** The box stand-in's media item id as it holds it now (state included). */
    static JSONObject item(String origin, long id) {
        try {
            return new JSONObject(box(origin, "GET", "/api/media/" + id));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the box stand-in's movie API at origin + path and returns the body. */
    static String box(String origin, String method, String path) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(origin + path).openConnection();
        connection.setRequestMethod(method);
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}

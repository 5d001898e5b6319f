// Stand-in for Tencent MMKV, whose native library cannot load on a JVM: the values are kept in a
// properties file under the app's files dir (files/mmkv/mmkv.default).
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * A key-value store saved to a file on each change. initialize sets the folder; c() is the
 * default store, e(key) marks key as set (stores true under it), containsKey(key) says whether a
 * value is stored under key and putInt(key, value) stores an int.
 */
public final class MMKV {
    private static File root;
    private static MMKV defaultStore;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
    }

    public static synchronized void initialize(Context context) {
        root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        defaultStore = null;
    }

    public static synchronized MMKV c() {
        if (root == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultStore == null) {
            defaultStore = new MMKV(new File(root, "mmkv.default"));
        }
        return defaultStore;
    }

    public synchronized void e(String key) {
        values.setProperty(key, "true");
        save();
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized void putInt(String key, int value) {
        values.setProperty(key, String.valueOf(value));
        save();
    }

    private void save() {
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}

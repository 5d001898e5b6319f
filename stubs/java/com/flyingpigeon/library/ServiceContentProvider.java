// Stand-in for the flyingpigeon IPC library, which no served artifact provides.
package com.flyingpigeon.library;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import unnamed.MethodInvoker;

/**
 * The provider other apps call for this app's routes: call reads the route from key_path, runs the
 * method published for it with (the call's extras, a new reply Bundle) and returns the reply with
 * reponse_code 200, or 404 for an unknown route and 500 when the method threw. It holds no data,
 * so the table methods answer nothing.
 */
public class ServiceContentProvider extends ContentProvider {
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle reply = new Bundle();
        MethodInvoker invoker = extras == null ? null : ServiceManager.d.routes.get(String.valueOf(extras.getString("key_path")));
        if (invoker == null) {
            reply.putInt("reponse_code", 404);
            return reply;
        }
        try {
            invoker.invoke(extras, reply);
            reply.putInt("reponse_code", 200);
        } catch (Exception e) {
            e.printStackTrace();
            reply.putInt("reponse_code", 500);
        }
        return reply;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

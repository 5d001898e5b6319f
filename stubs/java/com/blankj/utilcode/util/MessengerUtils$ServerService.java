// Stand-in for the ServerService nested in blankj utilcode's MessengerUtils, which no served artifact
// provides. It is a top-level class whose name holds the '$', so it has the nested class's binary
// name and the code's import of com.blankj.utilcode.util.MessengerUtils$ServerService resolves.
package com.blankj.utilcode.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CallbackHandler;

/**
 * The server side of messages between processes: clients bind, register their Messenger (kept in
 * j by client key) through CallbackHandler, and a(message) sends a copy of a message to every
 * client, dropping those that are gone. m is a static the handler reads only to load this class.
 */
public class MessengerUtils$ServerService extends Service {
    public static int m;

    public final ConcurrentHashMap j = new ConcurrentHashMap();
    public final Messenger messenger = new Messenger(new CallbackHandler(this));

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    public void a(Message message) {
        for (Iterator iterator = j.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            try {
                ((Messenger) entry.getValue()).send(Message.obtain(message));
            } catch (RemoteException e) {
                iterator.remove();
            }
        }
    }
}

/*
 * Holds one of three unrelated sets of values in untyped Object fields, picked by the constructor
 * used. The six-argument constructor looks up a message field's get, set, has, clear and case
 * methods on the message and builder classes through ProtoFlags.lookupMethod. The five-argument
 * constructor stores connection objects and fills handlers with a SparseArray of MessageHandlers,
 * which closeAll flushes. The no-argument constructor fills several fields with empty ArrayLists.
 * closeAll casts handlers to SparseArray, so it fits only instances built by the five-argument
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Holds either the reflectively resolved accessors of one message field or a set of handlers,
 * depending on the constructor used.
 */
public final class ReflectiveAccessors {
    public final Object handlers;
    public Object getter;
    public Object caseGetter;
    public final Object hasChecker;
    public final Object setter;
    public Object otherCaseGetter;
    public Object otherGetter;
    public final Object otherHasChecker;

    public ReflectiveAccessors(final String methodName, final Class<?> messageClazz, final Class<?> builderClazz, final String caseName, final boolean oneof, final boolean required) {
        final Method getterMethod = ProtoFlags.lookupMethod(messageClazz, HashUtil.accessorName("get", methodName), new Class[0]);
        getter = getterMethod;
        otherGetter = ProtoFlags.lookupMethod(builderClazz, HashUtil.accessorName("get", methodName), new Class[0]);
        // The setter's parameter type is taken from the return type of the message getter.
        final Class<?> type = getterMethod.getReturnType();
        setter = ProtoFlags.lookupMethod(builderClazz, HashUtil.accessorName("set", methodName), new Class[] { type });
        // The has methods are looked up only when required is true; otherwise both checkers are
        // null.
        hasChecker = required ? ProtoFlags.lookupMethod(messageClazz, HashUtil.accessorName("has", methodName), new Class[0]) : null;
        otherHasChecker = required ? ProtoFlags.lookupMethod(builderClazz, HashUtil.accessorName("has", methodName), new Class[0]) : null;
        // In this mode, handlers holds the builder's clear method.
        handlers = ProtoFlags.lookupMethod(builderClazz, HashUtil.accessorName("clear", methodName), new Class[0]);
        // Case getters are looked up only for oneof fields, by a name joined from get, caseName
        // and Case.
        this.caseGetter = oneof ? ProtoFlags.lookupMethod(messageClazz, StringPadder.joinParts("get", caseName, "Case"), new Class[0]) : null;
        this.otherCaseGetter = oneof ? ProtoFlags.lookupMethod(builderClazz, StringPadder.joinParts("get", caseName, "Case"), new Class[0]) : null;
    }

    public void closeAll() throws WrappedException {
        final SparseArray handlers = (SparseArray) this.handlers;
        for (int i = 0; i < handlers.size(); i++) {
            final MessageHandler handler = (MessageHandler) handlers.get(handlers.keyAt(i));
            // Keys 1 and 4 share one handler, so the completed flag lets that handler flush and
            // release only once per closeAll, and it skips any handler closed before.
            if (!handler.completed) {
                handler.completed = true;
                handler.delegate.flush();
                if (handler.metadata != null) {
                    handler.metadata.release();
                }
            }
        }
    }

    public ReflectiveAccessors(final Context context, final EglConfigSpec transport, final ConnectionConfig connectionConfig, final GlThreadExecutor executor, final DelegateWrapper listener) throws WrappedException {
        this.getter = context;
        this.otherGetter = transport;
        this.setter = connectionConfig;
        this.hasChecker = executor;
        this.otherHasChecker = listener;
        handlers = new SparseArray();
        // This single handler is registered under two keys.
        final MessageHandler messageHandler = new MessageHandler(new Stream(connectionConfig, executor));
        ((SparseArray) handlers).put(1, messageHandler);
        ((SparseArray) handlers).put(4, messageHandler);
        ((SparseArray) handlers).put(2, new MessageHandler(new ChunkStream(connectionConfig, executor)));
        ((SparseArray) handlers).put(3, new MessageHandler(new FlowControlStream(connectionConfig, executor)));
    }

    public ReflectiveAccessors() {
        getter = "";
        setter = new ArrayList();
        hasChecker = new ArrayList();
        otherHasChecker = new ArrayList();
        handlers = new ArrayList();
        caseGetter = new ArrayList();
    }
}

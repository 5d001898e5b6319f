/*
 * Dispatches Handler messages in one of three modes chosen by the constructor, with target holding
 * the mode's object. Mode 0 routes dialog button clicks and dismiss requests. Mode 1 runs
 * MediaCodec operations on the looper it was given and parks any failure in the wrapper's
 * pendingException. Mode 2 keeps a messenger service's client table and forwards its data
 * messages. Messages a mode does not recognise are, respectively, ignored, turned into an error,
 * or passed to the base Handler.
 */
package unnamed;

import android.content.DialogInterface;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.blankj.utilcode.util.MessengerUtils$ServerService;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class CallbackHandler extends Handler {
    public final int kind;
    /**
     * Mode 0 expects a WeakReference to the dialog here. The no-argument constructor does not set
     * it, so it must be assigned before a button message arrives.
     */
    public Object target;

    public CallbackHandler() {
        super();
        this.kind = 0;
    }

    public CallbackHandler(MessengerUtils$ServerService service) {
        super();
        this.kind = 2;
        this.target = service;
    }

    public CallbackHandler(CodecWrapper codecWrapper, Looper looper) {
        super(looper);
        this.kind = 1;
        this.target = codecWrapper;
    }

    @Override
	public final void handleMessage(Message message) {
        switch (this.kind) {
            case 0: {
                int what = message.what;
                // -1, -2 and -3 are the DialogInterface button ids (positive, negative, neutral);
                // obj is the listener, and what is passed through as the clicked button.
                if (what != -3 && what != -2 && what != -1) {
                    // What 1 carries the dialog to dismiss in obj; any other code is dropped.
                    if (what == 1) {
                        ((DialogInterface) message.obj).dismiss();
                    }
                    return;
                }
                ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                return;
            }
            case 1: {
                CodecWrapper codecWrapper = (CodecWrapper) this.target;
                int what = message.what;
                InputBufferRequest inputBufferRequest = null;
                // Each error path keeps only the first pending exception.
                if (what != 1) {
                    if (what != 2) {
                        if (what != 3) {
                            // Codes other than 1 to 4 are recorded as an IllegalStateException
                            // whose message is the code.
                            if (what != 4) {
                                AtomicReference atomicReference = codecWrapper.pendingException;
                                IllegalStateException illegalStateException = new IllegalStateException(String.valueOf(what));
                                while (!atomicReference.compareAndSet(null, illegalStateException) && atomicReference.get() == null) {
                                }
                            } else {
                                Bundle bundle = (Bundle) message.obj;
                                try {
                                    codecWrapper.codec.setParameters(bundle);
                                } catch (RuntimeException e) {
                                    AtomicReference atomicReference = codecWrapper.pendingException;
                                    while (!atomicReference.compareAndSet(null, e) && atomicReference.get() == null) {
                                    }
                                }
                            }
                        } else {
                            // Code 3 opens codecWrapper.condition. Since the queue is processed in
                            // order, this happens only after every earlier message on this handler
                            // has run.
                            codecWrapper.condition.open();
                        }
                    } else {
                        inputBufferRequest = (InputBufferRequest) message.obj;
                        int index = inputBufferRequest.index;
                        MediaCodec.CryptoInfo cryptoInfo = inputBufferRequest.cryptoInfo;
                        long presentationTimeUs = inputBufferRequest.presentationTimeUs;
                        int flags = inputBufferRequest.flags;
                        try {
                            // Secure queueing is serialised across all wrappers through one static
                            // lock.
                            synchronized (CodecWrapper.SECURE_QUEUE_LOCK) {
                                codecWrapper.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                            }
                        } catch (RuntimeException e) {
                            AtomicReference atomicReference = codecWrapper.pendingException;
                            while (!atomicReference.compareAndSet(null, e) && atomicReference.get() == null) {
                            }
                        }
                    }
                } else {
                    inputBufferRequest = (InputBufferRequest) message.obj;
                    int index = inputBufferRequest.index;
                    int size = inputBufferRequest.size;
                    long presentationTimeUs = inputBufferRequest.presentationTimeUs;
                    int flags = inputBufferRequest.flags;
                    try {
                        codecWrapper.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                    } catch (RuntimeException e) {
                        AtomicReference atomicReference = codecWrapper.pendingException;
                        while (!atomicReference.compareAndSet(null, e) && atomicReference.get() == null) {
                        }
                    }
                }
                // Requests from codes 1 and 2 are handed to recycleRequest whether or not queueing
                // succeeded.
                if (inputBufferRequest != null) {
                    CodecWrapper.recycleRequest(inputBufferRequest);
                }
                return;
            }
            default: {
                MessengerUtils$ServerService service = (MessengerUtils$ServerService) this.target;
                ConcurrentHashMap clients = service.j;
                int clientKey = message.arg1;
                // arg1 is the client key for every code.
                switch (message.what) {
                    case 0:
                        // Code 0 registers the sender's reply Messenger under arg1, replacing any
                        // earlier one with that key; code 1 removes it.
                        clients.put(clientKey, message.replyTo);
                        return;
                    case 1:
                        clients.remove(Integer.valueOf(clientKey));
                        return;
                    case 2:
                        // Read only for its effect of loading the service's static state.
                        int serviceState = MessengerUtils$ServerService.m;
                        // Code 2 goes to the service first. Afterwards, if the data bundle names a
                        // subscriber registered under MESSENGER_UTILS, the server hook also runs.
                        service.a(message);
                        Bundle data = message.getData();
                        if (data != null) {
                            String string = data.getString("MESSENGER_UTILS");
                            if (string != null && MessengerRegistry.subscribers.get(string) != null) {
                                MessengerHooks.onServerMessage();
                            }
                        }
                        return;
                    default:
                        super.handleMessage(message);
                        return;
                }
            }
        }
    }
}

/*
 * Converts between Android Bundles and typed Pair parcelables for a cross-process call.
 * readArguments reads a count under "key_length" and one wrapper per "key_<i>", and turns them
 * into a Pair of parallel arrays: a Class[] of argument types and an Object[] of values. It
 * returns null if any slot can't be resolved. writeResponse fills the wrapper found under
 * "key_response" with a result value and copies it, with a status code, into the response bundle.
 * The two methods share no state, and readArguments is static.
 */
package unnamed;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;

public final class FlyingPigeonBundleCodec {
    /**
     * Values come back boxed, while primitive wrappers report the primitive class (Integer.TYPE
     * rather than Integer.class), so the types array matches primitive parameter types.
     */
    public static Pair readArguments(Bundle bundle) {
        Class cls;
        Object obj;
        int length = bundle.getInt("key_length");
        // The count can't exceed the number of bundle entries; e.g. key_length 2 with entries
        // key_length, key_0 and key_1 gives size 3 and passes, while key_length 5 in that bundle
        // is rejected.
        if (length < 0 || length > bundle.size()) {
            PigeonLogger.log("arg error");
            return null;
        }
        Class[] types = new Class[length];
        Object[] values = new Object[length];
        for (int index = 0; index < length; index++) {
            Locale locale = Locale.ENGLISH;
            String key = "key_" + index;
            Parcelable parcelable = bundle.getParcelable(key);
            // A missing wrapper stops the loop and leaves that slot and all later ones null, so
            // the check after the loop rejects the whole call.
            if (parcelable == null) {
                break;
            }
            if (parcelable instanceof com.flyingpigeon.library.Pair.PairInt) {
                cls = Integer.TYPE;
                obj = ((com.flyingpigeon.library.Pair.PairInt) parcelable).k;
            } else if (parcelable instanceof com.flyingpigeon.library.Pair.PairDouble) {
                cls = Double.TYPE;
                obj = ((com.flyingpigeon.library.Pair.PairDouble) parcelable).k;
            } else if (parcelable instanceof com.flyingpigeon.library.Pair.PairLong) {
                cls = Long.TYPE;
                obj = ((com.flyingpigeon.library.Pair.PairLong) parcelable).k;
            } else if (parcelable instanceof com.flyingpigeon.library.Pair.PairShort) {
                cls = Short.TYPE;
                obj = ((com.flyingpigeon.library.Pair.PairShort) parcelable).k;
            } else if (parcelable instanceof com.flyingpigeon.library.Pair.PairFloat) {
                cls = Float.TYPE;
                obj = ((com.flyingpigeon.library.Pair.PairFloat) parcelable).k;
            } else if (parcelable instanceof com.flyingpigeon.library.Pair.PairByte) {
                cls = Byte.TYPE;
                obj = ((com.flyingpigeon.library.Pair.PairByte) parcelable).k;
            } else if (parcelable instanceof com.flyingpigeon.library.Pair.PairBoolean) {
                cls = Boolean.TYPE;
                obj = ((com.flyingpigeon.library.Pair.PairBoolean) parcelable).k;
            } else if (parcelable instanceof com.flyingpigeon.library.Pair.PairString) {
                // String, Serializable and Parcelable wrappers carry the value's class name in j;
                // it is resolved with Class.forName, and an unknown name leaves the type null,
                // which fails the call later.
                try {
                    cls = Class.forName(((com.flyingpigeon.library.Pair.PairString) parcelable).j);
                    obj = ((com.flyingpigeon.library.Pair.PairString) parcelable).k;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    cls = null;
                    obj = null;
                }
            } else if (parcelable instanceof com.flyingpigeon.library.Pair.PairByteArray) {
                cls = byte[].class;
                obj = ((com.flyingpigeon.library.Pair.PairByteArray) parcelable).k;
            } else if (parcelable instanceof com.flyingpigeon.library.Pair.PairSerializable) {
                try {
                    cls = Class.forName(((com.flyingpigeon.library.Pair.PairSerializable) parcelable).j);
                    obj = ((com.flyingpigeon.library.Pair.PairSerializable) parcelable).k;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    cls = null;
                    obj = null;
                }
            } else {
                // Any wrapper not matched above is cast to PairParcelable; a ParcelFileDescriptor
                // value is read into a byte array, and other values keep the class named in j.
                try {
                    Parcelable value = ((com.flyingpigeon.library.Pair.PairParcelable) parcelable).k;
                    if (value instanceof ParcelFileDescriptor) {
                        // Byte arrays arrive as a file descriptor; their length is stored under a separate key.
                        int arrayLength = bundle.getInt(key + "_array_length");
                        FileDescriptor fileDescriptor = ((ParcelFileDescriptor) value).getFileDescriptor();
                        FileInputStream fileInputStream = new FileInputStream(fileDescriptor);
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        boolean readFailed = false;
                        try {
                            byte[] chunk = new byte[8192];
                            // At most arrayLength bytes are read, in 8192-byte chunks. If the key
                            // is missing, getInt returns 0 and the result is an empty array.
                            // Hitting end of stream leaves a shorter array; an IOException rejects the call.
                            int remaining = arrayLength;
                            int count;
                            while (remaining > 0 && (count = fileInputStream.read(chunk, 0, Math.min(chunk.length, remaining))) != -1) {
                                buffer.write(chunk, 0, count);
                                remaining -= count;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            readFailed = true;
                        } catch (Throwable throwable) {
                            // Any other throwable closes the stream first and is then rethrown, so
                            // the stream isn't left open when the call aborts.
                            try {
                                fileInputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            throw throwable;
                        }
                        // Reached after a normal read or an IOException; a failure while closing
                        // is only printed and doesn't change the result.
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // A failed read yields a null type, which the final loop turns into a null
                        // return for the whole call.
                        cls = readFailed ? null : byte[].class;
                        obj = readFailed ? null : buffer.toByteArray();
                    } else {
                        cls = Class.forName(((com.flyingpigeon.library.Pair.PairParcelable) parcelable).j);
                        obj = ((com.flyingpigeon.library.Pair.PairParcelable) parcelable).k;
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    cls = null;
                    obj = null;
                }
            }
            types[index] = cls;
            values[index] = obj;
        }
        // Checking only types is enough: every failure path above sets the type to null, while a
        // null value with a non-null type, such as a null string payload, is still accepted.
        for (int index = 0; index < length; index++) {
            if (types[index] == null) {
                PigeonLogger.log("arg error");
                return null;
            }
        }
        // Pair here is android.util.Pair, holding the types array as first and the values array as
        // second.
        return new Pair(types, values);
    }

    /**
     * Takes the response wrapper from the request bundle, stores value in its k field with a cast
     * matching the wrapper kind, and puts that same wrapper object into response. Without a
     * "key_response" entry, only the status code is written.
     */
    public final void writeResponse(Bundle bundle, Bundle response, Object value) {
        Parcelable parcelable = bundle.getParcelable("key_response");
        if (parcelable != null) {
            if (parcelable instanceof com.flyingpigeon.library.Pair.PairInt) {
                ((com.flyingpigeon.library.Pair.PairInt) parcelable).k = (Integer) value;
            } else if (parcelable instanceof com.flyingpigeon.library.Pair.PairDouble) {
                ((com.flyingpigeon.library.Pair.PairDouble) parcelable).k = (Double) value;
            } else if (parcelable instanceof com.flyingpigeon.library.Pair.PairLong) {
                ((com.flyingpigeon.library.Pair.PairLong) parcelable).k = (Long) value;
            } else if (parcelable instanceof com.flyingpigeon.library.Pair.PairShort) {
                ((com.flyingpigeon.library.Pair.PairShort) parcelable).k = (Short) value;
            } else if (parcelable instanceof com.flyingpigeon.library.Pair.PairFloat) {
                ((com.flyingpigeon.library.Pair.PairFloat) parcelable).k = (Float) value;
            } else if (parcelable instanceof com.flyingpigeon.library.Pair.PairByte) {
                ((com.flyingpigeon.library.Pair.PairByte) parcelable).k = (Byte) value;
            } else if (parcelable instanceof com.flyingpigeon.library.Pair.PairBoolean) {
                ((com.flyingpigeon.library.Pair.PairBoolean) parcelable).k = (Boolean) value;
            } else if (parcelable instanceof com.flyingpigeon.library.Pair.PairString) {
                // For object kinds, the runtime class name of value goes into j, so a reader can
                // resolve the type with Class.forName as readArguments does.
                com.flyingpigeon.library.Pair.PairString stringPair = (com.flyingpigeon.library.Pair.PairString) parcelable;
                stringPair.k = (String) value;
                stringPair.j = value.getClass().getName();
            } else if (parcelable instanceof com.flyingpigeon.library.Pair.PairSerializable) {
                com.flyingpigeon.library.Pair.PairSerializable serializablePair = (com.flyingpigeon.library.Pair.PairSerializable) parcelable;
                serializablePair.k = (Serializable) value;
                serializablePair.j = value.getClass().getName();
            } else {
                com.flyingpigeon.library.Pair.PairParcelable parcelablePair = (com.flyingpigeon.library.Pair.PairParcelable) parcelable;
                parcelablePair.k = (Parcelable) value;
                parcelablePair.j = value.getClass().getName();
            }
            response.putParcelable("key_response", parcelable);
        }
        // The status code 200 is written on every call, under the key spelled "reponse_code" as it
        // stands; a reader must use that exact key.
        response.putInt("reponse_code", 200);
    }
}

// Stand-in for the flyingpigeon IPC library, which no served artifact provides.
package com.flyingpigeon.library;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.function.Supplier;

/**
 * One typed call argument or result as it crosses processes in a Bundle: k is the value, j the
 * class name of the value where the type alone does not tell it. Each kind parcels j and then k.
 */
public abstract class Pair implements Parcelable {
    public String j;

    abstract Object value();

    abstract void set(Object value);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(j);
        out.writeValue(value());
    }

    static <T extends Pair> Parcelable.Creator<T> creator(Supplier<T> make, T[] empty) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                T pair = make.get();
                pair.j = in.readString();
                pair.set(in.readValue(Pair.class.getClassLoader()));
                return pair;
            }

            @Override
            public T[] newArray(int size) {
                return java.util.Arrays.copyOf(empty, size);
            }
        };
    }

    public static final class PairInt extends Pair {
        public static final Creator<PairInt> CREATOR = creator(PairInt::new, new PairInt[0]);
        public int k;
        Object value() { return k; }
        void set(Object value) { k = (Integer) value; }
    }

    public static final class PairDouble extends Pair {
        public static final Creator<PairDouble> CREATOR = creator(PairDouble::new, new PairDouble[0]);
        public double k;
        Object value() { return k; }
        void set(Object value) { k = (Double) value; }
    }

    public static final class PairLong extends Pair {
        public static final Creator<PairLong> CREATOR = creator(PairLong::new, new PairLong[0]);
        public long k;
        Object value() { return k; }
        void set(Object value) { k = (Long) value; }
    }

    public static final class PairShort extends Pair {
        public static final Creator<PairShort> CREATOR = creator(PairShort::new, new PairShort[0]);
        public short k;
        Object value() { return k; }
        void set(Object value) { k = (Short) value; }
    }

    public static final class PairFloat extends Pair {
        public static final Creator<PairFloat> CREATOR = creator(PairFloat::new, new PairFloat[0]);
        public float k;
        Object value() { return k; }
        void set(Object value) { k = (Float) value; }
    }

    public static final class PairByte extends Pair {
        public static final Creator<PairByte> CREATOR = creator(PairByte::new, new PairByte[0]);
        public byte k;
        Object value() { return k; }
        void set(Object value) { k = (Byte) value; }
    }

    public static final class PairBoolean extends Pair {
        public static final Creator<PairBoolean> CREATOR = creator(PairBoolean::new, new PairBoolean[0]);
        public boolean k;
        Object value() { return k; }
        void set(Object value) { k = (Boolean) value; }
    }

    public static final class PairString extends Pair {
        public static final Creator<PairString> CREATOR = creator(PairString::new, new PairString[0]);
        public String k;
        Object value() { return k; }
        void set(Object value) { k = (String) value; }
    }

    public static final class PairByteArray extends Pair {
        public static final Creator<PairByteArray> CREATOR = creator(PairByteArray::new, new PairByteArray[0]);
        public byte[] k;
        Object value() { return k; }
        void set(Object value) { k = (byte[]) value; }
    }

    public static final class PairSerializable extends Pair {
        public static final Creator<PairSerializable> CREATOR = creator(PairSerializable::new, new PairSerializable[0]);
        public Serializable k;
        Object value() { return k; }
        void set(Object value) { k = (Serializable) value; }
    }

    public static final class PairParcelable extends Pair {
        public static final Creator<PairParcelable> CREATOR = creator(PairParcelable::new, new PairParcelable[0]);
        public Parcelable k;
        Object value() { return k; }
        void set(Object value) { k = (Parcelable) value; }
    }
}

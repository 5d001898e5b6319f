/*
 * Option record for a remote service. Its seven fields, five strings and two booleans, live on the
 * native side and are read and written only through native accessors. equals compares every field,
 * strings null-aware and booleans by value. hashCode and toString read the same fields, so results
 * track whatever the setters last stored.
 */
package hentry;

import go.Seq;

import java.util.Arrays;

public final class RemoteSvcOptions implements Seq.Proxy {
	static {
		// Runs Hentry's static initialiser so the native accessors are linked before first use.
		Hentry.touch();
	}
	
	/**
	 * Native-side object id; fixed at construction and shared by every accessor.
	 */
	private final int refnum;
	
	@Override
	public boolean equals(Object o) {
		if ((o == null) || !(o instanceof RemoteSvcOptions)) {
			return false;
		}
		RemoteSvcOptions that = (RemoteSvcOptions)o;
		String thisAddress = this.getAddress();
		String thatAddress = that.getAddress();
		// Two nulls match; a null against any non-null value is unequal.
		if (thisAddress == null) {
			if (thatAddress != null) {
				return false;
			}
		} else if (!thisAddress.equals(thatAddress)) {
			return false;
		}
		String thisCredHeaderName = this.getCredHeaderName();
		String thatCredHeaderName = that.getCredHeaderName();
		if (thisCredHeaderName == null) {
			if (thatCredHeaderName != null) {
				return false;
			}
		} else if (!thisCredHeaderName.equals(thatCredHeaderName)) {
			return false;
		}
		String thisCredVal = this.getCredVal();
		String thatCredVal = that.getCredVal();
		if (thisCredVal == null) {
			if (thatCredVal != null) {
				return false;
			}
		} else if (!thisCredVal.equals(thatCredVal)) {
			return false;
		}
		String thisPrefix = this.getPrefix();
		String thatPrefix = that.getPrefix();
		if (thisPrefix == null) {
			if (thatPrefix != null) {
				return false;
			}
		} else if (!thisPrefix.equals(thatPrefix)) {
			return false;
		}
		// Booleans cannot be null, so they are compared directly.
		boolean thisDisableHandleCors = this.getDisableHandleCors();
		boolean thatDisableHandleCors = that.getDisableHandleCors();
		if (thisDisableHandleCors != thatDisableHandleCors) {
			return false;
		}
		String thisRequirePermission = this.getRequirePermission();
		String thatRequirePermission = that.getRequirePermission();
		if (thisRequirePermission == null) {
			if (thatRequirePermission != null) {
				return false;
			}
		} else if (!thisRequirePermission.equals(thatRequirePermission)) {
			return false;
		}
		boolean thisStripPrefix = this.getStripPrefix();
		boolean thatStripPrefix = that.getStripPrefix();
		if (thisStripPrefix != thatStripPrefix) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		// Arrays.hashCode boxes the two booleans, which hash as 1231 for true and 1237 for false.
		// This stays consistent with equals because the same seven values feed both.
		return Arrays.hashCode(new Object[]{getAddress(), getCredHeaderName(), getCredVal(), getPrefix(), getDisableHandleCors(), getRequirePermission(), getStripPrefix()});
	}
	
	@Override
	public final int incRefnum() {
    	// Raises the native reference count before the object is handed to native code, so it is
    	// not released while native code holds it.
    	Seq.incGoRef(refnum, this);
    	return refnum;
	}
	
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("RemoteSvcOptions").append("{");
		b.append("Address:").append(getAddress()).append(",");
		b.append("CredHeaderName:").append(getCredHeaderName()).append(",");
		b.append("CredVal:").append(getCredVal()).append(",");
		b.append("Prefix:").append(getPrefix()).append(",");
		b.append("DisableHandleCors:").append(getDisableHandleCors()).append(",");
		b.append("RequirePermission:").append(getRequirePermission()).append(",");
		// A trailing comma is kept after the last field, giving output ending in
		// StripPrefix:true,}.
		b.append("StripPrefix:").append(getStripPrefix()).append(",");
		return b.append("}").toString();
	}
	
	/**
	 * Creates a fresh native object via __New and tracks it; the int constructor wraps an existing
	 * refnum instead.
	 */
	public RemoteSvcOptions() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	public RemoteSvcOptions(int refNum) { this.refnum = refNum; Seq.trackGoRef(refNum, this); }
	
	private static native int __New();
	public final native String getAddress();
	public final native String getCredHeaderName();
	public final native String getCredVal();
	public final native boolean getDisableHandleCors();
	public final native String getPrefix();
	public final native String getRequirePermission();
	public final native boolean getStripPrefix();
	public final native void setAddress(String v);
	public final native void setCredHeaderName(String v);
	public final native void setCredVal(String v);
	public final native void setDisableHandleCors(boolean v);
	public final native void setPrefix(String v);
	public final native void setRequirePermission(String v);
	public final native void setStripPrefix(boolean v);
}

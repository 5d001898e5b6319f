/*
 * Java handle on a core object that lives on the native side, created by Hentry.start or by the
 * no-argument constructor. Every getter and setter crosses into native code, so equals, hashCode
 * and toString re-read the admin gRPC address, the admin gRPC credential and LzcAuthToken on each
 * call. Two distinct handles are equal whenever those three values match.
 */
package hentry;

import go.Seq;

import java.util.Arrays;

public final class PortalCore implements Seq.Proxy {
	static {
		// Forces Hentry's static initialiser, which loads the native runtime, before any native
		// method of this class can run.
		Hentry.touch();
	}
	
	private final int refnum;
	
	@Override
	public boolean equals(Object o) {
		if ((o == null) || !(o instanceof PortalCore)) {
			return false;
		}
		PortalCore that = (PortalCore)o;
		String thisAdminGRPCAddress = this.getAdminGRPCAddress();
		String thatAdminGRPCAddress = that.getAdminGRPCAddress();
		if (thisAdminGRPCAddress == null) {
			if (thatAdminGRPCAddress != null) {
				return false;
			}
		} else if (!thisAdminGRPCAddress.equals(thatAdminGRPCAddress)) {
			return false;
		}
		String thisAdminGRPCCred = this.getAdminGRPCCred();
		String thatAdminGRPCCred = that.getAdminGRPCCred();
		if (thisAdminGRPCCred == null) {
			if (thatAdminGRPCCred != null) {
				return false;
			}
		} else if (!thisAdminGRPCCred.equals(thatAdminGRPCCred)) {
			return false;
		}
		String thisLzcAuthToken = this.getLzcAuthToken();
		String thatLzcAuthToken = that.getLzcAuthToken();
		if (thisLzcAuthToken == null) {
			if (thatLzcAuthToken != null) {
				return false;
			}
		} else if (!thisLzcAuthToken.equals(thatLzcAuthToken)) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, so equal handles hash alike; a setter
		// call changes the hash, so a handle used as a map key should not be modified.
		return Arrays.hashCode(new Object[]{getAdminGRPCAddress(), getAdminGRPCCred(), getLzcAuthToken()});
	}
	
	@Override
	public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
	}
	
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("PortalCore").append("{");
		b.append("AdminGRPCAddress:").append(getAdminGRPCAddress()).append(",");
		b.append("AdminGRPCCred:").append(getAdminGRPCCred()).append(",");
		// The last field also gets a comma, giving for example
		// PortalCore{AdminGRPCAddress:a,AdminGRPCCred:b,LzcAuthToken:c,}.
		b.append("LzcAuthToken:").append(getLzcAuthToken()).append(",");
		return b.append("}").toString();
	}
	
	/**
	 * Allocates a new native object; the int constructor instead wraps an existing refnum without
	 * creating one.
	 */
	public PortalCore() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	public PortalCore(int refNum) { this.refnum = refNum; Seq.trackGoRef(refNum, this); }
	
	private static native int __New();
	public native void dispatchNetworkChanged();
	public final native String getAdminGRPCAddress();
	public final native String getAdminGRPCCred();
	public native String getBoxListInfo();
	public native String getBoxSystemStatus(String urlPrefix);
	public native String getHTTPBoxService(String service, String uri);
	public final native String getLzcAuthToken();
	public native String getPublicServerConfig(String path);
	public native StreamSender installSrvs(HSrvsImpl impl);
	public native String loginTv(String pwd, String email, String tfaCode);
	public native String myDeviceAPIUrl(String boxDomain);
	public native void registerClientLogFile(String basepath, String notifyEvent);
	public final native void setAdminGRPCAddress(String v);
	public final native void setAdminGRPCCred(String v);
	public final native void setLzcAuthToken(String v);
}

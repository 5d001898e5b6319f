/*
 * Static entry point into the native core. Loading the class loads the binding runtime and runs
 * native initialisation. After that, start turns a host HCoreImpl into a PortalCore handle, and
 * the other statics toggle OS TUN use, TV client mode and scan login, install a remote HTTP
 * service, resolve AAAA records and launch HTTP or SOCKS proxies. The three nested proxy classes
 * wrap objects that live on the native side, identified by an integer refnum, so Java code can use
 * them as StreamSender, HSrvsImpl or HCoreImpl.
 */
package hentry;

import go.Seq;

public abstract class Hentry {
	static {
		// Seq.touch forces Seq's own static setup, which loads the native library, before _init
		// calls into it.
		Seq.touch();
		_init();
	}
	
	private Hentry() {} // uninstantiable
	
	// touch is called from other bound packages to initialize this package
	public static void touch() {}
	
	private static native void _init();
	
	/**
	 * Paired with isDisableOSTun; both key the flag by the tun name string.
	 */
	public static native void disableOsTun(String tun, boolean disable);
	
	public static native void enableClientTv();
	
	public static native void installRemoteHTTPSrvImpl(String address, String ca, String cert, String key, String username, String passwd, boolean useHostDNS, String host, boolean useTLS, int port);
	
	public static native boolean isDisableOSTun(String tun);
	
	public static native String queryAAAA(String domain);
	
	/**
	 * Enables or disables scan login on the native side; no state is kept in Java.
	 */
	public static native void setScanLoginEnabled(boolean enabled);
	
	/**
	 * Returns the handle through which later calls such as installSrvs, loginTv and the admin gRPC
	 * getters reach the core started with impl.
	 */
	public static native PortalCore start(HCoreImpl impl);
	
	public static native String startHttpProxy();
	
	public static native String startSocksProxy(boolean udp);
	
	public static final class proxyStreamSender implements Seq.Proxy, StreamSender {
		/**
		 * Identifies the native-side object this proxy forwards to; fixed for the proxy's
		 * lifetime.
		 */
		private final int refnum;
		
		@Override
		public final int incRefnum() {
			// Called each time the proxy is passed back to native code, raising the native
			// reference count so the target stays alive while native code holds it; returns the
			// same refnum.
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		/**
		 * Registers the proxy with Seq so the native reference is tracked against this Java object
		 * and released only when the proxy itself is collected.
		 */
		public proxyStreamSender(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
		
		/**
		 * Both methods forward straight to the native object behind refnum.
		 */
		@Override public native void closeStream(int streamID);
		@Override public native void send(byte[] content, int streamID);
	}
	
	public static final class proxyHSrvsImpl implements Seq.Proxy, HSrvsImpl {
		private final int refnum;
		
		@Override
		public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		/**
		 * Same refnum tracking as proxyStreamSender; every HSrvsImpl method below is a direct
		 * native forward with no Java-side logic.
		 */
		public proxyHSrvsImpl(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
		
		@Override public native byte[] addContacts(byte[] adds);
		@Override public native void addFileToMediaLibrary(String path);
		@Override public native byte[] connectBle(byte[] dev);
		@Override public native byte[] deleteContacts(byte[] req);
		@Override public native byte[] deletePhoto(byte[] getListArgs);
		@Override public native String deviceName();
		@Override public native void disconnect(String devAddr);
		@Override public native String documentRootDir();
		@Override public native String getCacheDir();
		@Override public native byte[] getContactsBatch(int offset, int limit);
		@Override public native int getContactsBatchCount(int limit);
		@Override public native long getContactsCount(byte[] req);
		@Override public native String getMimeType(String path);
		@Override public native void listAlbumAssetStats(byte[] getListArgs, int callbackID);
		@Override public native void listAlbumAssetStatsV2(String albumUID, int callbackID);
		@Override public native byte[] listAlbums(String filter, byte[] getListArgs);
		@Override public native void listAssetStats(byte[] getListArgs, int callbackID);
		@Override public native void listAssets(String filter, byte[] getListArgs, int callbackID);
		@Override public native void listAssetsByIds(String ids, byte[] getListArgs, int callbackID);
		@Override public native byte[] listContacts();
		@Override public native void listPhotoMetas(String filter, byte[] getListArgs, int callbackID);
		@Override public native void listWifiNetworks(int mask, int callbackID);
		@Override public native byte[] makeAlbum(byte[] albumInfo);
		@Override public native void messageBox(String title, String content);
		@Override public native void notify(String appName, String content, byte[] opts);
		@Override public native void openFile(String path, String mimeType);
		@Override public native byte[] openFileSeletor(boolean multiple, int filterIndex, boolean selectFile, String extraOptions);
		@Override public native byte[] password(String title, String extraOptions);
		@Override public native String putPhoto(String folderPath, String fileName, long size, String mimeType);
		@Override public native byte[] queryAssetUrlPath(String wineId);
		@Override public native byte[] queryBlePermissionStatus(byte[] getListArgs);
		@Override public native byte[] queryFileHandler(String uri, String mimeType, int mask);
		@Override public native int queryNetworkInfo();
		@Override public native byte[] queryPhoto(String fIleUrl, byte[] getListArgs);
		@Override public native boolean question(String title, String content, boolean defaultVal);
		@Override public native byte[] read(byte[] readOption);
		@Override public native void removeFileCallback(String dataUri);
		@Override public native void scanBle(byte[] bleScanOpts, int callbackID);
		@Override public native void showDialog(String title);
		@Override public native void subscribeCharacteristicNotification(int callbackID, String devAddr, String serviceUuid, String charUuid, String descriptor2902UUID);
		@Override public native byte[] updateContacts(byte[] updates);
		@Override public native long verionCode();
		@Override public native String verionName();
		@Override public native boolean write(byte[] args);
	}
	
	public static final class proxyHCoreImpl implements Seq.Proxy, HCoreImpl {
		private final int refnum;
		
		@Override
		public final int incRefnum() {
			Seq.incGoRef(refnum, this);
			return refnum;
		}
		
		/**
		 * Same tracking as the other proxies.
		 */
		public proxyHCoreImpl(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
		
		@Override public native void boxLoginCallback(String boxName, String userID, String userEmail);
		@Override public native void boxLogoutCallback(String boxName, String reason);
		@Override public native String clientClass();
		@Override public native String clientGroupID();
		@Override public native void closeDialog(long dialogID);
		@Override public native String deviceLang();
		@Override public native String deviceModel();
		@Override public native String deviceName();
		@Override public native String deviceTimeZone();
		@Override public native String getAllNetInterface();
		@Override public native String getAppConfigDir();
		@Override public native String getCacheDir();
		/**
		 * Unlike the HCoreImpl declaration, this override and startTUN declare no checked
		 * exceptions, so code holding the proxy type need not catch them.
		 */
		@Override public native String getDNSServer();
		@Override public native String getHostProcessProxy(String target);
		@Override public native String joinWifiP2PGroup(String ssid, String psk, boolean saveNetwork);
		@Override public native int queryNetworkInfo();
		@Override public native int queryWifiStatusCode();
		@Override public native void setWebviewCookie(String url, String cookie);
		@Override public native long showTFADialog(String title);
		@Override public native long startTUN(String devName, boolean skipBindInterface, long mark);
	}
}

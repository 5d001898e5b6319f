/*
 * Callbacks the host supplies to Hentry.start so native code can query device facts, directories,
 * DNS and network state, raise dialogs, set webview cookies and open a TUN device. Only
 * getDNSServer and startTUN declare checked exceptions.
 */
package hentry;

import java.net.SocketException;
import java.net.UnknownHostException;

public interface HCoreImpl {
    void boxLoginCallback(String boxName, String userID, String userEmail);

    void boxLogoutCallback(String boxName, String reason);

    String clientClass();

    String clientGroupID();

    void closeDialog(long dialogID);

    String deviceLang();

    String deviceModel();

    String deviceName();

    String deviceTimeZone();

    String getAllNetInterface();

    String getAppConfigDir();

    String getCacheDir();

    /**
     * Declared checked exceptions let an implementation pass lookup failures up to the caller
     * instead of returning a value.
     */
    String getDNSServer() throws SocketException, UnknownHostException;

    String getHostProcessProxy(String target);

    String joinWifiP2PGroup(String ssid, String psk, boolean saveNetwork);

    int queryNetworkInfo();

    int queryWifiStatusCode();

    void setWebviewCookie(String url, String cookie);

    long showTFADialog(String title);

    long startTUN(String devName, boolean skipBindInterface, long mark) throws Exception;
}

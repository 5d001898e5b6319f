/*
 * Host services handed to PortalCore.installSrvs: contacts, photo albums and assets, files,
 * dialogs, notifications, Wi-Fi and BLE. Structured requests and replies cross as byte arrays
 * whose encoding is not fixed here, while paths, titles, ids and flags travel as plain strings and
 * primitives. Methods taking an int callbackID return void, so that id is the only thing linking
 * such a call to any result delivered later.
 */
package hentry;

public interface HSrvsImpl {
    byte[] addContacts(byte[] adds);

    void addFileToMediaLibrary(String path);

    byte[] connectBle(byte[] dev);

    byte[] deleteContacts(byte[] req);

    byte[] deletePhoto(byte[] getListArgs);

    String deviceName();

    void disconnect(String devAddr);

    String documentRootDir();

    String getCacheDir();

    /**
     * Pages the contact list by offset and limit; getContactsBatchCount takes the same limit, so a
     * caller paging with it should pass the same value to both.
     */
    byte[] getContactsBatch(int offset, int limit);

    int getContactsBatchCount(int limit);

    long getContactsCount(byte[] req);

    String getMimeType(String path);

    void listAlbumAssetStats(byte[] getListArgs, int callbackID);

    void listAlbumAssetStatsV2(String albumUID, int callbackID);

    byte[] listAlbums(String filter, byte[] getListArgs);

    void listAssetStats(byte[] getListArgs, int callbackID);

    void listAssets(String filter, byte[] getListArgs, int callbackID);

    void listAssetsByIds(String ids, byte[] getListArgs, int callbackID);

    byte[] listContacts();

    void listPhotoMetas(String filter, byte[] getListArgs, int callbackID);

    void listWifiNetworks(int mask, int callbackID);

    byte[] makeAlbum(byte[] albumInfo);

    void messageBox(String title, String content);

    void notify(String appName, String content, byte[] opts);

    void openFile(String path, String mimeType);

    byte[] openFileSeletor(boolean multiple, int filterIndex, boolean selectFile, String extraOptions);

    byte[] password(String title, String extraOptions);

    String putPhoto(String folderPath, String fileName, long size, String mimeType);

    byte[] queryAssetUrlPath(String wineId);

    byte[] queryBlePermissionStatus(byte[] getListArgs);

    byte[] queryFileHandler(String uri, String mimeType, int mask);

    int queryNetworkInfo();

    byte[] queryPhoto(String fIleUrl, byte[] getListArgs);

    boolean question(String title, String content, boolean defaultVal);

    byte[] read(byte[] readOption);

    void removeFileCallback(String dataUri);

    void scanBle(byte[] bleScanOpts, int callbackID);

    void showDialog(String title);

    /**
     * Unlike the other callback methods, callbackID comes first here rather than last.
     */
    void subscribeCharacteristicNotification(int callbackID, String devAddr, String serviceUuid, String charUuid, String descriptor2902UUID);

    byte[] updateContacts(byte[] updates);

    long verionCode();

    String verionName();

    boolean write(byte[] args);
}

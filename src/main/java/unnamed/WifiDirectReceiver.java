/*
 * Finds nearby Wi-Fi Direct peers whose names start with "lzcbox-", connects to one of them by
 * device name, and returns the group owner's IP address. The constructor opens a P2P channel and
 * registers this receiver. onReceive turns peer-change broadcasts into requestPeers calls, and
 * onPeersAvailable stores the results in peersByName; connection-change broadcasts become entries
 * in groupOwnerAddresses, keyed by the owner's device name. connectToPeer checks Wi-Fi Direct
 * support and reuses a stored address if it is reachable. Otherwise it gets permission, starts
 * discovery and polls both maps once a second for up to 60 seconds, connecting when the peer shows
 * up. Because it blocks while waiting for callbacks delivered on the main looper, it has to be
 * called from another thread.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Parcelable;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 扫描并连接指定前缀的 wifi-direct 设备
 */
public final class WifiDirectReceiver extends BroadcastReceiver implements WifiP2pManager.ChannelListener,
        WifiP2pManager.PeerListListener {

    public final String logTag = "wifi_direct";

    //发现附近设备 PEERS_CHANGED action 捕获到的设备
    public final java.util.concurrent.ConcurrentHashMap<String, WifiP2pDevice> peersByName;
    /**
     * Group owner IP for each device name, written by onReceive on connection changes and fully
     * cleared by any broadcast that reports no formed group. connectToPeer polls it and drops
     * entries that stop answering.
     */
    public final java.util.concurrent.ConcurrentHashMap<String, String> groupOwnerAddresses;

    /**
     * Created by initialize in the constructor, and used for every P2P request in this class. Its
     * listener callbacks run on the activity's main looper.
     */
    public final WifiP2pManager.Channel channel;
    public final WifiP2pManager p2pManager;
    /**
     * Source of the package manager and the permission-request context, and the host the receiver
     * is registered on.
     */
    public final Activity activity;

    public WifiDirectReceiver(Activity activity, WifiP2pManager manager) {
        this.activity = activity;
        p2pManager = manager;
        peersByName = new java.util.concurrent.ConcurrentHashMap<>();
        groupOwnerAddresses = new java.util.concurrent.ConcurrentHashMap<>();
        IntentFilter intentFilter = new IntentFilter();
        WifiP2pManager.Channel tempChannel = manager.initialize(activity, activity.getMainLooper(), this);
        // If initialize returns null, NullPointerException is thrown here, before the receiver is
        // registered.
        this.channel = Objects.requireNonNull(tempChannel);
        MediaUtils.createWithUrl(this.logTag).info("channel init success");
        //register broadcast receiver
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        activity.registerReceiver(this, intentFilter);
    }

    /**
     * 连接到指定Wifi Direct设备
     */
    public synchronized String connectToPeer(String newAddress, String pin) throws Exception {
        // synchronized, so concurrent connects on one receiver run one after another. newAddress
        // is the peer's device name, the same key used in peersByName and groupOwnerAddresses.
        String connectedAddress;
        MediaUtils.createWithUrl(this.logTag).info("发起连接wifi p2p 请求:" + newAddress);
        // A missing package manager or feature list throws NullPointerException instead of the
        // "not supported" exception.
        PackageManager manager = activity.getPackageManager();
        if (manager == null) {
            throw new NullPointerException();
        }
        FeatureInfo[] featureInfoArr = manager.getSystemAvailableFeatures();
        if (featureInfoArr == null) {
            throw new NullPointerException();
        }
        // The nested do-while loops walk the feature list, skip null entries and features without
        // a name, and stop at android.hardware.wifi.direct (case ignored). Running off the end
        // throws the "not supported" exception.
        int index = 0;
        FeatureInfo feature;
        String name;
        do {
            do {
                do {
                    if (index >= featureInfoArr.length) {
                        MediaUtils.createWithUrl(this.logTag).info("当前设备不支持Wifi Direct");
                        throw new Exception("当前设备不支持Wifi Direct");
                    }
                    feature = featureInfoArr[index++];
                } while (feature == null);
                name = feature.name;
            } while (name == null);
        } while (!name.equalsIgnoreCase("android.hardware.wifi.direct"));

        // Fast path: a stored, non-empty address that AddressProbe can reach is returned without
        // any discovery. An address that does not answer is removed, so only a fresh broadcast can
        // satisfy the polling below.
        String prevIP = this.groupOwnerAddresses.get(newAddress);
        if (!(prevIP == null || prevIP.length() == 0)) {
            if (AddressProbe.isReachable(prevIP)) {
                MediaUtils.createWithUrl(this.logTag).info("当前设备(" + newAddress + ")已经连接wifi_p2p , 不再尝试连接");
                connectedAddress = prevIP;
                return connectedAddress;
            }

            MediaUtils.createWithUrl(this.logTag).info("当前设备(" + newAddress + ")处于已经连接wifi_p2p列表中,但是不可用,需要重新连接");
            groupOwnerAddresses.remove(newAddress);
        }

        // Filled asynchronously by the connection-info callback, and only when a group is already
        // formed; otherwise it stays "". The peer check in the loop reads it to decide between
        // connecting and reusing an existing group.
        final ObjectHolder groupOwnerAddress = new ObjectHolder();
        groupOwnerAddress.value = "";

        p2pManager.requestConnectionInfo(this.channel, new WifiP2pManager.ConnectionInfoListener() {
            @Override
            public final void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo) {
                if (wifiP2pInfo != null && wifiP2pInfo.groupFormed) {
                    groupOwnerAddress.value = wifiP2pInfo.groupOwnerAddress.getHostAddress();
                }
            }
        });
        // This single start time bounds the whole call. Discovery polling and connect polling
        // share one 60-second budget, and the finally block logs the total.
        long startTime = System.currentTimeMillis();
        try {
            WifiP2pConfig config = new WifiP2pConfig();
            // Intent 0 is the lowest wish to become group owner, so the peer is expected to own
            // the group, and its owner address is what callers get back.
            config.groupOwnerIntent = 0;
            WpsInfo wpsInfo = config.wps;
            wpsInfo.pin = pin;
            wpsInfo.setup = 2;

            // Blocks until the permission result is known and, when granted, starts peer
            // discovery. Without permission the call fails before any polling.
            if (!ensurePermissionAndDiscover()) {
                MediaUtils.createWithUrl(this.logTag).info("没有获取对应的权限");
                String text = "没有获取到对应的权限";
                throw (new Exception(text));
            }

            long currentTime = 0;
            while (true) {
                // Each outer pass first checks for an address already recorded by a broadcast,
                // then whether discovery has seen the peer. Example: if the peer turns up after 12
                // s, the connect loop has the remaining 48 s.
                currentTime = System.currentTimeMillis() - startTime;
                if (currentTime < 60 * 1000) {
                    String wifiP2PAddress = this.groupOwnerAddresses.get(newAddress);
                    if (wifiP2PAddress != null) {
                        MediaUtils.createWithUrl(this.logTag).info("当前设备已经连接上wifi_p2p " + newAddress);
                        String text = String.valueOf(this.groupOwnerAddresses.get(newAddress));
                        return text;
                    }

                    WifiP2pDevice wifiP2pDevice = this.peersByName.get(newAddress);
                    if (wifiP2pDevice != null) {
                        WifiP2pDevice tmp1 = this.peersByName.get(newAddress);
                        // Connects when the peer's status is anything other than 0, or when
                        // requestConnectionInfo reported no formed group. Only status 0 together
                        // with a known owner address takes the reuse branch.
                        if (tmp1.status != 0 || Intrinsics.areEqual(groupOwnerAddress.value, "")) {
                            WifiP2pDevice device = this.peersByName.get(newAddress);
                            config.deviceAddress = (device == null ? null : device.deviceAddress);
                            // Removing the group and cancelling are only requested here; connect
                            // is issued right after, without waiting for their listeners.
                            removeGroupAndCancel();

                            // Failure flag for ConnectActionListener. Once it reads true, the
                            // inner loop stops with an exception.
                            java.util.concurrent.atomic.AtomicBoolean connectFlag = new AtomicBoolean(false);

                            this.p2pManager.connect(this.channel, config, new ConnectActionListener(this, newAddress, config, connectFlag));

                            // Checks once a second, until the shared 60 s budget runs out, for
                            // onReceive to store a non-empty owner address under this name.
                            while (true) {
                                currentTime = System.currentTimeMillis() - startTime;
                                if (currentTime < 60 * 1000) {

                                    if (connectFlag.get()) {
                                        throw (new Exception("Wifi android.net.wifi.p2p.WifiP2pManager.connect: " + newAddress));
                                    }

                                    // Broadcasts key the map by the group owner's device name, so
                                    // this only matches once newAddress itself owns the group.
                                    String ipAddress = this.groupOwnerAddresses.get(newAddress);
                                    if (!(ipAddress == null || ipAddress.length() == 0)) {
                                        connectedAddress = String.valueOf(this.groupOwnerAddresses.get(newAddress));
                                        return connectedAddress;
                                    }
                                    Thread.sleep(1000L);
                                } else {
                                    throw (new Exception("Wifi Direct设备(" + newAddress + ")已经找到,但无法建立连接 "));
                                }
                            }

                        } else {
                            // Peer status 0 with a formed group means a connection that is still
                            // live: the owner IP from requestConnectionInfo is stored under
                            // newAddress and returned without connecting.
                            MediaUtils.createWithUrl(this.logTag).info("当前设备已经连接上wifi_p2p " + newAddress + ", 不再尝试连接(应用被关闭后,wifi_p2p 依然连接)");
                            this.groupOwnerAddresses.put(newAddress, (String) groupOwnerAddress.value);
                            return (String) groupOwnerAddress.value;
                        }
                    } else {
                        // Peer not discovered yet; waits a second and polls again.
                        Thread.sleep(1000L);
                    }
                } else {
                    MediaUtils.createWithUrl(this.logTag).info("当前设备无法找到Wifi Direct: " + newAddress);
                    throw (new Exception("当前设备无法找到Wifi Direct" + ": " + newAddress));
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            // Runs on every way out (success, timeout, permission failure or unsupported device).
            // It logs the elapsed milliseconds and stops discovery, which also empties
            // peersByName.
            var logger = MediaUtils.createWithUrl(this.logTag);
            logger.info("wifi_p2p 内部连接耗时:" + (System.currentTimeMillis() - startTime));
            stopDiscovery();
        }
    }

    /**
     * stop peers discover
     */
    public void stopDiscovery() {
        // The peer map is cleared at once, without waiting for the stop result, so the next
        // connectToPeer has to rediscover the peer.
        DiscoveryActionListener listener = new DiscoveryActionListener(this, 1);
        p2pManager.stopPeerDiscovery(this.channel, listener);
        peersByName.clear();
    }

    @Override
    public void onChannelDisconnected() {
        MediaUtils.createWithUrl(this.logTag).debug("channel disconnected");
    }

    /**
     * 移除当前连接的wifi p2p group
     */
    public void removeGroupAndCancel() {
        // Both requests are sent back to back without waiting for a result; each gets its own
        // GroupActionListener, built with 0 for remove and 1 for cancel.
        GroupActionListener removeListener = new GroupActionListener(0);
        WifiP2pManager manager = this.p2pManager;
        WifiP2pManager.Channel channel = this.channel;
        manager.removeGroup(channel, removeListener);

        GroupActionListener cancelListener = new GroupActionListener(1);
        manager.cancelConnect(channel, cancelListener);
    }

    /**
     * Returns whether the Wi-Fi Direct permission is held. If it is not, the permission is
     * requested and the calling thread blocks on a latch until the result listener reports. Peer
     * discovery starts only when the permission is granted. Debug builds first check the request,
     * and any failed check returns false without asking.
     */
    public boolean ensurePermissionAndDiscover() throws InterruptedException {
        DiscoveryActionListener discoverListener = new DiscoveryActionListener(this, 0);
        // Stays true when the permission is already granted, which skips the whole request path.
        boolean finalHasPermission = true;

        AppPermission wifidirectPermission;
        // Below API 33 the legacy permission object is used. From 33 on, a NearbyWifiPermission is
        // created once and then reused from PermissionDefaults.cache under its permission name.
        if (Build.VERSION.SDK_INT < 33) {
            wifidirectPermission = PermissionDefaults.legacyPermission();
        } else {
            java.util.Map permissionCache = PermissionDefaults.cache;
            Object cached = permissionCache.get("android.permission.NEARBY_WIFI_DEVICES");
            if (cached == null) {
                cached = new NearbyWifiPermission();
                permissionCache.put("android.permission.NEARBY_WIFI_DEVICES", cached);
            }

            wifidirectPermission = (AppPermission) cached;
        }
        AppPermission[] permission = new AppPermission[]{wifidirectPermission};
        ArrayList<AppPermission> permissions = ArrayUtil.toList(permission);
        // Mutable flag shared with PermissionResultListener, which receives it together with the
        // latch.
        RouteQueryFlag hasPermissionFlag = new RouteQueryFlag();
        hasPermissionFlag.granted = PermissionGrants.isGranted(activity, permissions);
        if (!hasPermissionFlag.granted) {
            CountDownLatch requestPermissionLatch = new CountDownLatch(1);
            //request wifi_p2p permission
            Context context = activity;
            // Copies the permissions in order. Removing before adding keeps one copy of each,
            // placed where it last appears; for example, [A, B, A] becomes [B, A].
            ArrayList<AppPermission> permissionArrayList = new ArrayList<>();
            ArrayList<AppPermission> tmpPermissions = ArrayUtil.toList(permission);
            if (!tmpPermissions.isEmpty()) {
                for (int t = 0; t < tmpPermissions.size(); ++t) {
                    AppPermission permission1 = tmpPermissions.get(t);
                    permissionArrayList.remove(permission1);
                    permissionArrayList.add(permission1);
                }
            }
            PermissionResultListener permissionCallback = new PermissionResultListener(hasPermissionFlag, this, requestPermissionLatch);

            // context is the activity field, which the constructor already dereferenced, so this
            // branch runs.
            if (context != null) {
                PermissionRequestHandler requestHandler = new PermissionRequestHandler();

                ArrayList<AppPermission> requestPermissionList = new ArrayList<>(permissionArrayList);
                // Shadows the activity field. From here on it holds the Activity found by
                // unwrapping context, or null.
                Activity activity = null;
                Context tmpContext = context;

                // unwrap the context until an Activity is found
                Context baseContext;
                // A ContextWrapper whose base context is null ends the walk, with activity still
                // null.
                while (true) {
                    if (tmpContext instanceof Activity) {
                        activity = (Activity) tmpContext;
                        break;
                    }
                    if (!(tmpContext instanceof ContextWrapper)) {
                        activity = null;
                        break;
                    }

                    baseContext = ((ContextWrapper) tmpContext).getBaseContext();
                    if (baseContext == null) {
                        break;
                    }

                    tmpContext = baseContext;
                }

                // Computed once from bit 2 of the application flags and cached in
                // DebugConfig.debuggable for later calls.
                if (DebugConfig.debuggable == null) {
                    boolean isDebuggable;

                    if ((context.getApplicationInfo().flags & 2) != 0) {
                        isDebuggable = true;
                    } else {
                        isDebuggable = false;
                    }
                    DebugConfig.debuggable = Boolean.valueOf(isDebuggable);
                }

                // debug builds validate the request before sending it
                if (DebugConfig.debuggable) {
                    // Each failed check returns false at once, before the latch is awaited and
                    // before discovery starts.
                    if (activity == null) {
                        ErrorLog.report("The instance of the context must be an activity object");
                        return false;
                    }
                    if (activity.isFinishing()) {
                        TaskDispatcher.failIllegalState("The activity has been finishing, please manually determine the status of the activity");
                        return false;
                    }
                    if (activity.isDestroyed()) {
                        TaskDispatcher.failIllegalState("The activity has been destroyed, please manually determine the status of the activity");
                        return false;
                    }

                    // Looks up the asset cookie of the app's own APK so its manifest can be
                    // parsed. With target SDK 28 or higher on API 28–29, it tries
                    // AssetManager.findCookieForPath through reflection; otherwise, or if that
                    // gives null, it calls addAssetPath. Any reflection failure leaves cookie at
                    // 0, which skips manifest parsing.
                    String sourcePath = context.getApplicationInfo().sourceDir;
                    AssetManager assetManager = context.getAssets();
                    int cookie;
                    try {
                        Integer result = null;
                        int version = context.getApplicationInfo().targetSdkVersion;
                        if (version >= 28) {
                            int current = Build.VERSION.SDK_INT;
                            if (current >= 28 && current < 30) {
                                // reach the hidden findCookieForPath through Class.getDeclaredMethod
                                Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
                                getDeclaredMethod.setAccessible(true);
                                Method findCookieMethod = (Method) getDeclaredMethod.invoke(AssetManager.class, "findCookieForPath", new Class[]{String.class});
                                if (findCookieMethod != null) {
                                    findCookieMethod.setAccessible(true);
                                    result = (Integer) findCookieMethod.invoke(context.getAssets(), sourcePath);
                                }
                            }
                        }
                        if (result == null) {
                            result = (Integer) assetManager.getClass()
                                    .getDeclaredMethod("addAssetPath", String.class).invoke(assetManager, sourcePath);
                        }
                        if (result != null) {
                            cookie = result;
                        } else {
                            cookie = 0;
                        }
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                        cookie = 0;
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        cookie = 0;
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                        cookie = 0;
                    }

                    AndroidManifestInfo manifestInfo = null;
                    if (cookie != 0) {
                        try {
                            manifestInfo = AndroidManifestInfo.parse(context, cookie);
                            // A manifest whose package name differs from this app's is dropped, so
                            // the manifest checks further down are skipped.
                            if (!Intrinsics.areEqual(context.getPackageName(), (String) manifestInfo.packageName)) {
                                manifestInfo = null;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        }
                    }

                    if (requestPermissionList.isEmpty()) {
                        ErrorLog.report("The requested permission cannot be empty");
                        return false;
                    }

                    int size = requestPermissionList.size();
                    // Every permission class must declare a static CREATOR that is a
                    // Parcelable.Creator with exactly one type argument, and that argument must be
                    // the class or a subtype of it. newArray(0) must also return non-null. Each
                    // violation reports and returns false, except a non-Creator field, which goes
                    // through appendAndThrow.
                    for (int index = 0; index < size; index++) {
                        AppPermission permission2 = requestPermissionList.get(index);

                        Class permissionClass = permission2.getClass();
                        String permissionClassName = permissionClass.getName();
                        Field field;
                        try {
                            field = permission2.getClass().getDeclaredField("CREATOR");
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                            field = null;
                        }

                        if (field != null) {
                            Object creator;
                            // 获取 CREATOR 成员的实例
                            try {
                                creator = field.get((Object) null);
                            } catch (Exception e) {
                                ErrorLog.report(StringPadder.join("The CREATOR field in the ", permissionClassName,
                                        " has an access exception. Please modify CREATOR field with \"public static final\""));
                                return false;
                            }
                            // 判断 CREATOR 成员的实例类型是否是
                            // Parcelable.Creator 类型
                            if (creator instanceof Parcelable.Creator) {
                                Type type = field.getGenericType();
                                if (type instanceof ParameterizedType) {
                                    Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                                    // CREATOR 成员实例的泛型参数是否只有一个
                                    if (types.length == 1) {
                                        Type genericType = types[0];
                                        if (!(genericType instanceof Class) || !permissionClass.isAssignableFrom((Class) genericType)) {
                                            ErrorLog.report(StringPadder.join("The generic type defined in the CREATOR field of this ",
                                                    permissionClassName, " is incorrect"));
                                            return false;
                                        }

                                        if ((((Parcelable.Creator) creator).newArray(0)) != null) {
                                            // Any permission that passes the CREATOR checks must
                                            // be an SdkPermission, or this cast throws
                                            // ClassCastException.
                                            SdkPermission sdkPermission = (SdkPermission) permission2;
                                            int minSdk = sdkPermission.minSdkVersion();
                                            // A target SDK below the permission's minimum throws
                                            // IllegalStateException instead of returning false, so
                                            // it escapes to the caller of connectToPeer.
                                            if (activity.getApplicationInfo().targetSdkVersion < minSdk) {
                                                throw new IllegalStateException("Request \"" + sdkPermission.getPermissionName()
                                                        + "\" permission, The targetSdkVersion SDK must be " + minSdk
                                                        + " or more, if you do not want to upgrade targetSdkVersion, please apply with the old permission");
                                            }
                                            // With a parsed manifest, the first declaration whose
                                            // name matches (or null if none does) goes to
                                            // checkManifest together with the request list and all
                                            // declarations.
                                            if (manifestInfo != null) {
                                                ArrayList declaredPermissions = (ArrayList) manifestInfo.permissions;
                                                String permissionName = sdkPermission.getPermissionName();
                                                PermissionDeclaration declaration = null;
                                                int declaredSize = declaredPermissions.size();
                                                for (int i = 0; i < declaredSize; i++) {
                                                    PermissionDeclaration item = (PermissionDeclaration) declaredPermissions.get(i);
                                                    if (Intrinsics.areEqual(item.name, permissionName)) {
                                                        declaration = item;
                                                        break;
                                                    }
                                                }
                                                sdkPermission.checkManifest(activity, requestPermissionList, manifestInfo,
                                                        declaredPermissions, declaration);
                                            }
                                        } else {
                                            ErrorLog.report(StringPadder.join("The newArray method of the CREATOR field in this ",
                                                    permissionClassName, " returns an empty value. This method cannot return an empty value"));
                                            return false;
                                        }
                                    } else {
                                        ErrorLog.report(StringPadder.join("The number of generics defined in the CREATOR field of this ",
                                                permissionClassName, " can only be one"));
                                        return false;
                                    }
                                } else {
                                    ErrorLog.report(StringPadder.join("The generic type defined for the CREATOR field in this ",
                                            permissionClassName, " is empty"));
                                    return false;
                                }
                            } else {
                                TaskDispatcher.appendAndThrow(new StringBuilder(StringPadder.join("The CREATOR field in this ", permissionClassName, " is not of type ")),
                                        Parcelable.Creator.class.getName());
                                return false;
                            }
                        } else {
                            ErrorLog.report("This permission class does not define the CREATOR field");
                            return false;
                        }
                    }
                }

                if (!PermissionGrants.isUnavailable(activity)) {
                    synchronized (PermissionGrants.class) {
                        // on older systems add the fallback permissions right after the new one
                        for (int index = 0; index < requestPermissionList.size(); index++) {
                            AppPermission item = requestPermissionList.get(index);
                            // Example: a list [P], where P needs API 33, running on API 31, with
                            // fallbacks [F1, F2] not yet listed, becomes [P, F1, F2]. index moves
                            // past each insert, so inserted fallbacks are never expanded
                            // themselves.
                            if (Build.VERSION.SDK_INT >= item.minSdkVersion()) {
                                continue;
                            }
                            List<AppPermission> fallback = item.fallbackPermissions();
                            if (fallback == null || fallback.isEmpty()) {
                                continue;
                            }
                            int fallbackSize = fallback.size();
                            for (int j = 0; j < fallbackSize; j++) {
                                AppPermission old = fallback.get(j);
                                // A fallback that is already in the list is not added again.
                                if (PermissionGrants.containsPermission(requestPermissionList, old)) {
                                    continue;
                                }
                                index++;
                                requestPermissionList.add(index, old);
                            }
                        }
                    }

                    // When every permission, fallbacks included, is already granted, the callback
                    // gets the result directly with an empty second list and no dialog is shown.
                    if (PermissionGrants.isGranted(context, requestPermissionList)) {
                        // if all permissions granted
                        PermissionRequestHandler.dispatchResult(requestPermissionList, new ArrayList<>(), permissionCallback);
                    } else {
                        PermissionRequester requester;
                        // A FragmentHost activity uses its own fragment manager with argument 1;
                        // any other activity uses the platform fragment manager with argument 0.
                        if (activity instanceof FragmentHost) {
                            FragmentHost host = (FragmentHost) activity;
                            requester = new PermissionRequester(host, host.getFragmentManager(), 1);
                        } else {
                            requester = new PermissionRequester(activity, activity.getFragmentManager(), 0);
                        }
                        requestHandler.request(activity, requestPermissionList, requester, permissionCallback);
                    }
                } else {
                    // When requests are unavailable, the latch is released at once and the flag
                    // keeps the false value it had on entry, so the method returns false.
                    requestPermissionLatch.countDown();
                }
            }

            //wait for request permission result
            requestPermissionLatch.await();
            // Reads what the listener wrote before it released the latch. If the unavailable
            // branch released it, the value is still false.
            finalHasPermission = hasPermissionFlag.granted;
        }
        if (finalHasPermission) {
            // Discovery results arrive later as PEERS_CHANGED broadcasts, which onReceive turns
            // into onPeersAvailable calls.
            p2pManager.discoverPeers(channel, discoverListener);
        } else {
            MediaUtils.createWithUrl(this.logTag).debug("no permission");
        }
        return finalHasPermission;
    }

    @Override
    public void onPeersAvailable(WifiP2pDeviceList peer) {
        // Keeps only names of at least seven characters, the length of "lzcbox-", that start with
        // that prefix, keyed by device name. Entries are added or replaced but never removed here,
        // so a peer that disappears stays until stopDiscovery clears the map.
        if (peer == null) {
            throw new NullPointerException();
        }
        MediaUtils.createWithUrl(this.logTag).debug("onPeersAvailable");
        Iterator iterator = peer.getDeviceList().iterator();
        while (iterator.hasNext()) {
            WifiP2pDevice device = (WifiP2pDevice) iterator.next();
            String deviceName = device.deviceName;
            if (deviceName.length() >= 7) {
                if (StringMatchUtil.startsWithOptionalCase(deviceName, "lzcbox-", false)) {
                    this.peersByName.put(deviceName, device);
                }
            }
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            throw new NullPointerException();
        }
        if (intent == null) {
            throw new NullPointerException();
        }
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                // Asks for the current peer list asynchronously; onPeersAvailable receives it on
                // the channel's looper.
                case "android.net.wifi.p2p.PEERS_CHANGED":
                    if (this.channel != null) {
                        this.p2pManager.requestPeers(this.channel, this);
                    }
                    break;
                case "android.net.wifi.p2p.CONNECTION_STATE_CHANGE":
                    WifiP2pInfo p2pInfo = (WifiP2pInfo) intent.getParcelableExtra("wifiP2pInfo");
                    if (p2pInfo == null) {
                        return;
                    }
                    // A broadcast without a formed group clears all stored owner addresses,
                    // including those for other peers.
                    if (!p2pInfo.groupFormed) {
                        this.groupOwnerAddresses.clear();
                        return;
                    }
                    String destAddress = null;
                    destAddress = p2pInfo.groupOwnerAddress.getHostAddress();
                    // A missing host address or group extra leaves the map unchanged.
                    if (destAddress == null) {
                        return;
                    }
                    WifiP2pGroup group = (WifiP2pGroup) intent.getParcelableExtra("p2pGroupInfo");
                    if (group == null) {
                        return;
                    }
                    MediaUtils.createWithUrl(this.logTag).info("当前设备是否是Group Owner " + group.isGroupOwner());
                    // The key is the owner's device name. When this device owns the group, that is
                    // this device's own name, which connectToPeer never looks up.
                    this.groupOwnerAddresses.put(group.getOwner().deviceName, destAddress);
                    break;
                case "android.net.wifi.p2p.THIS_DEVICE_CHANGED":
                    // This device's own details changed. A missing extra throws
                    // NullPointerException, and otherwise the device is only printed to standard
                    // output.
                    Parcelable deviceExtra = intent.getParcelableExtra("wifiP2pDevice");
                    if (deviceExtra == null) {
                        throw new NullPointerException();
                    }
                    WifiP2pDevice device = (WifiP2pDevice) deviceExtra;
                    System.out.println(device);
                    break;
                case "android.net.wifi.p2p.action.WIFI_P2P_REQUEST_RESPONSE_CHANGED":
                    Parcelable responseExtra = intent.getParcelableExtra("wifiP2pDevice");
                    if (responseExtra == null) {
                        throw new NullPointerException();
                    }
                    WifiP2pDevice responseDevice = (WifiP2pDevice) responseExtra;
                    break;
                default:
                    return;
            }

        }
    }

}

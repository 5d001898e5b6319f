package com.lorrevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.net.VpnService;

import com.lorrevex.app.activity.HportalLoginActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import space.heiyu.core.ShadowHentry;
import space.heiyu.core.ShadowNearbyWifiP2pManager;
import space.heiyu.core.ShadowVpnServiceBuilder;
import space.heiyu.hportal.HeiyuVpnService;

import unnamed.CoreManager;

/**
 * The calls the core makes once logged in, from the program's start: the TV signs
 * in on the login screen, and the core's stand-in, set by its settings, has the app build the VPN
 * tunnel (VpnCoreImpl.startTUN) and join a nearby box's Wi-Fi Direct group (joinWifiP2PGroup) with
 * the screen in front. After each test the core is started again, which closes the one before.
 * Run it alone with: mvn -B -q test -Dtest=TunnelAndWifiDirectTest
 */
@RunWith(RobolectricTestRunner.class)
public class TunnelAndWifiDirectTest {
    ActivityController<HportalLoginActivity> login;

    @BeforeClass
    public static void startBox() throws Exception {
        LiveBox.start();
    }

    @AfterClass
    public static void stopBox() {
        LiveBox.stop();
    }

    @After
    public void startTheCoreAgain() {
        for (String setting : new String[] {ShadowHentry.TUN_ADDRESS, ShadowHentry.TUN_FIX_IPV6, ShadowHentry.TUN_MTU,
                ShadowHentry.BOX_P2P, ShadowNearbyWifiP2pManager.P2P_PEERS, ShadowNearbyWifiP2pManager.P2P_OWNER}) {
            System.clearProperty(setting);
        }
        CoreState.startCoreAgain();
        if (login != null) {
            login.destroy();
        }
    }

    @Test
    public void theTunnelIsBuiltWithTheCoresAddressAndTheServiceRunsInTheForeground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowVpnService.setPrepareResult(null);
        System.setProperty(ShadowHentry.TUN_ADDRESS, "2001:db8::2");
        System.setProperty(ShadowHentry.TUN_FIX_IPV6, "true");
        System.setProperty(ShadowHentry.TUN_MTU, "1280");
        signIn();

        LiveBox.await(() -> ShadowHentry.tunnel != null);
        assertTrue(String.valueOf(ShadowHentry.tunnel), ShadowHentry.tunnel instanceof Long);
        Path fd = Path.of("/proc/self/fd/" + ShadowHentry.tunnel);
        assertTrue(Files.readSymbolicLink(fd).toString().contains("tun"));
        ShadowVpnServiceBuilder tunnel = ShadowVpnServiceBuilder.established;
        assertEquals(List.of("2001:db8::2/40", "198.51.100.33/32"), tunnel.addresses);
        assertEquals(List.of("fc03:1136:3800::/40", "2000::/3"), tunnel.routes);
        assertEquals(List.of("fc03:1136:3800::1"), tunnel.dnsServers);
        assertEquals(1280, tunnel.mtu);

        Intent start = startedVpnService(app);
        assertNotNull(start);
        ServiceController<HeiyuVpnService> service = Robolectric.buildService(HeiyuVpnService.class, start).create().startCommand(0, 1);
        assertSame(service.get(), HeiyuVpnService.instance);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("vpn", notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_FOREGROUND_SERVICE) != 0);
        service.destroy();

        // The fd is the core's: it is closed with the core.
        ShadowHentry.close();
        assertFalse(Files.exists(fd) && Files.readSymbolicLink(fd).toString().contains("tun"));
    }

    @Test
    public void aRefusedConsentLeavesStartTunWaitingUntilTheCoreEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowVpnServiceBuilder built = ShadowVpnServiceBuilder.established;
        LiveBox.await(CoreManager::isCoreReady);
        System.setProperty(ShadowHentry.TUN_ADDRESS, "2001:db8::2");
        signIn();

        // Consent is missing (VpnService.prepare gives its dialog): it is asked for from the screen in front.
        ShadowActivity screen = shadowOf(login.get());
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        LiveBox.await(() -> (request[0] = screen.getNextStartedActivityForResult()) != null);
        assertEquals(1, request[0].requestCode);
        assertTrue(VpnService.prepare(app).filterEquals(request[0].intent));
        screen.receiveResult(request[0].intent, Activity.RESULT_CANCELED, null);

        // A refusal changes nothing: startTUN goes on waiting, no tunnel is built, no service started.
        Thread.sleep(1000);
        assertNull(ShadowHentry.tunnel);
        assertSame(built, ShadowVpnServiceBuilder.established);
        assertNull(startedVpnService(app));

        // Only the end of the core (its worker interrupted) ends the wait.
        ShadowHentry.close();
        assertTrue(String.valueOf(ShadowHentry.tunnel), ShadowHentry.tunnel instanceof InterruptedException);
    }

    /** Accepting the VPN consent dialog lets the tunnel that was waiting for it be built. */
    @Test
    public void anAcceptedConsentLetsTheWaitingTunnelBeBuilt() throws Exception {
        // The core, up, asks for the tunnel on the TV's login, with the login screen in front.
        LiveBox.await(CoreManager::isCoreReady);
        System.setProperty(ShadowHentry.TUN_ADDRESS, "2001:db8::2");
        signIn();

        // Consent is missing: it is asked for from the screen in front, and no tunnel is built yet.
        ShadowActivity screen = shadowOf(login.get());
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        LiveBox.await(() -> (request[0] = screen.getNextStartedActivityForResult()) != null);
        assertNull(ShadowHentry.tunnel);

        // The user accepts the system dialog: consent is given, and startTUN goes on to build the tunnel.
        ShadowVpnService.setPrepareResult(null);
        screen.receiveResult(request[0].intent, Activity.RESULT_OK, null);
        LiveBox.await(() -> ShadowHentry.tunnel != null);
        assertTrue(String.valueOf(ShadowHentry.tunnel), ShadowHentry.tunnel instanceof Long);
        assertTrue(Files.readSymbolicLink(Path.of("/proc/self/fd/" + ShadowHentry.tunnel)).toString().contains("tun"));
    }

    @Test
    public void joiningTheBoxGroupFailsWithoutWifiDirectAndGivesTheOwnersAddressWithIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES);
        shadowOf(app.getPackageManager()).addSystemAvailableFeature(feature("android.hardware.wifi"));
        System.setProperty(ShadowHentry.BOX_P2P, "lzcbox-demo:12345678");
        System.setProperty(ShadowNearbyWifiP2pManager.P2P_PEERS, "tv-living-room,lzcbox-demo");
        System.setProperty(ShadowNearbyWifiP2pManager.P2P_OWNER, "192.168.49.7");
        signIn();

        // A device without Wi-Fi Direct.
        LiveBox.await(() -> ShadowHentry.wifiDirect != null);
        assertTrue(String.valueOf(ShadowHentry.wifiDirect), ShadowHentry.wifiDirect instanceof Exception);
        assertEquals("当前设备不支持Wifi Direct", ((Exception) ShadowHentry.wifiDirect).getMessage());
        assertTrue(ShadowHentry.boxAddresses.isEmpty());

        // With it, the next login (a new code) finds the lzcbox-* peer and joins the group it owns.
        shadowOf(app.getPackageManager()).addSystemAvailableFeature(feature("android.hardware.wifi.direct"));
        login.get().qrCard.performClick();
        LiveBox.await(() -> ShadowHentry.wifiDirect instanceof String);
        assertEquals("192.168.49.7", ShadowHentry.wifiDirect);
        assertEquals(List.of("192.168.49.7"), new ArrayList<>(ShadowHentry.boxAddresses.values()));
    }

    /** The TV signs in on the login screen: the core, logged in, makes its calls with the screen in front. */
    void signIn() throws Exception {
        LiveBox.await(CoreManager::isCoreReady);
        CoreState.trackActivitiesOfThisApplication();
        login = Robolectric.buildActivity(HportalLoginActivity.class).setup();
        LiveBox.await(() -> login.get().qrCodeShown);
    }

    /** The start of HeiyuVpnService the app asked for (startForegroundService), or null. */
    static Intent startedVpnService(Application app) {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(HeiyuVpnService.class.getName())) {
                return started;
            }
        }
        return null;
    }

    static FeatureInfo feature(String name) {
        FeatureInfo feature = new FeatureInfo();
        feature.name = name;
        return feature;
    }
}

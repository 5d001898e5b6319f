/*
 * Builds a VPN TUN interface through VpnService.Builder and returns its raw file descriptor,
 * retrying and logging when that fails. createTunWithRetry drives the flow: each attempt calls
 * createTunFd, and on success it adds the route-table query count from queryRouteTable, appends a
 * status line to the caller's StringBuilder, writes it to vpn.log through appendVpnLog and returns
 * the fd. Failed attempts wait one second; once all attempts are used, the summary is printed at
 * level 6 through the shared VpnLogHolder printer. Returned descriptors belong to the caller and
 * are released with closeFd.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.system.OsConstants;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import kotlin.text.StringsKt;

import space.heiyu.hportal.HeiyuVpnService;

public final class VpnTunnelHelper {

    /**
     * Calls startForegroundService directly, which exists only from API level 26.
     */
    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static int queryRouteTable() throws InterruptedException {
        // With a count of 1, await returns after a single countDown, and the holder and flag are
        // read only after that.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        RouteQueryFlag routeQueryFlag = new RouteQueryFlag();
        IntHolder intHolder = new IntHolder();
        new Thread(new DispatchRunnable2(intHolder, routeQueryFlag, countDownLatch, 4)).start();
        countDownLatch.await();
        // When the flag is not set the result is discarded and 0 is returned, adding nothing to
        // the caller's query total.
        if (routeQueryFlag.reachable) {
            return intHolder.value;
        }
        AppLogger.error("查询路由表失败");
        return 0;
    }

    /**
     * Returns a TUN fd owned by the caller, or normally -1 after maxAttempts failures; with
     * maxAttempts 0 the loop is skipped and only the failure summary is produced.
     */
    public static int createTunWithRetry(Context context, String address, boolean fixIpv6, int mtu, String tag, StringBuilder sb, int maxAttempts) throws InterruptedException {
        long currentTimeMillis = System.currentTimeMillis();
        int attempts = 0;
        int routeQueries = 0;
        int fd = -1;
        while (attempts < maxAttempts) {
            attempts++;
            // fd is non-negative here only when the previous attempt's route query threw, so that
            // fd is closed before a new one replaces it.
            if (fd != -1) {
                closeFd(fd);
            }
            try {
                fd = createTunFd(context, address, fixIpv6, mtu);
            } catch (Exception e) {
                LogEntry logEntry = MediaUtils.createWithUrl("HportalVpnService");
                logEntry.enabled = true;
                logEntry.limit = 10;
                logEntry.flush = true;
                logEntry.error("创建TUNFD失败: " + e);
                fd = -1;
            }
            if (fd != -1) {
                try {
                    // If the route query throws, the fd from this try is kept, the loop moves on,
                    // and that fd is returned if this was the last try, else closed before the next.
                    routeQueries += queryRouteTable();
                    boolean serviceRunning = MediaUtils.getVpnServiceRunning();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-HH:mm:ss");
                    int myPid = android.os.Process.myPid();
                    // trimIndent drops the leading blank line and the indentation, so a single
                    // status line lands in sb, followed by the newline below.
                    sb.append(StringsKt.trimIndent("\n                                " + simpleDateFormat.format(new Date()) + "," + tag + " 应用是否在前台(" + (!(ProxyRuntimeController.startedActivityCount > 0)) + "),service运行(" + serviceRunning + ")创建成功,mtu(" + mtu + "),fix_ipv6(" + fixIpv6 + "),进程id(" + myPid + "), 创建tun次数:" + attempts + ",查询路由表总次数:" + routeQueries + ",耗时" + (System.currentTimeMillis() - currentTimeMillis) + "ms "));
                    sb.append("\n");
                    // The whole builder is written to vpn.log, including any lines the caller put
                    // there earlier.
                    appendVpnLog(context, sb);
                    return fd;
                } catch (InterruptedException e) {
                    // Closing before rethrowing keeps an interrupt from leaving the new descriptor
                    // open.
                    closeFd(fd);
                    throw e;
                } catch (Exception e) {
                    // A failed route query counts as 10 queries in the logged total.
                    routeQueries += 10;
                }
            } else {
                // With maxAttempts 3 and every try failing, the call sleeps about three seconds
                // and writes no periodic entry, as 3 is not a multiple of 5.
                Thread.sleep(1000);
                // Failed attempts are written to the log on every fifth try
                if (attempts % 5 == 0) {
                    boolean isVpnServiceRunning = MediaUtils.getVpnServiceRunning();
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM-dd-HH:mm:ss");
                    int myPid2 = android.os.Process.myPid();
                    sb.append(StringsKt.trimIndent("\n                                " + simpleDateFormat2.format(new Date()) + "," + tag + " 应用是否在前台(" + (!(ProxyRuntimeController.startedActivityCount > 0)) + "),service运行(" + isVpnServiceRunning + ")创建tun失败,mtu(" + mtu + "),fix_ipv6(" + fixIpv6 + "),进程id(" + myPid2 + "), 创建tun次数:" + attempts + ",查询路由表总次数:" + routeQueries + ",耗时" + (System.currentTimeMillis() - currentTimeMillis) + "ms "));
                    sb.append("\n");
                    appendVpnLog(context, sb);
                }
            }
        }
        boolean isVpnServiceRunning2 = MediaUtils.getVpnServiceRunning();
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("MM-dd-HH:mm:ss");
        int myPid3 = android.os.Process.myPid();
        // Unlike the periodic entries, this failure summary is not written to vpn.log; it goes
        // only to the printer below.
        sb.append(StringsKt.trimIndent("\n                                " + simpleDateFormat3.format(new Date()) + " " + tag + " 应用是否在前台(" + (!(ProxyRuntimeController.startedActivityCount > 0)) + "),service运行(" + isVpnServiceRunning2 + ")创建失败,mtu(" + mtu + "),fix_ipv6(" + fixIpv6 + "),进程id(" + myPid3 + "), 创建tun次数:" + attempts + ",查询路由表总次数:" + routeQueries + ",耗时" + (System.currentTimeMillis() - currentTimeMillis) + "ms "));
        sb.append("\n");
        // Report the failure at error level, formatted by the formatter registered for the builder's class or a superclass
        HeiyuVpnService service = HeiyuVpnService.instance;
        // The holder is created on first use from the current service instance.
        if (VpnLogHolder.instance == null) {
            synchronized (VpnLogHolder.class) {
                if (VpnLogHolder.instance == null) {
                    VpnLogHolder.instance = new VpnLogHolder(service);
                }
            }
        }
        VpnLogHolder logHolder = VpnLogHolder.instance;
        if (logHolder != null) {
            LogEntry printer = (LogEntry) logHolder.printer;
            if (printer != null) {
                LogSettings config = (LogSettings) printer.config;
                // Prints only when the configured level is at most 6: level 4 prints, level 7
                // skips.
                if (6 >= config.level) {
                    HashMap formatters = config.formatters;
                    ObjectFormatter formatter;
                    if (formatters != null) {
                        Class<?> cls = sb.getClass();
                        do {
                            formatter = (TypedFormatter) formatters.get(cls);
                            cls = cls.getSuperclass();
                        } while (formatter == null && cls != null);
                    } else {
                        formatter = null;
                    }
                    printer.print(6, formatter != null ? formatter.format(sb) : sb.toString());
                }
            }
        }
        // Normally -1 here; a non-negative value means the last try's route query threw.
        return fd;
    }

    /**
     * Returns -1 when establish yields null; builder errors such as a malformed address throw and
     * are caught by the retry loop.
     */
    public static int createTunFd(Context context, String address, boolean fixIpv6, int mtu) {
        // The service is only started, not awaited, so the tunnel is built whether or not it is
        // running yet.
        if (!MediaUtils.getVpnServiceRunning()) {
            Intent intent = new Intent(context, HeiyuVpnService.class);
            if (Build.VERSION.SDK_INT >= 26) {
                new Handler(Looper.getMainLooper()).post(new TaskRunnable2(context, 16, intent));
            } else {
                context.startService(intent);
            }
        }
        // IPv4 is allowed explicitly, and the caller's address is added with prefix length 40.
        VpnService.Builder builder = new HeiyuVpnService().new Builder().allowFamily(OsConstants.AF_INET).addAddress(address, 40);
        builder.setSession("示例网关-示例隧道");
        // Non-blocking mode makes reads on the returned fd return at once instead of waiting for
        // packets.
        builder.setBlocking(false).setMtu(mtu);
        builder.addRoute("fc03:1136:3800::", 40);
        builder.addAddress("198.51.100.33", 32);
        if (fixIpv6) {
            // With fixIpv6, all global unicast IPv6 (2000::/3) is routed into the tunnel and a DNS
            // server inside the tunnel prefix is set.
            builder.addRoute("2000::", 3);
            builder.addDnsServer("fc03:1136:3800::1");
        }
        // establish returns null when the app is not prepared for VPN use, which gives -1 below.
        ParcelFileDescriptor establish = builder.establish();
        if (establish != null) {
            // detachFd hands the raw descriptor to the caller, who must close it, for example
            // through closeFd.
            return establish.detachFd();
        }
        return -1;
    }

    public static void appendVpnLog(Context context, StringBuilder sb) {
        try {
            // Mode 0 is Context.MODE_PRIVATE; getDir places the directory in the app's private
            // data area.
            File dir = context.getDir("android_log", 0);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String str = dir.getAbsolutePath() + "/vpn.log";
            // Append mode adds to vpn.log instead of replacing it; any error is swallowed so
            // logging cannot break tunnel creation.
            try (FileOutputStream fileOutputStream = new FileOutputStream(new File(str), true)) {
                byte[] bytes = sb.toString().getBytes(StandardCharsets.UTF_8);
                fileOutputStream.write(bytes);
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        } catch (Exception e) {
        }
    }

    private static void closeFd(int fd) {
        try {
            // adoptFd takes ownership of the raw fd so that close releases it; errors are ignored.
            ParcelFileDescriptor.adoptFd(fd).close();
        } catch (Exception ignored) {
        }
    }
}

package com.lorrevex.app.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.hportal.grpc.Shellapi;

import hentry.Hentry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.BitMatrix;
import unnamed.GrpcConstants;
import unnamed.HportalBoxManager;
import unnamed.HportalLoginTask;
import unnamed.LayoutChangeDispatcher;
import unnamed.LocaleHelper;
import unnamed.MediaUtils;
import unnamed.QrCodeEncoder;
import unnamed.ShellCoreClient;
import unnamed.TaskRunnable2;

/**
 * The TV login screen. On entry the old default box is signed out (HportalLoginTask 6);
 * then the core's TV login (ShellCore.TVLogin) gives an address and a token, shown as a QR code
 * for the phone app to scan ({"AddrInfo", "Token"}). While the code is shown the core is polled
 * every POLL_INTERVAL_MS (HportalLoginTask 4); once the TV is signed in, the launch screen opens.
 * Clicking the code card asks for a new code. Work runs on executor; views change on the main
 * thread. The screen is laid out on a 960x540 dp canvas that LayoutChangeDispatcher 1 scales to the
 * window.
 */
public final class HportalLoginActivity extends AppContext {
    public static final int INITIAL_STATE = 0;
    public static final long POLL_INTERVAL_MS = 2000L;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final AtomicBoolean loginCompleted = new AtomicBoolean(false);
    public final AtomicBoolean successPending = new AtomicBoolean(false);
    public final AtomicBoolean refreshing = new AtomicBoolean(false);
    public final Runnable poll = this::poll;

    public FrameLayout designCanvas;
    public GradientDrawable loginBackground;
    public View qrCard;
    public ImageView qrCodeImage;
    public View qrProgress;
    public TextView instructionText;

    public ShellCoreClient loginClient;
    public String qrCodeId = "";
    public String qrCodeToken = "";
    /** The QR code is on screen. */
    public boolean qrCodeShown;
    /** The old session is gone and QR login may start. */
    public boolean sessionPrepared;
    /** QR login runs (from startQrLogin until finishQrLogin). */
    public boolean qrActive;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrapContext(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        designCanvas = new FrameLayout(this);
        root.addView(designCanvas, new FrameLayout.LayoutParams((int) (960 * density), (int) (540 * density), Gravity.CENTER));

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        designCanvas.addView(column, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));

        TextView brand = new TextView(this);
        brand.setText(R.string.native_movie_brand);
        brand.setTextColor(Color.WHITE);
        brand.setTextSize(28);
        brand.setTypeface(Typeface.DEFAULT_BOLD);
        column.addView(brand, new LinearLayout.LayoutParams(-2, -2));

        loginBackground = new GradientDrawable();
        loginBackground.setColor(Color.WHITE);
        loginBackground.setCornerRadius(24 * density);
        FrameLayout card = new FrameLayout(this);
        card.setBackground(loginBackground);
        card.setFocusable(true);
        card.setFocusableInTouchMode(true);
        card.setOnClickListener(view -> requestRefresh());
        qrCard = card;
        int cardSize = (int) (280 * density);
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(cardSize, cardSize);
        cardParams.topMargin = (int) (28 * density);
        column.addView(card, cardParams);

        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setVisibility(View.INVISIBLE);
        int padding = (int) (16 * density);
        image.setPadding(padding, padding, padding, padding);
        card.addView(image, new FrameLayout.LayoutParams(-1, -1));
        qrCodeImage = image;
        ProgressBar progress = new ProgressBar(this);
        card.addView(progress, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        qrProgress = progress;

        TextView instruction = new TextView(this);
        instruction.setTextColor(Color.WHITE);
        instruction.setTextSize(20);
        instruction.setGravity(Gravity.CENTER);
        instruction.setText(R.string.hportal_qr_login_loading);
        LinearLayout.LayoutParams instructionParams = new LinearLayout.LayoutParams(-2, -2);
        instructionParams.topMargin = (int) (24 * density);
        column.addView(instruction, instructionParams);
        instructionText = instruction;

        root.addOnLayoutChangeListener(new LayoutChangeDispatcher(1, this));
        setContentView(root);
        mainHandler.post(new HportalLoginTask(this, 5));
        qrActive = true;
        executor.execute(new HportalLoginTask(this, 6));
    }

    @Override
    public final void onDestroy() {
        finishQrLogin();
        executor.shutdownNow();
        ShellCoreClient client = loginClient;
        loginClient = null;
        if (client != null && HportalBoxManager.activeClient.compareAndSet(client, null)) {
            new Thread(client::shutdown).start();
        }
        super.onDestroy();
    }

    public final boolean isUiAlive() {
        return !isFinishing() && !isDestroyed();
    }

    /** A new code may be asked for once the old session is gone and until login completes. */
    public final boolean isRefreshAllowed() {
        return sessionPrepared && !loginCompleted.get();
    }

    /** Starts QR login once the session is prepared (HportalLoginTask 3): the first code is loaded. */
    public final void startQrLogin() {
        if (!qrActive || !isUiAlive()) {
            return;
        }
        Hentry.setScanLoginEnabled(true);
        executor.execute(new HportalLoginTask(this, 0));
    }

    /** Stops QR login: no more polls, and the core no longer takes scan logins. */
    public final void finishQrLogin() {
        if (!qrActive) {
            return;
        }
        qrActive = false;
        mainHandler.removeCallbacks(poll);
        Hentry.setScanLoginEnabled(false);
    }

    /**
     * On the executor: asks the core for a TV login and shows it as a QR code (TaskRunnable2 18),
     * then polls; a failure shows the failed text (HportalLoginTask 2).
     */
    public final void reloadQr() {
        if (!qrActive || !refreshing.compareAndSet(false, true)) {
            return;
        }
        mainHandler.removeCallbacks(poll);
        qrCodeShown = false;
        mainHandler.post(new HportalLoginTask(this, 1));
        try {
            ShellCoreClient client = loginClient;
            if (client == null) {
                client = new ShellCoreClient(HportalBoxManager.getAdminGrpcAddress(), HportalBoxManager.getAdminGrpcCred());
                HportalBoxManager.activeClient.set(client);
                loginClient = client;
            }
            Shellapi.TVLoginInfo info = client.stub.tVLogin(GrpcConstants.EMPTY);
            qrCodeId = info.getAddrInfo();
            qrCodeToken = info.getToken();
            String payload = new JSONObject().put("AddrInfo", qrCodeId).put("Token", qrCodeToken).toString();
            mainHandler.post(new TaskRunnable2(this, 18, toBitmap(QrCodeEncoder.encode(payload))));
            mainHandler.postDelayed(poll, POLL_INTERVAL_MS);
        } catch (Exception e) {
            MediaUtils.createWithUrl("HportalQrLogin").error("load tv login qr code failed", e);
            mainHandler.post(new HportalLoginTask(this, 2));
        } finally {
            refreshing.set(false);
        }
    }

    /** Card click: a new code, unless one is being loaded or refreshing is not allowed. */
    public final void requestRefresh() {
        if (qrActive && isRefreshAllowed() && !refreshing.get()) {
            executor.execute(new HportalLoginTask(this, 7));
        }
    }

    /** On the main thread: one login check on the executor, and the next one scheduled. */
    final void poll() {
        if (!qrActive || loginCompleted.get() || !isUiAlive()) {
            return;
        }
        executor.execute(new HportalLoginTask(this, 4));
        mainHandler.postDelayed(poll, POLL_INTERVAL_MS);
    }

    /** The code's modules as black and white pixels, 8 px each, with a quiet zone of 4 modules. */
    static Bitmap toBitmap(BitMatrix matrix) {
        int scale = 8;
        int quiet = 4;
        int side = (matrix.width + 2 * quiet) * scale;
        int[] pixels = new int[side * side];
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                int mx = x / scale - quiet;
                int my = y / scale - quiet;
                boolean dark = mx >= 0 && my >= 0 && mx < matrix.width && my < matrix.height && matrix.bytes[my][mx] == 1;
                pixels[y * side + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888);
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.a;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * A card's poster load, made with the calls NativeMovieCardView makes, against a loopback server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterLoadTest {
    private HttpServer server;
    private final AtomicReference<String> cookieSeen = new AtomicReference<>();
    private Context context;

    @Before
    public void startServer() throws Exception {
        BufferedImage image = new BufferedImage(80, 120, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 80; x++) {
            for (int y = 0; y < 120; y++) {
                image.setRGB(x, y, 0xFF0000);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        byte[] poster = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/poster.png", exchange -> {
            cookieSeen.set(exchange.getRequestHeaders().getFirst("Cookie"));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, poster.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(poster);
            }
        });
        server.createContext("/missing.png", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** NativeMovieCardView.loadImage: clear, headers with the cookie, load, placeholder, listener, size, no animation, into. */
    private RecordingListener loadLikeACard(ImageView view, String url, ColorDrawable placeholder) throws Exception {
        a.e(context).clear(view);
        view.setImageDrawable(new ColorDrawable(0));
        HeaderSetBuilder headersBuilder = new HeaderSetBuilder();
        headersBuilder.addCookie("lzc_session=abc");
        LazyHeaders headers = headersBuilder.build();
        GlideRequestBuilder requestBuilder = (GlideRequestBuilder) a.b(context).c(context)
                .load(new ImageUrl(url, headers)).J(null).t(placeholder);
        RecordingListener listener = new RecordingListener();
        RequestBuilderBase request = requestBuilder.M(listener);
        ((GlideRequestBuilder) ((GlideRequestBuilder) request.r(40, 60)).g()).L(view);
        long deadline = System.currentTimeMillis() + 10_000;
        while (listener.result == null && listener.error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return listener;
    }

    @Test
    public void posterIsFetchedWithTheCookieDecodedAndShown() throws Exception {
        ImageView view = new ImageView(context);
        RecordingListener listener = loadLikeACard(view, url("/poster.png"), new ColorDrawable(Color.GRAY));

        assertNotNull("load did not finish: " + listener.error, listener.result);
        assertEquals("lzc_session=abc", cookieSeen.get());
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(40, bitmap.getWidth());
        assertEquals(60, bitmap.getHeight());
        assertEquals(Color.RED, bitmap.getPixel(20, 30));
    }

    @Test
    public void missingPosterShowsThePlaceholder() throws Exception {
        ImageView view = new ImageView(context);
        ColorDrawable placeholder = new ColorDrawable(Color.GRAY);
        RecordingListener listener = loadLikeACard(view, url("/missing.png"), placeholder);

        assertNotNull("load did not fail", listener.error);
        assertTrue(listener.error.getMessage(), listener.error.getMessage().contains("404"));
        assertSame(placeholder, view.getDrawable());
    }

    private static final class RecordingListener implements RequestListener {
        volatile Object result;
        volatile Exception error;

        @Override
        public void onLoadFailed(Exception error, Object model) {
            this.error = error;
        }

        @Override
        public void onResourceReady(Object resource, Object model) {
            this.result = resource;
        }
    }
}

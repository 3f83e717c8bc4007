/*
 * Checks how SplashActivity fetches, applies and caches the ad settings. Each test points
 * http.proxyPort at a local server, launches the splash, then waits for the static RaiseConfig
 * fields to change and counts the rows RaiseSql holds. The server is either ConfigServer with a
 * JSON file in a temporary folder, or a bare HttpServer whose handler holds its answer until the
 * test counts down a latch. setUp resets RaiseConfig, and tearDown stops the server and puts the
 * old proxy port back, so no test sees another's settings.
 */
package com.dorronor.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dorronor.videoeditor.Common_Ads.AdSettings;
import com.dorronor.videoeditor.Common_Ads.RaiseConfig;
import com.dorronor.videoeditor.Common_Ads.RaiseSql;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import configserver.ConfigServer;

/** GetAdId() through the config server stand-in, reached through the JVM's HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {

    /**
     * Every field reuses the single format argument through %1$s, so String.format(ROW, "2") gives
     * admob_banner "b2", admob_inter "i2", admob_banner1 "b12" and so on up to adfreq "2", which
     * are the values assertConfigIsRow("2") expects.
     */
    private static final String ROW = "{\"admob_banner\":\"b%1$s\",\"admob_inter\":\"i%1$s\","
            + "\"admob_banner1\":\"b1%1$s\",\"admob_inter1\":\"i1%1$s\",\"admob_native\":\"n%1$s\","
            + "\"fb_banner\":\"fb%1$s\",\"fb_inter\":\"fi%1$s\",\"fb_banner1\":\"fb1%1$s\","
            + "\"fb_inter1\":\"fi1%1$s\",\"fb_native\":\"fn%1$s\",\"web_link\":\"w%1$s\",\"adfreq\":\"%1$s\"}";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    /**
     * Read when the test object is built, before any test changes it, so tearDown can restore it.
     */
    private final String proxyPort = System.getProperty("http.proxyPort");
    private HttpServer server;
    private Application app;

    @Before
    public void setUp() {
        AdSettings.clear();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        System.setProperty("http.proxyPort", proxyPort);
    }

    private void serve(String rows) throws Exception {
        // The answer file is named after the app's package and sits inside the temporary folder,
        // which is the root that ConfigServer.start is given.
        Files.writeString(data.getRoot().toPath().resolve(app.getPackageName() + ".json"), rows);
        // Port 0 lets the system pick a free port, which is read back from getAddress.
        server = ConfigServer.start(0, data.getRoot().toPath());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** A server on this machine that answers only once the test has changed RaiseConfig. */
    private CountDownLatch answerWhenReleased(int status, String body) throws IOException {
        CountDownLatch release = new CountDownLatch(1);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler blocks on the latch on the server's own thread, so the app's request stays
        // unanswered until the test has made its change; an interrupt is rethrown as IOException,
        // the checked exception the handler may throw.
        server.createContext("/", exchange -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // body.length() counts characters while UTF-8 bytes are written; the two agree for the
            // ASCII bodies these tests send, such as "not json".
            exchange.sendResponseHeaders(status, body.length());
            exchange.getResponseBody().write(body.getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return release;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times 20 ms, about 10 seconds, idling the main looper each round so
        // that results posted to it are applied; the assertion after the loop reports a timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer from the config server", done.getAsBoolean());
    }

    private void assertConfigIsRow(String n) {
        assertEquals("b" + n, RaiseConfig.admob_banner);
        assertEquals("i" + n, RaiseConfig.admob_inter);
        assertEquals("b1" + n, RaiseConfig.admob_banner1);
        assertEquals("i1" + n, RaiseConfig.admob_inter1);
        assertEquals("n" + n, RaiseConfig.admob_native);
        assertEquals("fb" + n, RaiseConfig.fb_banner);
        assertEquals("fi" + n, RaiseConfig.fb_inter);
        assertEquals("fb1" + n, RaiseConfig.fb_banner1);
        assertEquals("fi1" + n, RaiseConfig.fb_inter1);
        assertEquals("fn" + n, RaiseConfig.fb_native);
        assertEquals("w" + n, RaiseConfig.weblink);
        assertEquals(n, RaiseConfig.adfreq);
    }

    private int cachedRows() {
        // try-with-resources closes the cursor that showad leaves open.
        try (Cursor c = new RaiseSql(app).showad()) {
            return c.getCount();
        }
    }

    @Test
    public void fetchedRowsAreCachedAndTheNextLaunchLoadsThem() throws Exception {
        // A seeded row that the fetch must replace: two rows remain afterwards, not three.
        new RaiseSql(app).insertad("old", "", "", "", "", "", "", "", "", "", "", "0");
        serve("[" + String.format(ROW, "1") + "," + String.format(ROW, "2") + "]");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waiting for adfreq "2" means the settings that end up live come from the second row of
        // the answer.
        waitFor(() -> RaiseConfig.adfreq.equals("2"));
        assertConfigIsRow("2");
        assertEquals(2, cachedRows());

        // Second launch with no active network and cleared settings, so row 2's values can only
        // come back from the cache.
        AdSettings.clear();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertConfigIsRow("2");
    }

    /** Errors take the same path whatever their cause: a server error stands for an unreachable one. */
    @Test
    public void malformedAnswerOrServerErrorReloadsTheCache() throws Exception {
        // Seeded with the values ROW gives for "7", so assertConfigIsRow("7") can check a reload
        // from the cache.
        new RaiseSql(app).insertad("b7", "i7", "b17", "i17", "n7", "fb7", "fi7", "fb17", "fi17", "fn7", "w7", "7");
        // A 200 whose body is not JSON and a 500 must both fall back to the cache.
        for (int status : new int[] {200, 500}) {
            CountDownLatch release = answerWhenReleased(status, "not json");
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Changed after the launch but before the answer, so seeing "n7" again proves the
            // cache was read after the failed answer, not at launch.
            RaiseConfig.admob_native = "changed meanwhile";
            release.countDown();
            waitFor(() -> RaiseConfig.admob_native.equals("n7"));
            assertConfigIsRow("7");
            // A failed fetch neither clears nor adds to the cache.
            assertEquals(1, cachedRows());
            // Stopped before the next round, where answerWhenReleased starts a new server and
            // repoints the proxy port.
            server.stop(0);
        }
    }
}

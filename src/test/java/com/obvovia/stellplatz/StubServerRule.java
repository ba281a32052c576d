package com.obvovia.stellplatz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obvovia.stellplatz.utils.GlobalConstants;

import java.net.URI;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.junit.rules.ExternalResource;

import stubserver.StubServer;

/**
 * Runs the stand-in backend (stubs/server) in-process for each test, on the port of
 * GlobalConstants.SERVER_URL, with fresh state seeded from stubs/server/data.json.
 * Robolectric creates the Application before rules run, so a request the Application sends at
 * once finds no server; listeners it posts to the main looper run later, when a test idles it.
 */
public class StubServerRule extends ExternalResource {

    private StubServer mServer;

    @Override
    protected void before() throws Throwable {
        mServer = new StubServer(URI.create(GlobalConstants.SERVER_URL).getPort(), Paths.get(StubServer.DEFAULT_DATA_FILE));
        mServer.start();
    }

    @Override
    protected void after() {
        mServer.stop();
        mServer = null;
    }

    /**
     * The running server, whose accessors show its state.
     */
    public StubServer server() {
        return mServer;
    }

    /**
     * Idles the main looper (where Volley delivers) until cond holds; fails after about 10 s.
     * Counted in rounds, because Robolectric's clock stands still while the test waits.
     */
    public static void waitUntil(BooleanSupplier cond) {
        for (int round = 0; round < 1000; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Assert.fail("Condition not met within 10 s");
    }
}

package com.fenbenor.zhimashanghu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubserver.ReplacementServer;

/**
 * Base of the tests that run the app against the replacement server: starts it once, forgets
 * what earlier tests did, and waits for the app's network callbacks.
 */
public abstract class AppTestSupport {

    protected ReplacementServer server;

    /**
     * One external storage for the whole run: the app keeps its path in statics (the photo
     * screens' folders, the FileProvider's roots), which outlive the folder Robolectric makes per test.
     */
    private static Path externalStorage;

    @Before
    public void startServer() throws IOException {
        server = ReplacementServer.start();
        server.state.reset();
        if (externalStorage == null) {
            externalStorage = Files.createTempDirectory("external-storage");
        }
        ShadowEnvironment.setExternalStorageDirectory(externalStorage);
    }

    /**
     * Lets the app's last requests end (OkHttp names its thread after the URL while a call and its
     * callback run) and runs what they post, so that nothing reaches the next test's setting up.
     */
    @After
    public void letRequestsEnd() {
        long[] quiet = {System.currentTimeMillis()};
        waitUntil(() -> {
            if (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"))) {
                quiet[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quiet[0] > 150;
        });
    }

    /** Opens the screen and leaves it at once, then lets its requests' answers come to it. */
    protected void openAndLeave(Class<? extends Activity> screen) {
        Robolectric.buildActivity(screen).setup().pause().stop().destroy();
        letRequestsEnd();
    }

    /** Runs the main looper until the condition holds (the app's requests run on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

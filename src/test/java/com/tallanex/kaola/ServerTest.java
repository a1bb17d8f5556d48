package com.tallanex.kaola;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.tallanex.kaola.server.Backend;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Base of the tests that talk to the backend stand-in: one stand-in per JVM (started before the
 * app's ActionOfUrl is loaded), its state back to the seed before each test; AsyncTasks run their
 * background part inside execute(), so a request is answered before the next line.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.shared();
        backend.store.reset();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void resetExecutor() {
        ShadowPausedAsyncTask.overrideExecutor(null);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return;
            }
            Thread.sleep(10);
        }
    }
}

/*
 * Checks that CrashHandler, once installed by init, writes an uncaught exception's trace to a file
 * in the "crash" external directory. It then passes the same exception on to the handler that was
 * the default before init. The test also exercises StorageUtils: writeToDir appends to an existing
 * file, and getExternalDir runs again with shared storage mounted. The finally block clears the
 * process-wide default and runs init again.
 */
package com.stack.ledshow.util;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.stack.ledshow.AppTestBase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public class CrashHandlerTest extends AppTestBase {

    @Test
    public void uncaughtExceptionIsWrittenToAFileThenHandedOn() {
        Context app = RuntimeEnvironment.getApplication();
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        // This is set before init so that CrashHandler picks up this lambda as the handler to pass
        // exceptions on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.set(e));
        CrashHandler.getInstance().init(app);
        try {
            IllegalStateException crash = new IllegalStateException("boom at the LED");
            // This calls the handler that init installed directly on this thread, instead of
            // letting a thread actually die.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            // The same Throwable object arrives, not a wrapper around it.
            assertSame(crash, handedOn.get());
            File[] files = new File(StorageUtils.getExternalDir(app, "crash")).listFiles();
            assertTrue(files != null && files.length > 0);
            String trace = StorageUtils.getFileContent(files[0].getParent(), files[0].getName());
            assertTrue(trace, trace.contains("IllegalStateException: boom at the LED"));

            // A second crash in the same second lands in the same file, after the first.
            StorageUtils.writeToDir("second crash", files[0].getParent(), files[0].getName());
            trace = StorageUtils.getFileContent(files[0].getParent(), files[0].getName());
            // The ending shows that writeToDir puts its text after the existing trace, followed by
            // "------" and a newline.
            assertTrue(trace, trace.contains("boom at the LED") && trace.endsWith("second crash------\n"));
            // With storage reported as mounted, getExternalDir takes its shared-storage branch.
            // Only the "music" call's result is checked.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's shared storage
            StorageUtils.getExternalDir(app, "crash");
            assertTrue(StorageUtils.getExternalDir(app, "music").endsWith("music"));
        } finally {
            // Clearing the default before init again leaves CrashHandler with nothing to pass
            // exceptions on to, so this test's lambda is dropped.
            Thread.setDefaultUncaughtExceptionHandler(null);
            CrashHandler.getInstance().init(app);
        }
    }
}

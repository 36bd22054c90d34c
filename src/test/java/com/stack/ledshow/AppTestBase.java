package com.stack.ledshow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.stack.ledshow.activities.MainActivity;
import com.stack.ledshow.device.LedController;
import com.stack.ledshow.device.Phone;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as a phone would, with LED controller stand-ins, and puts back what Robolectric
 * keeps between tests in one sandbox: MyApplication's statics and EventBus subscribers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String ADDRESS = "C8:47:8C:10:EE:FF";
    private final List<ActivityController<?>> started = new ArrayList<>();
    protected MainActivity main;

    @Before
    public void setUpPhone() {
        MyApplication.mConnectionState = MyApplication.connectionStateEnum.isNull;
        MyApplication.lastConnectedDevAddress = "";
        MyApplication.mScanning = false;
        MyApplication.isConnectIng = false;
        MyApplication.curChannel = (byte) 0xf0;
        MyApplication.channelMode = 2;
        MyApplication.channelPage = 0;
        MyApplication.curMode = 0;
        MyApplication.ota_process = false;
        MyApplication.ota_mode = false;
        Phone.setUp();
    }

    @After
    public void tearDown() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = started.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        if (EventBus.getDefault().isRegistered(RuntimeEnvironment.getApplication())) {
            EventBus.getDefault().unregister(RuntimeEnvironment.getApplication());
        }
        MyApplication.mSCharacteristic = null;
        // Its reconnects run in real time and would reach the next test.
        MyApplication.scheduledExecutorService.shutdownNow();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until `done` holds, for up to 10 s of real time (the app's own threads). */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(Robolectric.buildActivity(type));
    }

    protected <T extends Activity> T start(ActivityController<T> controller) {
        started.add(controller);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Closes a started activity, as Android does when the user leaves it. */
    protected void close(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) controller.pause().stop().destroy();
        }
    }

    /** Starts the activity that `from` asked to start, as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return start(Robolectric.buildActivity(type, intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches the app, allows its permission request and lets the scan run. */
    protected MainActivity launch() {
        main = start(MainActivity.class);
        Phone.allow(main);
        idle();
        return main;
    }

    /** Taps the device drawer's row that shows `label`. */
    protected void tapDevice(String label) {
        RecyclerView list = main.findViewById(R.id.devRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.contentEquals(((android.widget.TextView) row.findViewById(R.id.tvContent)).getText())) {
                row.findViewById(R.id.view).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no device row " + label);
    }

    /** Launches the app and connects it to a controller of the given type, as a user would. */
    protected LedController connect(byte type) {
        LedController controller = new LedController("HyLed-Strip", ADDRESS);
        controller.type = type;
        launch();
        controller.advertise();
        idle();
        tapDevice("HyLed-Strip-EEFF");
        assertTrue(controller.isConnected());
        return controller;
    }
}

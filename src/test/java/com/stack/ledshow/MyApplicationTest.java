/*
 * Checks MyApplication through MainActivity with an LedController and the Phone setup from
 * AppTestBase. Launch must open the database, install CrashHandler, bind the BLE service, ask for
 * Bluetooth and location permissions, and list an advertising controller until the scan times out.
 * Device-type replies must reshape the main screen and set channelMode and channelPage. The
 * firmware version must be fetched on request, and OTA must upload a padded file, then reconnect.
 * Tests that watch the app's events register this class on EventBus; the @After step unregisters
 * it so no subscription reaches the next test.
 */
package com.stack.ledshow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.stack.ledshow.activities.MainActivity;
import com.stack.ledshow.adapter.LEDShowAdapter;
import com.stack.ledshow.adapter.data.LEDShowPOJOItem;
import com.stack.ledshow.constant.BedgearEventMessages;
import com.stack.ledshow.device.LedController;
import com.stack.ledshow.device.Phone;
import com.stack.ledshow.util.BedgearDataClient;
import com.stack.ledshow.util.CrashHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/** J1 start, J3 device type and J19 firmware, with the LED controller stand-in. */
public class MyApplicationTest extends AppTestBase {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * A copy-on-write list, because OTA events are added on the app's own threads while the test
     * thread reads them through seen.
     */
    private final List<BedgearEventMessages> events = new CopyOnWriteArrayList<>();

    /**
     * With the default thread mode this runs on whichever thread posted the event.
     */
    @Subscribe
    public void on(BedgearEventMessages event) {
        events.add(event);
    }

    /** Drops the subscription that catches the app's events. */
    @After
    public void unsubscribe() {
        // Only some tests register this class, hence the check.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Matches on the message text alone; the event's content is not looked at.
     */
    private boolean seen(String message) {
        return events.stream().anyMatch(e -> message.equals(e.getMessage()));
    }

    @Test
    public void startOpensDbAsksPermissionsScansAndListsTheController() {
        LedController controller = new LedController("HyLed-Strip", ADDRESS);
        // Cleared so the assertion below shows that starting the app binds the service again.
        MyApplication.mBluetoothLeService = null;
        main = start(MainActivity.class);

        assertTrue(MyApplication.getApp().getDb().isOpen());
        assertTrue(MyApplication.getApp().getDb().getPath().endsWith("db_blestrip"));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertNotNull(MyApplication.mBluetoothLeService);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawerMain)).isDrawerOpen(GravityCompat.START));
        // containsAll lets the request hold further permissions in any order.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)));
        // No scan runs before the permissions are granted.
        assertFalse(MyApplication.mScanning);

        Phone.allow(main);
        idle();
        assertTrue(MyApplication.mScanning);
        controller.advertise();
        idle();
        RecyclerView list = main.findViewById(R.id.devRecyclerView);
        assertEquals(1, list.getChildCount());
        // The expected label is the advertised name followed by EEFF, the last two bytes of
        // ADDRESS.
        assertEquals("HyLed-Strip-EEFF", ((TextView) list.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());

        // Moving the main looper's clock 2 s ahead must end the scan and leave no LE scan callback
        // registered on the adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(MyApplication.mScanning);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter())
                .getLeScanCallbacks().isEmpty());
    }

    @Test
    public void deviceTypeReplyReshapesMainScreen() {
        LedController controller = connect((byte) 0x31);
        // The first packet the controller gets is a 20-byte query with 0x83 in byte 0 and zeros
        // after it.
        byte[] query = new byte[20];
        query[0] = (byte) 0x83;
        assertArrayEquals(query, controller.packets.get(0));
        assertEquals(View.GONE, main.findViewById(R.id.middleLayout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnChannel2).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btnChannel3).getVisibility());
        // After a 0x31 reply the tiles must be exactly these six names, in this order.
        assertEquals(Arrays.asList("Flashing", "Pulsating", "Static", "Strobe", "Static Alternate", "Strobe Alternate"), tiles());

        // Each new reply reshapes the screen without a reconnect; 0x34 gives nine tiles with DIY
        // last.
        controller.type = 0x34;
        BedgearDataClient.getDeviceMode();
        idle();
        assertEquals(9, tiles().size());
        assertEquals("DIY", tiles().get(8));

        // 0xFF brings back the middle layout, hides the mode grid and shows the fourth channel
        // button.
        controller.type = (byte) 0xFF;
        BedgearDataClient.getDeviceMode();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.middleLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.modeRecyclerView).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnChannel4).getVisibility());

        // 0x11 hides the channel bar, sets curChannel to 0x80 and leaves four tiles.
        controller.type = 0x11;
        BedgearDataClient.getDeviceMode();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.llChannel).getVisibility());
        assertEquals((byte) 0x80, MyApplication.curChannel);
        assertEquals(4, tiles().size());
    }

    /**
     * Reads the names from the adapter's data rather than from the views, so tiles scrolled off
     * screen count too.
     */
    private List<String> tiles() {
        RecyclerView grid = main.findViewById(R.id.modeRecyclerView);
        return ((LEDShowAdapter) grid.getAdapter()).getData().stream().map(LEDShowPOJOItem::getName).collect(Collectors.toList());
    }

    @Test
    public void deviceTypeSetsChannelModeAndPage() {
        // Each row is fed as a reply [0x83, type, 0, ...]; for example {0x33, 1, 2} means a reply
        // with 0x33 in byte 1 must set channelMode 1 and channelPage 2.
        int[][] table = { // type, channelMode, channelPage
                {0xFF, 2, 0}, {0xFE, 2, 0}, {0x3E, 1, 0}, {0x3F, 1, 0}, {0x31, 1, 1}, {0x11, 0, 1},
                {0x33, 1, 2}, {0x34, 1, 3}, {0x1F, 0, 0}, {0x1E, 0, 0}};
        for (int[] row : table) {
            // 9 is expected for no type, so a reply that leaves these fields untouched fails the
            // check.
            MyApplication.channelMode = 9;
            MyApplication.channelPage = 9;
            byte[] reply = new byte[20];
            reply[0] = (byte) 0x83;
            reply[1] = (byte) row[0];
            // Called directly, with no connection, so only the parsing is tested.
            MyApplication.dealWithRcvData(reply);
            assertEquals("type " + row[0], row[1], MyApplication.channelMode);
            assertEquals("type " + row[0], row[2], MyApplication.channelPage);
        }
    }

    @Test
    public void firmwareVersionIsReadOnRequest() {
        LedController controller = connect((byte) 0xFF);
        // Registered after connect, so only events from the request below are collected.
        EventBus.getDefault().register(this);
        // Cleared so the last assertion shows that the reply itself sets it.
        MyApplication.curDevVer = "";

        EventBus.getDefault().post(new BedgearEventMessages("MSG_REQUEST_FW_VERSION"));
        idle();

        assertTrue(events.stream().anyMatch(e -> "MSG_GET_FW_VERSION".equals(e.getMessage()) && controller.version.equals(e.getContent())));
        assertEquals(controller.version, MyApplication.curDevVer);
    }

    @Test
    public void otaSendsTheFileInPaddedChunksThenEndsAndReconnects() throws Exception {
        LedController controller = connect((byte) 0xFF);
        EventBus.getDefault().register(this);
        // MTU 250 gives 244-byte chunks: four whole ones and a 26-byte tail padded to 28.
        byte[] firmware = new byte[1002];
        // A fixed seed gives the same firmware bytes on every run.
        new Random(7).nextBytes(firmware);
        File file = temp.newFile("firmware.gbl");
        Files.write(file.toPath(), firmware);

        MyApplication.ota_process = true;
        MyApplication.getApp().DFUMode("OTABEGIN", file.getPath());
        // The first wait needs both the end message and the disconnect; the second then waits for
        // the reconnect. Both run in real time because the upload uses the app's own threads.
        await(() -> seen("MSG_OTA_END") && !controller.isConnected());
        await(controller::isConnected);

        // The OTA control characteristic must receive 0 and then 3, and nothing else.
        assertEquals(Arrays.asList((byte) 0, (byte) 3), controller.otaControl);
        // The expected data is the 1002 file bytes followed by 0xFF at indexes 1002 and 1003,
        // making 4 × 244 + 28 = 1004 bytes.
        byte[] padded = Arrays.copyOf(firmware, 1004);
        Arrays.fill(padded, 1002, 1004, (byte) 0xFF);
        assertArrayEquals(padded, controller.otaData.toByteArray());
        assertTrue(seen("MSG_OTA_PROGRESS"));
        // The flag set before DFUMode must be cleared once the upload ends.
        assertFalse(MyApplication.ota_process);
    }

    @Test
    public void otaWithAMissingFileSendsNothingAndDoesNotCrash() throws Exception {
        LedController controller = connect((byte) 0xFF);
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // Replaces CrashHandler, so an exception on the app's upload thread is recorded here
        // rather than ending the process.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash.set(e));
        try {
            MyApplication.ota_process = true;
            MyApplication.getApp().DFUMode("OTABEGIN", new File(temp.getRoot(), "missing.gbl").getPath());
            // Control 0 arriving shows the OTA began even though the file is missing.
            await(() -> controller.otaControl.contains((byte) 0));
            Thread.sleep(1500); // the upload step runs 500 ms after control 0
            assertNull(crash.get());
            // No data may reach the controller when the file cannot be read.
            assertEquals(0, controller.otaData.size());
        } finally {
            // Cleared first because init keeps the current default handler to pass crashes on to,
            // and it must not keep this test's lambda.
            Thread.setDefaultUncaughtExceptionHandler(null);
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
        }
    }
}

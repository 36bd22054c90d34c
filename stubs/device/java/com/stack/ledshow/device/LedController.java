/*
 * Stand-in for the Bluetooth LE LED controller, a device that can't be had here: a plain device on
 * Robolectric's BLE shadows, for the start command and the tests. It advertises its name to every
 * running LE scan; when the app connects it offers the LED service (write 0000ae01, notify
 * 0000ae02 with descriptor 2902), device information 180A with the version text in 2A26 and the
 * OTA service; it keeps every packet written to ae01 in order, answers the device-type query
 * (first byte 0x83) on ae02 with its type, and keeps what is written to the OTA characteristics.
 */
package com.stack.ledshow.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.os.Handler;
import android.os.Looper;

import com.stack.ledshow.MyApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class LedController {
    public static final UUID LED_SERVICE = UUID.fromString(MyApplication.BEDGEAR_BLE_SERVICE_UUID_STR);
    public static final UUID WRITE = UUID.fromString(MyApplication.BEDGEAR_BLE_WRITE_CHAR_UUID_STR);
    public static final UUID NOTIFY = UUID.fromString(MyApplication.BEDGEAR_BLE_NOTIFY_CHAR_UUID_STR);
    public static final UUID CCCD = UUID.fromString(MyApplication.BEDGEAR_BLE_NOTIFY_CHAR_DESP_UUID_STR);
    public static final UUID INFO_SERVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID FW_VERSION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID OTA_CONTROL = UUID.fromString("f7bf3564-fb6d-4e53-88a4-5e37e0326063");

    public final String address;
    /** The device type it answers the 0x83 query with: 0xFF is four channels, colour page. */
    public volatile byte type = (byte) 0xFF;
    public volatile String version = "1.0.7";
    /** Every packet written to ae01, in order. */
    public final List<byte[]> packets = new CopyOnWriteArrayList<>();
    /** The values written to the OTA control characteristic, in order. */
    public final List<Byte> otaControl = new CopyOnWriteArrayList<>();
    /** The bytes written to the OTA data characteristic. */
    public final ByteArrayOutputStream otaData = new ByteArrayOutputStream();

    private final BluetoothDevice device;
    private final Handler radio = new Handler(Looper.getMainLooper());
    private volatile BluetoothGatt gatt;

    public LedController(String name, String address) {
        this.address = address;
        device = adapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGattConnection);
    }

    static BluetoothAdapter adapter() {
        return RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
    }

    /** Sends one advertisement to every LE scan running now. */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter()).getLeScanCallbacks())) {
            scan.onLeScan(device, -50, new byte[0]);
        }
    }

    /** The link drops, as when the controller loses power. */
    public void drop() {
        shadowOf(gatt).notifyDisconnection(address);
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    public byte[] lastPacket() {
        return packets.isEmpty() ? null : packets.get(packets.size() - 1);
    }

    private void onNewGattConnection(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattCallback app = shadow.getGattCallback();

        BluetoothGattService led = new BluetoothGattService(LED_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = characteristic(led, WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        BluetoothGattCharacteristic notify = characteristic(led, NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        BluetoothGattDescriptor cccd = new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        notify.addDescriptor(cccd);
        shadow.allowCharacteristicNotification(notify);

        BluetoothGattService info = new BluetoothGattService(INFO_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic(info, FW_VERSION, BluetoothGattCharacteristic.PROPERTY_READ)
                .setValue(version.getBytes(StandardCharsets.US_ASCII));

        BluetoothGattService ota = new BluetoothGattService(MyApplication.SILICON_OTA_SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic control = characteristic(ota, OTA_CONTROL, BluetoothGattCharacteristic.PROPERTY_WRITE);
        BluetoothGattCharacteristic data = characteristic(ota, MyApplication.SILICON_OTA_DATA_CHAR_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);

        shadow.addDiscoverableService(led);
        shadow.addDiscoverableService(info);
        shadow.addDiscoverableService(ota);

        // Sits between the shadow and the app's callback to see what the app writes.
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
                app.onCharacteristicRead(g, c, value, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] value = c.getValue().clone();
                if (c == write) {
                    packets.add(value);
                    if (value[0] == (byte) 0x83) {
                        radio.post(() -> answerDeviceType(g, app, notify, cccd));
                    }
                } else if (c == control) {
                    otaControl.add(value[0]);
                } else if (c == data) {
                    otaData.write(value, 0, value.length);
                }
                app.onCharacteristicWrite(g, c, status);
            }
        });
        radio.post(() -> {
            gatt = newGatt;
            shadow.notifyConnection(address);
        });
    }

    private void answerDeviceType(BluetoothGatt g, BluetoothGattCallback app,
                                  BluetoothGattCharacteristic notify, BluetoothGattDescriptor cccd) {
        if (!Arrays.equals(cccd.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            return;
        }
        byte[] reply = new byte[20];
        reply[0] = (byte) 0x83;
        reply[1] = type;
        notify.setValue(reply);
        app.onCharacteristicChanged(g, notify, reply);
    }

    private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(c);
        return c;
    }
}

/*
 * Owns one GATT connection for bound clients. A client binds, takes the service from LocalBinder,
 * calls initialize to get the adapter, then connect with a device address. Connection changes,
 * writes, reads and notifications are posted on EventBus as BedgearEventMessages, while discovered
 * services and disconnection are also sent as broadcasts. mBluetoothGatt is set by connect and
 * cleared only by close, which unbinding also calls.
 */
package com.stack.ledshow.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.stack.ledshow.constant.BedgearEventMessages;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Bound service that owns the GATT connection. Its callbacks are posted on EventBus as
 * BedgearEventMessages (MyApplication handles them on the calling thread); service discovery and
 * disconnection are also broadcast.
 */
@SuppressLint("MissingPermission")
public class BluetoothLeService extends Service {
    private final static String TAG = "BluetoothLeService";
    /**
     * A receiver gets these intents only by filtering on exactly this action text.
     */
    private final static String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    private final static String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Remembered so that a later connect to the same address reuses the open GATT instead of
     * opening a second one.
     */
    private String mBluetoothDeviceAddress;
    public BluetoothGatt mBluetoothGatt;

    private final IBinder mBinder = new LocalBinder();

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.i(TAG, "onConnectionStateChange status=" + status + " newState=" + newState);
            // Every state change is posted, with both status and newState, so subscribers judge
            // success themselves; only disconnection also gets a broadcast.
            EventBus.getDefault().post(new BedgearEventMessages(BedgearEventMessages.MSG_CONNECTED_STATE_CHANGE, gatt, status, newState));
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                sendBroadcast(new Intent(ACTION_GATT_DISCONNECTED));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.i(TAG, "onServicesDiscovered status=" + status);
            // A failed discovery sends neither a broadcast nor an event, so only the log shows it.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                sendBroadcast(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Posted whatever the status, so subscribers must check it, for example to resend
            // after a failed write.
            EventBus.getDefault().post(new BedgearEventMessages(BedgearEventMessages.MSG_BLE_ON_CHARACTERISTIC_WRITE, gatt, characteristic, status));
        }

        // The deprecated forms: the framework sets the characteristic's value before calling them,
        // and MyApplication reads it with getValue().
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Failed reads are dropped here and reach no subscriber.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                EventBus.getDefault().post(new BedgearEventMessages(BedgearEventMessages.MSG_BLE_ON_CHARACTERISTIC_READ, gatt, characteristic));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications reuse the read message code, so subscribers treat a notified value
            // exactly like a read one.
            EventBus.getDefault().post(new BedgearEventMessages(BedgearEventMessages.MSG_BLE_ON_CHARACTERISTIC_READ, gatt, characteristic));
        }
    };

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets this same binder and so the same service instance.
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Android calls onUnbind once all clients have unbound, so the GATT is freed when the last
        // client leaves.
        close();
        return super.onUnbind(intent);
    }

    /**
     * @return false when the phone has no Bluetooth manager or adapter
     */
    public boolean initialize() {
        // The manager is looked up only once and kept; the adapter is fetched again on every call.
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * Reconnects the open GATT when it belongs to the same address; otherwise closes it and opens
     * a new one. The result arrives later through onConnectionStateChange.
     */
    public boolean connect(final String address) {
        // A false return means no attempt was made and no callback will follow, for instance when
        // initialize has not succeeded.
        if (mBluetoothAdapter == null || address == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        // Connecting to "A" and then to "B" closes A's GATT before opening B's, so at most one
        // GATT is held at a time.
        if (mBluetoothGatt != null) {
            if (address.equals(mBluetoothDeviceAddress)) {
                Log.d(TAG, "Trying to use an existing mBluetoothGatt for connection.");
                // Returns whether the reconnect could be started on the existing GATT.
                return mBluetoothGatt.connect();
            }
            close();
        }
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // autoConnect false asks for a direct connection rather than a background wait for the
        // device to appear.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        mBluetoothDeviceAddress = address;
        Log.d(TAG, "Trying to create a new connection to " + address);
        // True only means the attempt has started; the outcome arrives through
        // onConnectionStateChange.
        return true;
    }

    public void disconnect() {
        if (mBluetoothGatt == null) {
            return;
        }
        // Keeps the GATT object, so a later connect to the same address can reuse it; close must
        // still be called to free it.
        mBluetoothGatt.disconnect();
    }

    public void close() {
        if (mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.close();
        // Nulling the field makes the next connect open a fresh GATT and makes
        // getSupportedGattServices return null.
        mBluetoothGatt = null;
    }

    /**
     * @return the services found by the last discovery, or null with no GATT open
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        if (mBluetoothGatt == null) {
            return null;
        }
        // This service never starts discovery itself, so the list reflects whatever discovery was
        // last run on this GATT.
        return mBluetoothGatt.getServices();
    }
}

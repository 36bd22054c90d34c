/*
 * Holds the app-wide Bluetooth LE state for one connected light device and drives scanning,
 * connecting, GATT setup, command writes, notification parsing and firmware upload, mostly through
 * static fields shared by every screen. An activity feeds its lifecycle into the *Process methods,
 * and the bound BluetoothLeService supplies the GATT handle. A services-discovered broadcast leads
 * to dealWithGattServices, which picks out the write, notify, OTA control and firmware-version
 * characteristics. GATT callbacks arrive as EventBus messages in onPostingThreadEvent, which
 * tracks connection state, schedules reconnects, decodes notified bytes through dealWithRcvData
 * and re-posts results as new messages. Firmware upload is a chain: a control write of 0, then
 * data packets each sent from the completion of the previous write, then a control write of 3, a
 * disconnect and a reconnect.
 */
package com.stack.ledshow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.stack.ledshow.constant.BedgearEventMessages;
import com.stack.ledshow.greendao.DaoMaster;
import com.stack.ledshow.greendao.DaoSession;
import com.stack.ledshow.greendao.MyDaoHelper;
import com.stack.ledshow.services.BedgearPacket;
import com.stack.ledshow.services.BluetoothLeService;
import com.stack.ledshow.util.CrashHandler;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Application subclass whose static fields act as shared Bluetooth state; onCreate sets the
 * singleton, the five-thread scheduler and the EventBus registration that the static methods below
 * rely on.
 */
public class MyApplication extends Application {
    /**
     * These strings are compared against UUID.toString(), which yields lower-case hex, so they
     * must stay lower case to match.
     */
    public static final String BEDGEAR_BLE_NOTIFY_CHAR_DESP_UUID_STR = "00002902-0000-1000-8000-00805f9b34fb";
    public static final String BEDGEAR_BLE_NOTIFY_CHAR_UUID_STR = "0000ae02-0000-1000-8000-00805f9b34fb";
    public static final String BEDGEAR_BLE_SERVICE_UUID_STR = "0000ae00-0000-1000-8000-00805f9b34fb";
    public static final String BEDGEAR_BLE_WRITE_CHAR_UUID_STR = "0000ae01-0000-1000-8000-00805f9b34fb";
    private static final int REQUEST_ENABLE_BT = 1;
    public final static String TAG = "BedgearMainApp";
    private static MyApplication app;

    // GATT service
    public static BluetoothAdapter mBluetoothAdapter;

    public static BluetoothGattCharacteristic mModelNumberCharacteristic;
    public static BluetoothGattCharacteristic mSerialPortCharacteristic;
    public static BluetoothGattCharacteristic mCommandCharacteristic;

    // OTA service
    public static BluetoothGattCharacteristic mSiliconFwVerChar;
    public static BluetoothGattCharacteristic mSiliconOTAControlChar;
    public static BluetoothGattCharacteristic mSiliconOTADataChar;

    public static BluetoothGattCharacteristic mBedgearWriteCharacteristic;
    public static BluetoothGattCharacteristic mBedgearNotifyCharacteristic;
    /**
     * Target of serialSend; set to the same object as mBedgearWriteCharacteristic when the write
     * characteristic is discovered, and compared by reference when a read or notification arrives.
     */
    public static BluetoothGattCharacteristic mSCharacteristic;
    public static Boolean isSendVolToDev = false;
    public static byte curBrightness = (byte) 50;
    public static ArrayList<byte[]> curTimeArray = new ArrayList<byte[]>(Arrays.asList(new byte[]{0, 0, 0}, new byte[]{0, 0, 0}, new byte[]{0, 0, 0}, new byte[]{0, 0, 0}, new byte[]{0, 0, 0}, new byte[]{0, 0, 0}));
    public static ScheduledExecutorService scheduledExecutorService;
    public static int channelMode = 2;  // 0 单色  1  三色 2 九色
    /**
     * Paired with channelMode; both are set together in dealWithRcvData from the device-type byte,
     * e.g. type 0x33 gives mode 1 and page 2.
     */
    public static int channelPage = 0;
    public static byte curChannel = (byte) 0xf0;
    public static byte curMode = 0;
    public static int curRGB = R.color.white;
    /**
     * True while a firmware upload is wanted; it gates the OTABEGIN scheduling on connect and
     * discovery and the step after a control write, and is cleared after the last data packet or
     * by DFUMode("DISCONNECTION").
     */
    public static boolean ota_process = false;

    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private MyDaoHelper mHelper;
    static String mAppPath = "";
    /**
     * Whole image read by OTAUPLOAD; otaWriteDataReliable slices it starting at offset pack.
     */
    private static byte[] otafile;
    public static String name = "";
    public static String curDevVer = "";
    private static long HONEY_CMD_TIMEOUT = 2000;

    /**
     * Only used here to size upload packets: MTU minus 3, lowered to a multiple of 4, so 250 gives
     * 244-byte packets.
     */
    public static int MTU = 250;
    /**
     * Offset into otafile of the packet being sent; reset to 0 by OTAUPLOAD and advanced by
     * MTU_divisible after each successful data write.
     */
    private static int pack = 0;
    /**
     * Packet length, derived from MTU when pack is 0 and reused for every later packet of the same
     * upload.
     */
    private static int MTU_divisible = 0;
    private static long otatime = 0;

    // Ble scanning device

    public static BluetoothLeService mBluetoothLeService;
    public static BluetoothDevice lastSearchedDev;

    /**
     * Lower-cased once here because the scan callback lower-cases device names before the contains
     * test.
     */
    public static String BEDGEAR_PREFIX = "HyLed".toLowerCase();
    public static String lastConnectedDevAddress = "";
    public static boolean isClick = false;

    public static boolean isConnectIng = false;

    public boolean mConnected = false;
    /**
     * Set by onCreateProcess and cast to Activity in several places, so it must be the activity
     * that passes itself in.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context mainContext;

    // OTA service

    public static UUID SILICON_OTA_SERVICE_UUID = UUID.fromString("1d14d6ee-fd63-4fa1-bfa4-8f47b42119f0");
    public static UUID SILICON_OTA_DATA_CHAR_UUID = UUID.fromString("984227f3-34fc-4045-a5d0-2c581f81a153");


    private static UUID SILICON_OTA_CONTROL_UUID = UUID.fromString("f7bf3564-fb6d-4e53-88a4-5e37e0326063");
    public static UUID SILICON_HOMEKIT_SERVICE_UUID = UUID.fromString("0000003e-0000-1000-8000-0026bb765291");
    /**
     * Expands a 16-bit assigned number into a full 128-bit UUID on the standard Bluetooth base
     * UUID; used for the two firmware-version UUIDs below.
     */
    private static final String FORMAT_STR = "%08x-0000-1000-8000-00805f9b34fb";

    public static final UUID UUID_MASK = UUID.fromString("0000ffff-0000-0000-0000-000000000000");
    private static UUID SILICON_FW_VER_SERVICE_UUID = UUID.fromString(String.format(Locale.US, FORMAT_STR, 0x180A));
    private static UUID SILICON_FW_VER_CHAR_UUID = UUID.fromString(String.format(Locale.US, FORMAT_STR, 0x2A26));
    /**
     * Set by dealWithGattServices when the OTA data characteristic exists and
     * SILICON_HOMEKIT_SERVICE_UUID is absent; decides whether a control write of 0 leads straight
     * to uploading or to reconnecting first.
     */
    public static boolean ota_mode = false;

    /**
     * Registered for both actions from makeGattUpdateIntentFilter but reacts only to the
     * services-discovered one; mBluetoothLeService must already be bound when it arrives.
     */
    private static BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.i(TAG, "mGattUpdateReceiver Action=" + action);

            if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                dealWithGattServices(mBluetoothLeService.getSupportedGattServices());
            }
        }
    };

    /**
     * Only isNull at start, isConnected and isToScan are assigned in this class; serialSend
     * requires isConnected.
     */
    public static connectionStateEnum mConnectionState = connectionStateEnum.isNull;

    public enum connectionStateEnum {isNull, isScanning, isToScan, isConnecting, isConnected, isDisconnecting}

    /**
     * Bound to the looper of whichever thread first initializes this class; scanLeDevice posts its
     * 2-second scan stop here.
     */
    public static Handler handler = new Handler(Looper.myLooper());

    /**
     * BluetoothLeService连接情况改变
     */
    public static ServiceConnection mServiceConnection = new ServiceConnection() {
        // On bind the service is cached; if its initialize fails, the activity given to
        // onCreateProcess is finished.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            Log.i(TAG, "mServiceConnection onServiceConnected");
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                ((Activity) mainContext).finish();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.i(TAG, "mServiceConnection onServiceDisconnected");
            mBluetoothLeService = null;
        }
    };

    /**
     * Writes raw bytes only when the state is isConnected and the write characteristic was
     * discovered; otherwise the bytes are dropped without notice. The write result is only logged,
     * and any exception is printed rather than thrown.
     */
    public static void serialSend(byte[] theNumber) {
        Log.d("log", "serialSend");
        if ((mConnectionState == connectionStateEnum.isConnected) && (mSCharacteristic != null)) {
            mSCharacteristic.setValue(theNumber);
            try {
                boolean isSuccess = mBluetoothLeService.mBluetoothGatt.writeCharacteristic(mSCharacteristic);
                Log.d("log", "serialSend isSuccess: " + isSuccess);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * init runs first so the scheduler and EventBus registration exist before the database is
     * opened on the calling thread.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        init();
        setDatabase();
    }

    /**
     * Registering this instance with EventBus is what routes the BLE messages into
     * onPostingThreadEvent.
     */
    private void init() {
        app = this;

        CrashHandler.getInstance().init(getApplicationContext());
        scheduledExecutorService = new ScheduledThreadPoolExecutor(5);
        EventBus.getDefault().register(this);
    }

    /**
     * Stops any scan in progress when the screen pauses.
     */
    public void onPauseProcess() {
        scanLeDevice(false);        //停止扫描
    }

    /**
     * Must run before the other *Process methods, since they all use mainContext. If BLE or the
     * adapter is missing, a toast is shown and the activity is finished.
     */
    public static void onCreateProcess(Context context, Activity activity) {
        mainContext = context;
        if (!initiate()) {
            Toast.makeText(context, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
            activity.finish();
        }

        // The flag argument states the receiver's export choice explicitly, as the platform
        // requires for receivers registered at runtime.
        mainContext.registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter(), Context.RECEIVER_EXPORTED);

    }

    /**
     * Returns quietly when initiate found no adapter; if Bluetooth is off it asks the user to
     * enable it, and the answer comes back through onActivityResultProcess under
     * REQUEST_ENABLE_BT.
     */
    public static void onResumeProcess() {
        Log.i(TAG, "BlUNOActivity onResume");

        if (null == mBluetoothAdapter) {
            return;
        }

        if (!mBluetoothAdapter.isEnabled()) {
            Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            ((Activity) mainContext).startActivityForResult(mIntent, REQUEST_ENABLE_BT);
            return;
        }
    }

    public static void onStopProcess() {

    }

    /**
     * Reverses onCreateProcess; unregisterReceiver throws IllegalArgumentException if the receiver
     * was never registered, so this must follow that call.
     */
    public static void onDestroyProcess() {
        mainContext.unregisterReceiver(mGattUpdateReceiver);
        mainContext.unbindService(mServiceConnection);
        mBluetoothLeService = null;
    }

    /**
     * A refusal to turn Bluetooth on closes the activity; any other result or request code is
     * ignored.
     */
    public void onActivityResultProcess(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                if (Activity.RESULT_CANCELED == resultCode) {
                    ((Activity) mainContext).finish();
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false when the device lacks the BLE feature or has no adapter; on success
     * mBluetoothAdapter is set for scanLeDevice and onResumeProcess.
     */
    static boolean initiate() {
        // Use this to check if BLE is supported on the device.
        if (!mainContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        final BluetoothManager mBluetoothManager =
                (BluetoothManager) mainContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            return false;
        }
        return true;
    }

    public static boolean mScanning = false;

    /**
     * Starting does nothing while a scan runs, without an adapter, with Bluetooth off, or when
     * startLeScan refuses; a started scan ends by itself after 2000 ms. Stopping acts only if a
     * scan is marked running.
     */
    public static void scanLeDevice(final boolean enable) {
        if (enable) {
            if (!mScanning) {
                if (null == mBluetoothAdapter) {
                    return;
                } else if (mBluetoothAdapter.isEnabled() && mBluetoothAdapter.startLeScan(mLeScanCallback)) {
                    mScanning = true;

                    // The timed stop clears the same flags as a manual stop, so a later enable can
                    // start a fresh scan.
                    handler.postDelayed(() -> {
                        mScanning = false;
                        isClick = false;
                        mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    }, 2000);

                }

            }
        } else {
            Log.i(TAG, "scanLeDevice: Disable scanning");
            if (mScanning) {
                Log.i(TAG, "scanLeDevice: isScanning");
                mScanning = false;
                isClick = false;
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }
        }
    }

    /**
     * Each result whose name contains BEDGEAR_PREFIX, ignoring case, is posted as
     * MSG_LAST_SEARCHED_BLE_DEV; matches are dropped while the service is unbound.
     */
    private static BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(final BluetoothDevice device, int rssi,
                                     byte[] scanRecord) {
                    // 蓝牙搜索到设备后，回调此函数。
                    // device: 搜索到的设备；
                    // rssi: 设备的信号强度；
                    // scanRecord：该设备的广播包内容
                    // 可调用 BluetoothDevice 的 getName() 函数获取设备名称
                    Log.i(TAG, "**********______________________>mLeScanCallback onLeScan: " + device.getName() + " : " + device.getAddress());
                    // Unnamed devices are skipped here, before toLowerCase could be called on
                    // null.
                    if (device.getName() == null) return;
                    if (device.getName() != null && device.getName().toLowerCase().contains(BEDGEAR_PREFIX)) {
                        if (null == mBluetoothLeService) {
                            return;
                        }
                        EventBus.getDefault().post(new BedgearEventMessages("MSG_LAST_SEARCHED_BLE_DEV", device));
                    }
                }
            };


    private void initCheckAfterConnected(int intervalTime, int timeoutTime) {

    }


    /*通过此函数处理连接服务建立后连接服务发出的数据*/
    private static void dealWithGattServices(List<BluetoothGattService> gattServices) {
        // A null list from the service means nothing to map, and the cached characteristics then
        // keep their earlier values.
        if (null == gattServices) {
            return;
        }

        // Cleared before the loop so a device lacking a service does not keep one of these four
        // from the previous connection.
        mModelNumberCharacteristic = null;
        mSerialPortCharacteristic = null;
        mCommandCharacteristic = null;
        mSiliconFwVerChar = null;

        for (BluetoothGattService gattService : gattServices) {
            final String uuid = gattService.getUuid().toString();
            Log.i(TAG, "displayGattServices + uuid=" + uuid);

            // Services and characteristics are matched by their lower-case UUID strings.
            if (BEDGEAR_BLE_SERVICE_UUID_STR.equals(uuid)) {
                List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    String charUuidStr = gattCharacteristic.getUuid().toString();
                    // The write characteristic also becomes mSCharacteristic, which is what lets
                    // serialSend write.
                    if (charUuidStr.equals(BEDGEAR_BLE_WRITE_CHAR_UUID_STR)) {
                        mBedgearWriteCharacteristic = gattCharacteristic;
                        mSCharacteristic = mBedgearWriteCharacteristic;
                        Log.i(TAG, "Bedgear WriteCharacteristic  " + mBedgearWriteCharacteristic.getUuid().toString());
                    } else if (charUuidStr.equals(BEDGEAR_BLE_NOTIFY_CHAR_UUID_STR)) {
                        mBedgearNotifyCharacteristic = gattCharacteristic;

                        // Notifications need both the local flag and the descriptor write; the
                        // descriptor is written only when the local call succeeded and the
                        // descriptor exists.
                        Boolean enableNotification = mBluetoothLeService.mBluetoothGatt.setCharacteristicNotification(mBedgearNotifyCharacteristic, true);

                        // client characteristic configuration descriptor
                        BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(UUID.fromString(BEDGEAR_BLE_NOTIFY_CHAR_DESP_UUID_STR));
                        if (descriptor != null && enableNotification) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            mBluetoothLeService.mBluetoothGatt.writeDescriptor(descriptor);
                        }
                    }
                }

            } else if (SILICON_OTA_SERVICE_UUID.toString().equals(uuid)) {

                // With the data characteristic present, the control characteristic is cached;
                // without it, a pending upload is restarted with OTABEGIN 100 ms later.
                boolean isOTACapable = mBluetoothLeService.mBluetoothGatt.getService(SILICON_OTA_SERVICE_UUID).getCharacteristic(SILICON_OTA_DATA_CHAR_UUID) != null;


                if (isOTACapable) {
                    mSiliconOTAControlChar =
                            mBluetoothLeService.mBluetoothGatt.getService(SILICON_OTA_SERVICE_UUID).getCharacteristic(SILICON_OTA_CONTROL_UUID);

                    // ota_mode becomes true only when SILICON_HOMEKIT_SERVICE_UUID is absent;
                    // nothing on this path clears it, so it stays set until the last data packet
                    // clears it.
                    boolean isHomekitServiceAvailable = mBluetoothLeService.mBluetoothGatt.getService(SILICON_HOMEKIT_SERVICE_UUID) != null;

                    if (!isHomekitServiceAvailable) {
                        ota_mode = true;
                    }
                } else {
                    if (ota_process) {
                        scheduledExecutorService.schedule(() -> {
                                    DFUMode("OTABEGIN");
                                }
                                , 100, TimeUnit.MILLISECONDS);
                    }
                }
            } else if (SILICON_FW_VER_SERVICE_UUID.toString().equals(uuid)) {
                // Only the firmware-version characteristic is kept; a later MSG_REQUEST_FW_VERSION
                // message reads it.
                List<BluetoothGattCharacteristic> characteristics = mBluetoothLeService.mBluetoothGatt.getService(SILICON_FW_VER_SERVICE_UUID).getCharacteristics();
                boolean isFoundVerServiceUUID = mBluetoothLeService.mBluetoothGatt.getService(SILICON_FW_VER_SERVICE_UUID).getCharacteristic(SILICON_FW_VER_CHAR_UUID) != null;
                if (isFoundVerServiceUUID) {
                    mSiliconFwVerChar = mBluetoothLeService.mBluetoothGatt.getService(SILICON_FW_VER_SERVICE_UUID).getCharacteristic(SILICON_FW_VER_CHAR_UUID);

                    Log.d("duck", "ver service uuid:" + SILICON_FW_VER_SERVICE_UUID + ",char uuid:" + SILICON_FW_VER_CHAR_UUID);
                }
            }
        }

        // GET_DEVICE_TYPE is posted with the current connection state once a notify characteristic
        // is known.
        if (null != mBedgearNotifyCharacteristic) {
            EventBus.getDefault().post(new BedgearEventMessages("GET_DEVICE_TYPE", mConnectionState));
        }
    }

    /**
     * Looks the control characteristic up fresh from the GATT service rather than using
     * mSiliconOTAControlChar. Returns true once the write call was made, whatever that call
     * returned; the outcome arrives later in onCharacteristicWrite.
     */
    public static boolean writeOtaControl(byte value) {
        boolean status = false;
        if (mBluetoothLeService.mBluetoothGatt.getService(SILICON_OTA_SERVICE_UUID) != null) {
            BluetoothGattCharacteristic otaControlChar =
                    mBluetoothLeService.mBluetoothGatt.getService(SILICON_OTA_SERVICE_UUID).
                            getCharacteristic(SILICON_OTA_CONTROL_UUID);
            if (otaControlChar != null) {
                otaControlChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                otaControlChar.setValue(new byte[]{value});
                mBluetoothLeService.mBluetoothGatt.writeCharacteristic(otaControlChar);
                Log.d("writeOtaControl", value + "");
                status = true;
            } else {
                Log.d("writeOtaControl", "characteristic null");
            }
        } else {
            Log.d("writeOtaControl", "service null");
        }
        return status;
    }


    /**
     * 升级固件
     */
    synchronized public void DFUMode(String cmd, String AppPath) {
        // Stores the image path for the OTAUPLOAD step, then runs the command; this instance lock
        // is separate from the class lock the static overload takes.
        mAppPath = AppPath;
        DFUMode(cmd);
    }

    static String OTA_TAG = "OTA_TAG";

    /**
     * Commands form the upload sequence OTABEGIN, OTAUPLOAD, OTAEND; DISCONNECTION only clears
     * ota_process, and any other string does nothing.
     */
    synchronized public static void DFUMode(String cmd) {
        Log.d("DFUMode", cmd);

        switch (cmd) {
            // Control value 0 is written after 300 ms; its completion in onCharacteristicWrite
            // decides the next step.
            case "OTABEGIN":
                scheduledExecutorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        writeOtaControl((byte) 0);
                    }
                }, 300, TimeUnit.MILLISECONDS);
                break;
            // Ends the step without a retry if the OTA service or data characteristic is missing.
            case "OTAUPLOAD":
                BluetoothGattService mService = mBluetoothLeService.mBluetoothGatt.getService(SILICON_OTA_SERVICE_UUID);
                if (mService == null) {
                    return;
                }
                BluetoothGattCharacteristic mCharacteristic = mService.getCharacteristic(SILICON_OTA_DATA_CHAR_UUID);
                if (mCharacteristic == null) {
                    return;
                }
                // otaWriteDataReliable replaces this with WRITE_TYPE_DEFAULT, so each packet waits
                // for the device's write response, which drives the next packet.
                mCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

                byte[] OTAFile = null;
                // The buffer is sized from available() and filled by one read; any failure leaves
                // OTAFile null and ends the step.
                try (FileInputStream is = new FileInputStream(new File(mAppPath))) {
                    int size = is.available();
                    Log.d("OTAFileSize:", String.valueOf(size));
                    byte[] buffer = new byte[size];
                    //noinspection ResultOfMethodCallIgnored
                    is.read(buffer);
                    OTAFile = buffer;
                } catch (Exception e) {
                    Log.e("InputStream", "Couldn't open file" + e);
                }
                if (OTAFile == null) {
                    return;
                }
                otafile = OTAFile;
                // Sending starts at offset 0, which also makes otaWriteDataReliable recompute the
                // packet length.
                pack = 0;
                // The first packet goes out on a new thread; later packets are sent from the
                // write-completion handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        otaWriteDataReliable();
                    }
                }).start();
                break;
            // Control value 3, MSG_OTA_END and a disconnect at 500 ms, then a reconnect to
            // lastConnectedDevAddress at 2000 ms, both on the shared scheduler.
            case "OTAEND":
                scheduledExecutorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        writeOtaControl((byte) 3);
                        EventBus.getDefault().post(new BedgearEventMessages("MSG_OTA_END"));
                        Log.d(OTA_TAG, "Called");
                        mBluetoothLeService.disconnect();
                    }
                }, 500, TimeUnit.MILLISECONDS);
                scheduledExecutorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        Boolean result = mBluetoothLeService.connect(lastConnectedDevAddress);
                        Log.d(OTA_TAG, "connect address:" + lastConnectedDevAddress + ",result:" + result);
                    }
                }, 2000, TimeUnit.MILLISECONDS);
                break;
            case "DISCONNECTION":
                ota_process = false;
                break;
        }
    }

    /**
     * 发送升级数据包到蓝牙设备
     */
    synchronized public static void otaWriteDataReliable() {
        // Sends one packet starting at pack and posts progress; it does not loop, because
        // onCharacteristicWrite calls it again after each acknowledged data write.
        byte[] PackBuf = null;
        float done;
        // Packet length is MTU minus 3, lowered until divisible by 4: with MTU 250 the loop tries
        // 247, 246, 245 and stops at 244.
        if (pack == 0) {
            int remain = 0;
            do {
                MTU_divisible = ((MTU - 3) - remain);
                remain++;
            } while (MTU_divisible % 4 != 0);
        }

        // Last-packet branch, taken when a full packet would reach past the final index of the
        // image.
        if ((pack + MTU_divisible) > (otafile.length - 1)) {

            // Remaining bytes are rounded up to a multiple of 4. Example: a 1001-byte image at
            // pack 976 leaves 25, raised to 28, so indexes 1001 to 1003 are filled with 0xFF.
            int remain = (otafile.length - pack);
            int i = 0;
            do {
                // Adds nothing on the first pass, then one byte a pass, up to a multiple of 4.
                remain = remain + i;
                i = 1;
            } while (remain % 4 != 0);

            PackBuf = new byte[remain];
            int i_Index = 0;
            for (int index = pack; index < pack + remain; index++) {
                if ((otafile.length - 1 < index)) {
                    PackBuf[i_Index] = (byte) 0xFF;
                } else
                    PackBuf[i_Index] = otafile[index];
                i_Index++;
            }

            // Progress percent is the end offset of this packet divided by the image's last index.
            done = (float) (pack + remain) / (otafile.length - 1) * 100f;
        } else {
            // Full packet: MTU_divisible bytes copied straight from otafile.
            PackBuf = new byte[MTU_divisible];

            int i_Index = 0;
            for (int i = pack; i < pack + MTU_divisible; i++) {
                PackBuf[i_Index] = otafile[i];
                i_Index++;
            }

            done = (float) (pack + MTU_divisible) / (otafile.length - 1) * 100f;

        }

        // Service and characteristic are looked up each time; OTAUPLOAD already returned early if
        // either was missing.
        BluetoothGattService mService = mBluetoothLeService.mBluetoothGatt.getService(SILICON_OTA_SERVICE_UUID);

        BluetoothGattCharacteristic mCharacteristic = mService.getCharacteristic(SILICON_OTA_DATA_CHAR_UUID);
        mCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

        mCharacteristic.setValue(PackBuf);
        mBluetoothLeService.mBluetoothGatt.writeCharacteristic(mCharacteristic);
        long currentTime = System.currentTimeMillis();
        // Progress is posted only from the second packet on; the first packet records the start
        // time instead.
        if (pack > 0) {
            EventBus.getDefault().post(new BedgearEventMessages("MSG_OTA_PROGRESS", done));
            Log.d("OTA_PROGRESS", ":" + done);
        } else {
            otatime = currentTime;
        }
    }

    /**
     * onReceive compares against the same services-discovered string added here.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        return intentFilter;
    }


    /**
     * POSTING mode runs this on the thread that posted the message, so every delayed step below
     * goes through the scheduler instead of blocking that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPostingThreadEvent(BedgearEventMessages messages) throws InterruptedException {
        String message = messages.getMessage();
        // Write completions go to onCharacteristicWrite, which drives the upload chain.
        if ("BLE_ON_CHARACTERISTIC_WRITE".equals(message)) {
            BluetoothGatt gatt = messages.getGatt();
            BluetoothGattCharacteristic characteristic = messages.getCharacteristic();
            int status = messages.getStatus();
            onCharacteristicWrite(gatt, characteristic, status);
        } else if ("MSG_CONNECTED_STATE_CHANGE".equals(message)) {
            Log.e(TAG, "MSG_CONNECTED_STATE_CHANGE");
            BluetoothGatt gatt = messages.getGatt();
            int status = messages.getStatus();
            int newState = messages.getNewState();
            Log.i(TAG, "onConnectionStateChange from " + status + " to " + newState + ",ota_process:" + ota_process);

            // On a connect with GATT_SUCCESS, a pending upload restarts with OTABEGIN after 3000
            // ms. Service discovery is requested for any connected state, whatever the status.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    Log.d(TAG, "从未连接到连接");
                    mConnected = true;
                    mConnectionState = connectionStateEnum.isConnected;
                    if (ota_process) {
                        scheduledExecutorService.schedule(() -> {
                            DFUMode("OTABEGIN");
                        }, 3000, TimeUnit.MILLISECONDS);
                    } else {
                        initCheckAfterConnected(2000, 200);
                    }
                }
                mBluetoothLeService.mBluetoothGatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {

                // A disconnect moves to isToScan and closes the GATT, and the check below then
                // schedules reconnect 2000 ms later.
                mConnected = false;

                mConnectionState = connectionStateEnum.isToScan;

                mBluetoothLeService.close();

                Log.i(TAG, "Disconnected from GATT server." + "ota_process:" + ota_process);
            }

            // MSG_CONNECT_STATUS carries the device address for every connection change, and is
            // posted before any reconnect is scheduled.
            EventBus.getDefault().post(new BedgearEventMessages("MSG_CONNECT_STATUS", gatt.getDevice().getAddress()));

            if (mConnectionState == connectionStateEnum.isToScan) {

                reconnect(2000);
            }
        } else if ("MSG_BLE_ON_CHARACTERISTIC_READ".equals(message)) {
            // Characteristics are matched by object identity against the cached fields, so only
            // objects from the latest discovery match.
            BluetoothGatt gatt = messages.getGatt();
            BluetoothGattCharacteristic characteristic = messages.getCharacteristic();

            if (mSiliconOTAControlChar == characteristic) {
                byte[] mByteArray = mSiliconOTAControlChar.getValue();

                // Byte 2 of the control value is the status: shorter values are ignored, 4 is only
                // logged, and 0 continues like a control write of 0, except that without ota_mode
                // the reconnect runs after 400 ms instead of 4000 ms.
                if (mByteArray == null || mByteArray.length < 3) {

                    Log.d("homekit_descriptor", "Invalid response length");

                } else if (mByteArray[2] == 4) {

                    Log.d("homekit_descriptor", "Wrong Address");

                } else {
                    if (mByteArray[2] == 0) {
                        Log.d("homekit_descriptor", "Entering in DFU_Mode...");

                        if (ota_mode) {
                            if (ota_process) {
                                scheduledExecutorService.schedule(new Runnable() {
                                    @Override
                                    public void run() {
                                        DFUMode("OTAUPLOAD");
                                    }
                                }, 500, TimeUnit.MILLISECONDS);
                            }
                        } else if (!ota_mode) {
                            if (ota_process) {
                                scheduledExecutorService.schedule(() -> {
                                    reconnect(0);
                                    Log.d(OTA_TAG, " Reconnecting");
                                }, 400, TimeUnit.MILLISECONDS);
                            }
                        }

                    }
                }
            } else if (mSCharacteristic == characteristic || (mBedgearNotifyCharacteristic == characteristic)) {
                // Data read or notified on the write or notify characteristic is decoded by
                // dealWithRcvData.
                Log.d("mlog", "rec data:" + Arrays.toString(characteristic.getValue()));
                dealWithRcvData(characteristic.getValue());

            } else if (mSiliconFwVerChar == characteristic) {
                // The version bytes become a string in the platform default charset, stored in
                // curDevVer and re-posted as MSG_GET_FW_VERSION.
                String curverStr = new String(characteristic.getValue());
                curDevVer = curverStr;
                Log.d(TAG, "onCharacteristicRead string: " + curverStr);
                EventBus.getDefault().post(new BedgearEventMessages("MSG_GET_FW_VERSION", curverStr));
            }
        } else if ("MSG_REQUEST_FW_VERSION".equals(message)) {
            // The read is issued only if discovery found the version characteristic; its value is
            // handled by the mSiliconFwVerChar branch above when it returns as
            // MSG_BLE_ON_CHARACTERISTIC_READ.
            if (mSiliconFwVerChar != null) {
                mBluetoothLeService.mBluetoothGatt.readCharacteristic(mSiliconFwVerChar);
            }
        }
    }

    /**
     * Parses one notification: byte 4 selects the command and the payload starts at byte 6; each
     * known command updates a BedgearPacket field and posts it on EventBus. Packets too short for
     * their command are dropped.
     */
    public static void dealWithRcvData(byte[] array) {
        // At least five bytes are needed to read the command byte.
        if (array.length <= 4) return;
        int cmdIndex = array[4];

        if (cmdIndex == BedgearPacket.CmdType.Power.toByte()) {
            if (array.length <= 6) return;
            BedgearPacket.heaterPower = array[6];
            EventBus.getDefault().post(new BedgearEventMessages("MSG_HEATER_POWER", BedgearPacket.CmdType.Power, BedgearPacket.heaterPower));
        } else if (cmdIndex == BedgearPacket.CmdType.Temp.toByte()) {
            // The temperature payload is six bytes from index 6, so the packet needs at least 12
            // bytes.
            byte[] realTimeTempTmp = new byte[6];
            if (array.length < 6 + realTimeTempTmp.length) return;
            System.arraycopy(array, 6, realTimeTempTmp, 0, 6);
            BedgearPacket.realTimeTempArray = realTimeTempTmp;
            EventBus.getDefault().post(new BedgearEventMessages("MSG_TEMP_ARRAY", BedgearPacket.CmdType.Temp, BedgearPacket.realTimeTempArray));
        } else if (cmdIndex == BedgearPacket.CmdType.Timer.toByte()) {
            // timer responses need no handling
        } else if (cmdIndex == (BedgearPacket.CmdType.FanLeft.toByte())) {
            if (array.length <= 6) return;
            BedgearPacket.leftFanGear = array[6];
            EventBus.getDefault().post(new BedgearEventMessages("MSG_FAN_GEAR", BedgearPacket.CmdType.FanLeft, BedgearPacket.leftFanGear));
        } else if (cmdIndex == (BedgearPacket.CmdType.FanRight.toByte())) {
            if (array.length <= 6) return;
            BedgearPacket.rightFanGear = array[6];
            EventBus.getDefault().post(new BedgearEventMessages("MSG_FAN_GEAR", BedgearPacket.CmdType.FanRight, BedgearPacket.rightFanGear));
        } else if (array[0] == BedgearPacket.CmdType.GetDeviceType.toByte()) {
            // Device-type replies are tested only when byte 4 matched no earlier command; they are
            // recognised by byte 0, with the type in byte 1.
            byte deviceType = array[1];
            // Each listed type sets channelMode and channelPage together, e.g. 0x31 gives mode 1
            // and page 1; an unlisted type keeps the previous values but is still posted.
            if (deviceType == -1 || deviceType == -2) {//九通道
                channelMode = 2;
                channelPage = 0;
            }
            if (deviceType == 0x3E || deviceType == 0x3F) {
                channelMode = 1;
                channelPage = 0;
            }
            if (deviceType == 0x31) {
                channelMode = 1;
                channelPage = 1;
            }
            if (deviceType == 0x11) {
                channelMode = 0;
                channelPage = 1;
            }
            if (deviceType == 0x33) {
                channelMode = 1;
                channelPage = 2;
            }
            if (deviceType == 0x34) {
                channelMode = 1;
                channelPage = 3;
            }
            // These two are decimal, unlike the hex tests above.
            if (deviceType == 31 || deviceType == 30) {
                channelMode = 0;
                channelPage = 0;
            }
            EventBus.getDefault().post(new BedgearEventMessages("MSG_CHANNEL_MODE", BedgearPacket.CmdType.GetDeviceType, deviceType));
        }
    }

    /**
     * Handles every write completion: status 0 drives the OTA chain, and in every case the written
     * characteristic is read back afterwards.
     */
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Log.d("onCharWrite", "Char: " + characteristic.getUuid().toString() + " Value: " + Arrays.toString(characteristic.getValue()) + " Status:" + status + ",ota_mode:" + ota_mode + ",ota_process:" + ota_process);

        if (status == 0) {
            //  OTA Control Write commands handling
            if (characteristic.getUuid().equals(SILICON_OTA_CONTROL_UUID)) {
                // A one-byte value is a control command: 0 starts the upload after 500 ms when
                // ota_mode is set, or reconnects after 4000 ms otherwise, both only while
                // ota_process is set; 3 only logs.
                if (characteristic.getValue().length == 1) {
                    if ((characteristic.getValue()[0] == 0)) {

                        if (ota_mode) {
                            if (ota_process) {
                                scheduledExecutorService.schedule(new Runnable() {
                                    @Override
                                    public void run() {
                                        DFUMode("OTAUPLOAD");
                                    }
                                }, 500, TimeUnit.MILLISECONDS);
                            }
                        } else if (!ota_mode) {
                            if (ota_process) {
                                reconnect(4000);
                            }
                        }
                    }
                    if (characteristic.getValue()[0] == 3) {
                        if (ota_process) {
                            Log.d(OTA_TAG, " END");
                        }
                    }
                } else {
                    // A longer control value is read back when it begins with 0 and then 2.
                    if ((characteristic.getValue()[0] == 0) && (characteristic.getValue()[1] == 2)) {
                        mBluetoothLeService.mBluetoothGatt.readCharacteristic(characteristic);
                    }
                }
            }

            // OTA Data Write commands handling
            if (characteristic.getUuid().equals(SILICON_OTA_DATA_CHAR_UUID)) {

                // Each acknowledged data write advances the offset by one full packet length, even
                // after the shorter last packet. With 1001 bytes, 976 plus 244 gives 1220, past
                // index 1000, so the flags are cleared and OTAEND runs.
                pack += MTU_divisible;
                if (pack <= otafile.length - 1) {
                    otaWriteDataReliable();
                } else if (pack > otafile.length - 1) {
                    ota_mode = false;
                    ota_process = false;
                    DFUMode("OTAEND");
                }

            }
        }
        // This read-back runs for every write, successful or not, including each OTA data packet.
        mBluetoothLeService.mBluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Connects again to lastConnectedDevAddress after the given delay on the scheduler; a delay of
     * 0 still runs asynchronously.
     */
    public static void reconnect(long timeMillis) {
        scheduledExecutorService.schedule(() -> {
            boolean result = mBluetoothLeService.connect(lastConnectedDevAddress);
            Log.d(TAG, "reconnect address:" + lastConnectedDevAddress + ",result:" + result);
        }, timeMillis, TimeUnit.MILLISECONDS);
    }

    //刷新蓝牙设备缓存
    @SuppressWarnings("unused")
    public static boolean refreshDeviceCache(BluetoothGatt gatt) {
        // Returns the Boolean from a reflective call to a no-argument method named refresh; any
        // failure to find or invoke it is logged and yields false.
        try {
            Log.d("refreshDevice", "Called");
            Method localMethod = gatt.getClass().getMethod("refresh");
            if (localMethod != null) {
                boolean bool = (Boolean) localMethod.invoke(gatt);
                Log.d("refreshDevice", "bool: " + bool);
                return bool;
            }
        } catch (Exception e) {
            Log.e("refreshDevice", "An exception occured while refreshing device");
        }
        return false;
    }

    /**
     * Null until onCreate has run init.
     */
    public static MyApplication getApp() {
        return app;
    }

    public static ScheduledExecutorService getScheduledExecutorService() {
        return scheduledExecutorService;
    }

    /**
     * 设置GreenDao
     */
    private void setDatabase() {
        // Gets a writable database from MyDaoHelper and builds one DaoSession over it, which
        // getDaoSession hands out for the app's lifetime.
        mHelper = new MyDaoHelper(this, "db_blestrip", null);
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }
}

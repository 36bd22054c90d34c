/*
 * Carries one app event: a message string naming the kind of event, plus whichever payload that
 * kind needs. Payloads include a GATT callback's gatt, characteristic and status, a connection
 * state, an OTA progress value, a command type with one byte or a byte array, or a found
 * BluetoothDevice. Each constructor fills only its own payload fields and leaves the rest at their
 * defaults. A receiver should therefore check getMessage() first and then read only the getters
 * that kind sets.
 */
package com.stack.ledshow.constant;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.stack.ledshow.MyApplication;
import com.stack.ledshow.services.BedgearPacket;

import org.json.JSONObject;

/**
 * Event messages.
 */

public class BedgearEventMessages {
    //BLE general related
    public final static String MSG_LAST_SEARCHED_BLE_DEV = "MSG_LAST_SEARCHED_BLE_DEV";
    public final static String MSG_BLE_ON_CHARACTERISTIC_READ = "MSG_BLE_ON_CHARACTERISTIC_READ";
    /**
     * Its string value drops the MSG_ prefix the other keys carry, so compare against the constant
     * rather than retyping the text.
     */
    public final static String MSG_BLE_ON_CHARACTERISTIC_WRITE = "BLE_ON_CHARACTERISTIC_WRITE";
    public final static String MSG_BLE_ON_CHARACTERISTIC_CHANGED = "MSG_BLE_ON_CHARACTERISTIC_CHANGED";
    public final static String GET_DEVICE_TYPE = "GET_DEVICE_TYPE";
    public final static String MSG_CONNECT_STATUS = "MSG_CONNECT_STATUS";
    public final static String MSG_CONNECTED_STATE_CHANGE = "MSG_CONNECTED_STATE_CHANGE";

    public final static String MSG_CONTINUE_DOWNLOAD_FW = "MSG_CONTINUE_DOWNLOAD_FW";
    public final static String MSG_OTA_PROGRESS = "MSG_OTA_PROGRESS";
    public final static String MSG_REQUEST_FW_VERSION = "MSG_REQUEST_FW_VERSION";
    public final static String MSG_GET_FW_VERSION = "MSG_GET_FW_VERSION";
    public final static String MSG_OTA_END = "MSG_OTA_END";

    public final static String MSG_TEMP_ARRAY = "MSG_TEMP_ARRAY";
    public final static String MSG_HEATER_POWER = "MSG_HEATER_POWER";

    /**
     * The string fields and jsonObject start non-null (an empty string and an empty JSONObject).
     * Their getters therefore return a non-null value unless a constructor was passed null.
     */
    private String message = "";
    private String content = "";
    private JSONObject jsonObject = new JSONObject();
    private String topic = "";
    private String devId = "";
    private BluetoothDevice bleDev;
    BluetoothGatt gatt;
    BluetoothGattCharacteristic characteristic;
    /**
     * status and newState read 0 when the event was built without them, and 0 is also the value of
     * BluetoothGatt.GATT_SUCCESS. A 0 on its own does not prove the callback succeeded.
     */
    int status;
    int newState;
    private MyApplication.connectionStateEnum bleConStatus;
    /**
     * Defaults to 0.0f for every event not made by the progress constructor.
     */
    float otaProgress ;
    private BedgearPacket.CmdType cmdType;
    /**
     * Defaults to 0x00, so an event with no byte payload has the same value as one carrying a real
     * zero byte.
     */
    private byte byteData = 0x00;
    /**
     * Stays null unless set, and the array is kept by reference, not copied.
     */
    private byte[] byteArray;

    public final static String MSG_POWER_SUPPLY_STATE = "MSG_POWER_SUPPLY_STATE";

    public final static String MSG_FAN_GEAR = "MSG_FAN_GEAR";
    public final static String MSG_CHANNEL_MODE = "MSG_CHANNEL_MODE";

    public BedgearEventMessages(String message, float progress) {
        this.message = message;
        this.otaProgress = progress;
    }
    public BedgearEventMessages(String message) {
        this.message = message;
    }
    public BedgearEventMessages(String message, String content) { this.message = message; this.content = content; }
    /**
     * Used for characteristic callbacks that have no status; status stays 0 here.
     */
    public BedgearEventMessages(String message, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
    { this.message = message; this.gatt = gatt; this.characteristic = characteristic; }
    public BedgearEventMessages(String message, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
    { this.message = message; this.gatt = gatt; this.characteristic = characteristic; this.status = status; }
    /**
     * Connection-state form: no characteristic is stored, so getCharacteristic() returns null.
     */
    public BedgearEventMessages(String message, BluetoothGatt gatt, int status, int newState)
    { this.message = message; this.gatt = gatt; this.status = status; this.newState = newState; }
    public BedgearEventMessages(String message, JSONObject jsonObject) { this.message = message; this.jsonObject = jsonObject; }
    /**
     * The only form that sets devId together with a command type and a byte.
     */
    public BedgearEventMessages(String message, String devId, BedgearPacket.CmdType cmdType, byte data)
    { this.message = message; this.devId = devId; this.cmdType = cmdType; this.byteData = data; }

    public BedgearEventMessages(String message, byte byteData) {
        this.message = message;
        this.byteData = byteData;
    }
    public BedgearEventMessages(String message, byte[] byteArray) {
        this.message = message;
        this.byteArray = byteArray;
    }
    public BedgearEventMessages(String message, MyApplication.connectionStateEnum bleConStatus) {
        this.message = message;
        this.bleConStatus = bleConStatus;
    }
    /**
     * Same as the device-id form but without devId, which then stays an empty string.
     */
    public BedgearEventMessages(String message, BedgearPacket.CmdType type, byte data) {
        this.message = message;
        this.cmdType = type;
        this.byteData = data;
    }
    public BedgearEventMessages(String message, BedgearPacket.CmdType type, byte[] data) {
        this.message = message;
        this.cmdType = type;
        this.byteArray = data;
    }
    public BedgearEventMessages(String message,BluetoothDevice device) {
        this.message = message;
        this.bleDev=device;
    }
    public String getMessage() {
        return message;
    }
    public String getContent() {
        return content;
    }
    public JSONObject getJsonObject() { return jsonObject; }
    public String getTopic() {return topic;}
    public String getDevId() {return devId;}
    public BluetoothGatt getGatt() {return gatt;}
    public BluetoothGattCharacteristic getCharacteristic() {return characteristic; }
    public int getStatus() { return status; }
    public int getNewState() { return newState; }

    public float getOtaProgress() {return otaProgress;}
    /**
     * These setters let a sender or receiver change the payload after construction. The message
     * itself has no setter and stays fixed.
     */
    public void setByteData(byte data) {this.byteData = data;}
    public byte getByteData() {return byteData;}
    public  void setByteArray(byte[] data) {this.byteArray = data;}
    public byte[] getByteArray() {return byteArray;}
    public void setCmdType(BedgearPacket.CmdType data) {this.cmdType = data;}
    public BedgearPacket.CmdType getCmdType() {return cmdType;}
    public void setBleConStatus(MyApplication.connectionStateEnum bleConStatus) {this.bleConStatus = bleConStatus;};
    public MyApplication.connectionStateEnum getBleConStatus() {return bleConStatus;};
    public BluetoothDevice getBleDev() {
        return bleDev;
    }
}

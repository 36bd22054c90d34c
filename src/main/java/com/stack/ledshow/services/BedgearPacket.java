package com.stack.ledshow.services;

/**
 * Command bytes of the packets the device answers with, and the last values those answers
 * carried. GetDeviceType is compared with byte 0 of a reply and the others with byte 4, so the
 * others are non-zero: a device type reply [0x83, type, 0, ...] has 0 in byte 4.
 */
public class BedgearPacket {
    public static byte heaterPower;
    public static byte[] realTimeTempArray;
    public static byte leftFanGear;
    public static byte rightFanGear;

    public enum CmdType {
        Power((byte) 0x11),
        Temp((byte) 0x12),
        Timer((byte) 0x13),
        FanLeft((byte) 0x14),
        FanRight((byte) 0x15),
        // Same value as BedgearDataClient.CMD_DEVICE_TYPE; the cast is needed above 0x7F.
        GetDeviceType((byte) 0x83);

        private final byte value;

        CmdType(byte value) {
            this.value = value;
        }

        public byte toByte() {
            return value;
        }
    }
}

/*
 * Builds command packets for the LED device and hands each to MyApplication.serialSend. Most
 * commands are 20-byte frames: byte 0 is the command code, byte 1 the channel, and later bytes are
 * command-specific. New Java arrays start zeroed, so the explicit zero loops only restate that.
 * The DIY command is the one variable-length packet. Timer and clock payloads come from
 * BedgearUtils in the same byte layout.
 */
package com.stack.ledshow.util;

import com.stack.ledshow.MyApplication;
import com.stack.ledshow.bean.DiyColorBean;

import java.util.ArrayList;
import java.util.List;

public class BedgearDataClient {
    /**
     * Frame size for every fixed-length command.
     */
    static byte PACKET_LENGTH = 20;

    static byte CMD_RGBW = 0x01;
    static byte CMD_MODE_SETTINGS = 0x02;
    static byte CMD_MODE = 0x04;
    static byte CMD_SET_TIMER = 0x03;
    static byte CMD_GET_TIMER = 0x06;
    static byte CMD_TIME_CHECK = 0x05;
    static byte CMD_MUSIC_VOL_LEV = 0x07;
    static byte CMD_MICROPHONE_VOL_LEV = 8;
    static byte CMD_DIY = 9;
    /**
     * 0x83 exceeds 127, so the cast is needed; the stored byte is -125.
     */
    static byte CMD_DEVICE_TYPE = (byte)0x83;

    static final int cmdIndex = 0;
    static final int channelIndex = 1;
    static final int volumeLevelIndex = 2;
    /**
     * Speed and volume level share byte 2, and each command uses only one of them.
     */
    static final int speedIndex = 2;
    static final int modeIndex = 3;

    public static void getDeviceMode() {
        byte[] values = new byte[PACKET_LENGTH];

        values[cmdIndex] = CMD_DEVICE_TYPE;
        for (int i = 1; i < PACKET_LENGTH; i++) {
            values[i] = 0;
        }

        MyApplication.serialSend(values);
    }

    public static void turnOffChannel(byte channel) {
        // All four color bytes are zero, so whichever slots the channel selects, bytes 4 to 19 end
        // up zero.
        byte[] colors = {0, 0, 0, 0};
        sendRGBW(channel, colors);
    }

    /**
     * Bits 7 to 4 of the channel each pick one 4-byte slot: bytes 4 to 7, 8 to 11, 12 to 15 and 16
     * to 19. Picked slots get the colors and the rest get zeros. For example, channel 0xA0 sets
     * bits 7 and 5, so slots at bytes 4 and 12 carry colors. The low four bits do not pick slots
     * but are still sent in byte 1.
     */
    public static void sendRGBW(byte channel, byte[] rgbw) {
        byte[] values = new byte[PACKET_LENGTH];
        byte[] result = new byte[4];
        byte[] colorData = new byte[4];

        values[cmdIndex] = CMD_RGBW;
        values[channelIndex] = channel;
        values[volumeLevelIndex] = 0;
        values[volumeLevelIndex + 1] = 0;

        result[0] = 0;
        result[1] = 0;
        result[2] = 0;
        result[3] = 0;

        // The input order 0,1,2,3 is written as 1,0,3,2 in every slot, so rgbw needs at least four
        // bytes.
        colorData[0] = rgbw[1];
        colorData[1] = rgbw[0];
        colorData[2] = rgbw[3];
        colorData[3] = rgbw[2];

        // Masking stops sign extension: channel 0x80 is -128 as a byte, and without the mask the
        // shift by 7 gives -1 rather than 1.
        int ch = channel & 0xFF;
        int a7 = (ch >> 7);
        if (a7 != 1) {
            System.arraycopy(result, 0, values, 4, 4);
        } else {
            System.arraycopy(colorData, 0, values, 4, 4);
        }

        int a6 = (ch >> 6) & 1;
        if (a6 != 1) {
            System.arraycopy(result, 0, values, 8, 4);
        } else {
            System.arraycopy(colorData, 0, values, 8, 4);
        }

        int a5 = (ch >> 5) & 1;
        if (a5 != 1) {
            System.arraycopy(result, 0, values, 12, 4);
        } else {
            System.arraycopy(colorData, 0, values, 12, 4);
        }

        int a4 = (ch >> 4) & 1;
        if (a4 != 1) {
            System.arraycopy(result, 0, values, 16, 4);
        } else {
            System.arraycopy(colorData, 0, values, 16, 4);
        }

        MyApplication.serialSend(values);
    }

    /**
     * Byte 2 is speed and byte 3 is mode; bytes 4 onward stay zero.
     */
    public static void switchMode(byte channel, byte speed, byte mode) {
        byte[] values = new byte[PACKET_LENGTH];

        values[cmdIndex] = CMD_MODE;
        values[channelIndex] = channel;
        values[speedIndex] = speed;
        values[modeIndex] = mode;
        for (int i = 4; i < values.length; i++) {
            values[i] = 0;
        }
        MyApplication.serialSend(values);
    }

    /**
     * The four parameters fill bytes 4 to 7, byte 2 is zero and byte 3 is the mode.
     */
    public static void setModeSetting(byte channel, byte mode, byte h1, byte h2,
                                      byte h3, byte h4) {
        byte[] values = new byte[PACKET_LENGTH];

        // 第1Byte是命令（命令字）；第2Byte是通道； 第4Byte开始往后是参数
        values[cmdIndex] = CMD_MODE_SETTINGS;
        values[channelIndex] = channel;
        values[2] = 0;
        values[modeIndex] = mode;
        values[4] = h1;
        values[5] = h2;
        values[6] = h3;
        values[7] = h4;

        // 其余数据补零
        for (int i = 8; i < values.length; i++) {
            values[i] = 0;
        }
        MyApplication.serialSend(values);
    }

    public static void setModeSetting(byte channel, byte mode,
                                      byte[] dataArray) {
        // Reads only the first four entries; an array shorter than four throws
        // ArrayIndexOutOfBoundsException.
        setModeSetting(channel, mode, dataArray[0], dataArray[1], dataArray[2],
                dataArray[3]);
    }

    public static void setDiySetting(byte channel, byte speed, byte brn, byte con,
                                     byte a, byte colorCount, List<DiyColorBean> archiveColorList) {
        // Seven header bytes plus four per color, so colorCount 3 gives 19 bytes. The list must
        // hold no more than colorCount entries to fit.
        byte[] values = new byte[4 * colorCount + 7];
        values[cmdIndex] = CMD_DIY;
        values[channelIndex] = channel;
        values[speedIndex] = speed;
        values[3] = brn;
        values[4] = con;
        values[5] = a;
        values[6] = colorCount;

        for (int i = 0; i < archiveColorList.size(); i++) {
            int pos = 7 + i * 4;
            // Each color component keeps only its low 8 bits in the cast, so 255 is sent as -1.
            values[pos] = (byte) (archiveColorList.get(i).getColorR());
            values[pos + 1] = (byte) (archiveColorList.get(i).getColorG());
            values[pos + 2] = (byte) (archiveColorList.get(i).getColorB());
            values[pos + 3] = (byte) (archiveColorList.get(i).getColorW());
        }
        MyApplication.serialSend(values);
    }

    public static void sendTimer(byte channel, ArrayList<byte[]> data) {
        // Each entry is copied at offset i*3 with its own length, so entries must be 3 bytes and
        // there can be at most six.
        byte[] timerArray = new byte[18];// 6组定时，每组3字节
        for (int i = 0; i < data.size(); i++) {
            System.arraycopy(data.get(i), 0, timerArray, i * 3, data.get(i).length);
        }
        sendTimer(channel, timerArray);
    }

    public static void sendTimer(byte channel, byte[] timerArray) {
        byte[] values = new byte[PACKET_LENGTH];

        values[cmdIndex] = CMD_SET_TIMER;
        values[channelIndex] = channel;
        // An 18-byte array fills bytes 2 to 19 exactly; a longer one does not fit in the frame.
        System.arraycopy(timerArray, 0, values, 2, timerArray.length);

        MyApplication.serialSend(values);
    }

    public static void timeCheck(byte channel) {
        byte[] values = new byte[PACKET_LENGTH];

        values[cmdIndex] = CMD_TIME_CHECK;
        values[channelIndex] = channel;
        // Four bytes go into bytes 2 to 5: weekday (1 to 7, Sunday 7), hour, minute and second.
        byte[] weekdayAndTime = BedgearUtils.getCurWeekdayAndTime();
        System.arraycopy(weekdayAndTime, 0, values, 2, weekdayAndTime.length);

        for (int i = weekdayAndTime.length + 2; i < values.length; i++) {
            values[i] = 0;
        }

        MyApplication.serialSend(values);
    }

    /**
     * Request carrying only the command and channel; every other byte is zero.
     */
    public static void getTimer(byte channel) {
        byte[] values = new byte[PACKET_LENGTH];

        values[cmdIndex] = CMD_GET_TIMER;
        values[channelIndex] = channel;

        for (int i = 2; i < values.length; i++) {
            values[i] = 0;
        }

        MyApplication.serialSend(values);
    }

    public static void sendMusicVolumeLevel(byte channel, byte volumeLevel) {
        sendVolumeLevel(CMD_MUSIC_VOL_LEV, channel, volumeLevel);
    }

    /**
     * Byte 2 carries the level; the command code picks which volume command is sent.
     */
    private static void sendVolumeLevel(byte cmd, byte channel, byte volumeLevel) {
        byte[] values = new byte[PACKET_LENGTH];

        values[cmdIndex] = cmd;
        values[channelIndex] = channel;
        values[volumeLevelIndex] = volumeLevel;

        // 其余数据补零
        for (int i = 3; i < values.length; i++) {
            values[i] = 0;
        }

        MyApplication.serialSend(values);
    }
}

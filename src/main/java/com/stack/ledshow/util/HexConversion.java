/*
 * Converts between hex text and bytes or ints through five independent static helpers that share
 * no state: two parse hex strings into byte arrays, toHexString and intToHex format values as
 * uppercase hex, and covertToInt parses hex into an int.
 */
package com.stack.ledshow.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class HexConversion {

  /**
   * Hex string 2 byte[].
   *
   * @param str String, like: FF11
   */
  public static byte[] hexStringToByteArray(String str) {
    int len = str.length();
    byte[] data = new byte[len / 2];
    for (int i = 0; i < len; i += 2) {
      // Each pair of characters becomes one byte, with the first digit shifted into the high
      // nibble, so "FF11" gives {0xFF, 0x11}.
      data[i / 2] =
          (byte)
              ((Character.digit(str.charAt(i), 16) << 4)
                  + Character.digit(str.charAt(i + 1), 16));
    }
    return data;
  }

  public static byte[] hexToByteArray(String hex) {
    int m = 0, n = 0;
    int byteLen = hex.length() / 2; // 每两个字符描述一个字节
    if (hex.length() % 2 == 1) {
      byteLen++;
      byte[] ret = new byte[byteLen];
      // An odd-length input gets a leading zero so every byte has two digits: "ABC" becomes "0ABC"
      // and yields {0x0A, 0xBC}.
      hex = "0" + hex;
      for (int i = 0; i < byteLen; i++) {
        m = i * 2 + 1;
        n = m + 1;
        int intVal = Integer.parseInt(hex.substring(i * 2, m) + hex.substring(m, n), 16);
        ret[i] = (byte) intVal;
      }
      return ret;
    } else {
      byte[] ret = new byte[byteLen];
      for (int i = 0; i < byteLen; i++) {
        m = i * 2 + 1;
        n = m + 1;
        int intVal = Integer.parseInt(hex.substring(i * 2, m) + hex.substring(m, n), 16);
        ret[i] = (byte) intVal;
      }
      return ret;
    }
  }

    /**
   * 2byte[] to Hex string.
   *
   * @param bytes byte[]
   * @return string
   */
  public static String toHexString(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < bytes.length; i++) {
      // Masking with 0xFF maps a negative byte to 0..255, and values below 16 get a leading zero,
      // so {0x0A, (byte) 0xFF} gives "0AFF".
      if ((bytes[i] & 0xFF) < 16) {
        sb.append("0");
      }
      sb.append(Integer.toHexString(bytes[i] & 0xFF));
    }

    return sb.toString().toUpperCase(Locale.ENGLISH);
  }

  public static String intToHex(int signalNumber) {
    StringBuffer stringBuffer = new StringBuffer();
    int remainder = 0;
    int quotient = signalNumber;

    char hexTable[] = {
      '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    // Digits come out least significant first and are reversed afterwards: 255 gives "FF", 5 is
    // padded to "05", and 0 skips the loop and becomes "00".
    while (quotient != 0) {
      remainder = quotient % 16;
      // 16进制的反向输出
      stringBuffer.append(hexTable[remainder]);
      quotient = quotient / 16;
    }

    String resHex = stringBuffer.reverse().toString();
    if (resHex.length() == 0) {
      resHex = "00";
    }
    if (resHex.length() == 1) {
      resHex = "0" + resHex;
    }
    return resHex;
  }

  public static int covertToInt(String input) {
    String[] strSerial = {"A", "B", "C", "D", "E", "F"};
    Map<String, Integer> mapHex = new HashMap<String, Integer>();
    // Only the digits and the uppercase letters A to F are keys in mapHex.
    for (int i = 0; i <= 9; i++) {
      mapHex.put(i + "", i);
    }
    for (int i = 10; i < 16; i++) {
      mapHex.put(strSerial[i - 10], i);
    }
    int strInputLength = input.length();
    String[] strArray = new String[strInputLength];
    for (int i = 0; i < strInputLength; i++) {
      strArray[i] = input.substring(i, i + 1);
    }
    int sign = 0;
    for (int i = 0; i < strInputLength; i++) {
      // Each digit is weighted by 16 to the power of its distance from the end, so "1A" gives 1*16
      // + 10 = 26; the compound assignment narrows the double back to int.
      sign +=
          mapHex.get(strArray[i]) * Math.pow(16, strInputLength - 1 - i);
    }
    return sign;
  }
}
